package com.telrenix.ui.modules;

/**
 * One module a program condition can test, as the controller lists it: its id, its name and the
 * category of its controls.
 */
public class UDModulesMapEntry implements Comparable<UDModulesMapEntry> {

	private final Integer entryId;
	private final String entryName;
	private final int categoryId;

	public UDModulesMapEntry(Integer entryId, String entryName, int categoryId) {
		this.entryId = entryId;
		this.entryName = entryName;
		this.categoryId = categoryId;
	}

	public Integer getEntryId() {
		return entryId;
	}

	public String getEntryName() {
		return entryName;
	}

	public int getCategoryId() {
		return categoryId;
	}

	@Override
	public int compareTo(UDModulesMapEntry other) {
		// Ordered by id alone, so two entries with one id compare equal whatever their names; a
		// null id throws.
		return entryId.compareTo(other.entryId);
	}

	@Override
	public String toString() {
		// The name, so lists and combo boxes show it.
		return entryName;
	}
}
