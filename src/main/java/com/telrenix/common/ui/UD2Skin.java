package com.telrenix.common.ui;

import java.io.InputStream;
import java.util.Properties;

/**
 * The OEM skin: properties that rebrand the console, read from the class-path resource
 * /com/telrenix/client/oem/ui/skin.properties when an OEM build ships one. Without it every key
 * gives its default.
 */
public class UD2Skin {

	private static final Properties skin = new Properties();
	static {
		// try-with-resources closes the stream. A missing resource or a failed read leaves the
		// skin empty.
		try (InputStream is = UD2Skin.class.getResourceAsStream("/com/telrenix/client/oem/ui/skin.properties")) {
			if (is != null)
				skin.load(is);
		} catch (Exception e) {
		}
	}

	public static String getString(String key, String def) {
		// def when key is absent.
		return skin.getProperty(key, def);
	}
}
