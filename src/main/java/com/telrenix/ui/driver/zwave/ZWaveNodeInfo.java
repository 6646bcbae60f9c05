package com.telrenix.ui.driver.zwave;

import java.util.ArrayList;

/**
 * The node information of one Z-Wave node: its statuses and controls with their units.
 */
public class ZWaveNodeInfo {
	public final String nodeAddr;
	public final String nodeType;
	private final ArrayList<ZWaveNodeInfoEntry> entries;

	public ZWaveNodeInfo(String nodeAddr, String nodeType, ArrayList<ZWaveNodeInfoEntry> entries) {
		this.nodeAddr = nodeAddr;
		this.nodeType = nodeType;
		this.entries = entries;
	}

	public Iterable<ZWaveNodeInfoEntry> getEntries() {
		return entries;
	}

	/**
	 * The mask of dcName, where bit i enables value i; written in hexadecimal with 0x, else in
	 * decimal. null when dcName has no mask or none that reads.
	 */
	public Long getMask(String dcName) {
		// The first entry with this name and a mask decides; later entries with the same name are
		// never looked at, even when that mask does not parse.
		for (ZWaveNodeInfoEntry e : entries)
			if (e.dcName.equals(dcName) && e.mask != null)
				try {
					// "0x1A" and "26" both give 26. A number too big for a long also throws
					// NumberFormatException and gives null.
					return e.mask.startsWith("0x") ? Long.parseLong(e.mask.substring(2), 16) : Long.parseLong(e.mask);
				} catch (NumberFormatException x) {
					return null;
				}
		return null;
	}
}
