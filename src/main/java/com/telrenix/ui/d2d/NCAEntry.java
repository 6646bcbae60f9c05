package com.telrenix.ui.d2d;

import java.util.Hashtable;

/**
 * One choice of a program condition or action: the name the editor shows, the command (or
 * operator) and the value it writes into the program, and the category of the value.
 */
public class NCAEntry {

	/**
	 * The category of each command of a catalog type, by catalog type and command.
	 */
	private static final Hashtable<String, String> categoryMap = new Hashtable<String, String>();

	private final String name;
	private final String cmd;
	private final String value;
	private final String category;

	NCAEntry(String name, String cmd, String value, String category) {
		this.name = name;
		this.cmd = cmd;
		this.value = value;
		this.category = category;
	}

	public static NCAEntry create(String name, String cmd) {
		return new NCAEntry(name, cmd, null, null);
	}

	public static NCAEntry create(String name, String cmd, String value) {
		return new NCAEntry(name, cmd, value, null);
	}

	public static NCAEntry create(String name, String cmd, String value, String category) {
		return new NCAEntry(name, cmd, value, category);
	}

	/**
	 * The int is kept as its decimal string, e.g. 7200 becomes "7200".
	 */
	public static NCAEntry create(String name, String cmd, int value, String category) {
		return new NCAEntry(name, cmd, String.valueOf(value), category);
	}

	public static void addCategoryMap(String catalogType, String cmd, String category) {
		// The key is catalogType + "." + cmd. A later call for the same pair replaces the
		// category. Hashtable rejects a null category with a NullPointerException.
		categoryMap.put(catalogType + "." + cmd, category); //$NON-NLS-1$
	}

	public String getName() {
		return name;
	}

	public String getCmd() {
		return cmd;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Combo boxes show an entry by its toString, so they show the name.
		return name;
	}
}
