package com.torriren.insteon.client;

/**
 * The descriptions of the A10/X10 node types (category 0x71): the sub category says whether the
 * node is an X10 or an A10 device.
 */
public class InsteonA10ProductList {

	/**
	 * null when type is not an A10/X10 type of a known sub category.
	 */
	public static String getTypeDescription(String type) {
		// The first character is the category and the second the sub category, both compared as
		// chars.
		if (type == null || type.length() < 2 || type.charAt(0) != DeviceTypes.DEV_CAT_INSTEON_A10)
			return null;
		if (type.charAt(1) == DeviceTypes.DEV_SCAT_X10)
			return "X10 Device";
		if (type.charAt(1) == DeviceTypes.DEV_SCAT_A10)
			return "A10 Device";
		return null;
	}
}
