package com.telrenix.resources.nls;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The texts of the product drivers, read from drivers.properties beside this class; a key the
 * table does not hold reads as itself.
 */
public class UDDriversNLS {

	private static final Properties texts = new Properties();
	static {
		try (Reader r = new InputStreamReader(UDDriversNLS.class.getResourceAsStream("drivers.properties"), //$NON-NLS-1$
				StandardCharsets.UTF_8)) {
			texts.load(r);
		} catch (Exception e) {
			System.err.println("Driver texts missing"); //$NON-NLS-1$
		}
	}

	public static String getString(String key) {
		return texts.getProperty(key, key);
	}
}
