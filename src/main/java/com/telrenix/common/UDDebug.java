package com.telrenix.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The console's debug log on standard error. Its level comes from the system property
 * udi.debug (0, the default, prints only errors).
 */
public class UDDebug {

	/**
	 * Read once when the class loads, so a later change to udi.debug has no effect. A value that
	 * is not a number gives 0.
	 */
	private static final int level = Integer.getInteger("udi.debug", 0);

	public static int getLevel() {
		return level;
	}

	public static String curTimeStr() {
		// A new formatter each call, since SimpleDateFormat is not safe to share between threads.
		return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
	}

	/**
	 * Printed only from level 1 on.
	 */
	public static void println(String s) {
		if (level > 0)
			System.err.println(s);
	}

	public static void eprintln(String s) {
		System.err.println(s);
	}

	public static void eprintf(String format, Object... args) {
		System.err.printf(format, args);
	}
}
