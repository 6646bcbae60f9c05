package com.telrenix.ui.driver.zwave;

/**
 * One status (st) or control (ctl) of a node's node information: its name, unit of measure and
 * the mask of the values it supports (null for all).
 */
public class ZWaveNodeInfoEntry {
	/**
	 * Matched exactly, case included, by ZWaveNodeInfo.getMask.
	 */
	public final String dcName;
	public final String uom;
	/**
	 * Kept as text; ZWaveNodeInfo.getMask parses it.
	 */
	public final String mask;
	public final boolean isControl;

	public ZWaveNodeInfoEntry(String dcName, String uom, String mask, boolean isControl) {
		this.dcName = dcName;
		this.uom = uom;
		this.mask = mask;
		this.isControl = isControl;
	}
}
