package com.telrenix.autoupdate;

/**
 * Version numbers and the update code of a controller platform.
 */
public class UDAutoUpdate {

	/**
	 * A platform's update image, at the URL code.
	 */
	public static class UDPlatform {
		public String code;

		public UDPlatform(String code) {
			this.code = code;
		}
	}

	/**
	 * Compares dotted version numbers part by part as numbers: negative, 0 or positive as v1 is
	 * lower than, equal to or higher than v2. A missing part counts as 0, so "3.1" equals "3.1.0";
	 * text after a part's digits is ignored.
	 */
	public static int compareVersionNums(String v1, String v2) {
		// Splitting on a literal dot needs the escape. Parts compare as numbers, so "3.10" against
		// "3.9" is positive, where a text compare would give negative.
		String[] a = v1.split("\\."), b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? leadingNumber(a[i]) : 0;
			int y = i < b.length ? leadingNumber(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	/**
	 * The digits at the start of part: "0-beta" gives 0, "12rc" gives 12, and "" or "rc" give 0. A
	 * digit run past int range throws NumberFormatException.
	 */
	private static int leadingNumber(String part) {
		int end = 0;
		while (end < part.length() && Character.isDigit(part.charAt(end)))
			end++;
		return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
	}
}
