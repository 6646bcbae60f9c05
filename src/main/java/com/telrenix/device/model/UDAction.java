package com.telrenix.device.model;

import javax.swing.Icon;

/**
 * One value a control can be set to, with the label a widget shows for it.
 */
public class UDAction {

	public final String value;
	public final String label;
	public final Icon icon;

	public UDAction(String value, String label, Icon icon) {
		this.value = value;
		this.label = label;
		this.icon = icon;
	}

	/**
	 * Widgets that show items by toString display the label, never the value.
	 */
	@Override
	public String toString() {
		return label;
	}
}
