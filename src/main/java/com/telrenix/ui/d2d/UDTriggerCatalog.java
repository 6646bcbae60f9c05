package com.telrenix.ui.d2d;

import java.util.Hashtable;

import com.telrenix.device.model.UDNode;

/**
 * A driver's catalog entries by key; getCatalogMapKeyString gives a node's key.
 */
public abstract class UDTriggerCatalog extends NCA {

	/**
	 * Hashtable rejects null keys and entries with a NullPointerException.
	 */
	private final Hashtable<String, UDTriggerCatalogEntry> entries = new Hashtable<String, UDTriggerCatalogEntry>();

	public void addCatalogEntry(String key, UDTriggerCatalogEntry entry) {
		// A later entry for the same key replaces the earlier one.
		entries.put(key, entry);
	}

	/**
	 * null when key is null or has no entry.
	 */
	public UDTriggerCatalogEntry getCatalogEntry(String key) {
		// Checked here because Hashtable.get throws on a null key.
		return key == null ? null : entries.get(key);
	}

	public abstract UDTriggerCatalogEntry getCatalogEntry(UDNode node);

	public abstract UDTriggerCatalogEntry getCatalogEntry(UDNode node, int type);

	public abstract String getCatalogMapKeyString(UDNode node);
}
