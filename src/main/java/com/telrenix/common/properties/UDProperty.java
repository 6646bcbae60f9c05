package com.telrenix.common.properties;

/**
 * One property of a node's device, such as its on level or a configuration parameter, with its
 * text as the controller formats it and its unit of measure.
 */
public class UDProperty<T> {

	public final String id;
	/**
	 * The factory chooses T; UDPropertyFactory keeps the value attribute's text.
	 */
	public final T value;
	public final String formatted;
	public final String uom;

	public UDProperty(String id, T value, String formatted, String uom) {
		this.id = id;
		this.value = value;
		this.formatted = formatted;
		this.uom = uom;
	}
}
