package com.telrenix.common.properties;

import nanoxml.XMLElement;

/**
 * Makes a node device property from its element,
 * &lt;property id="OL" value="255" formatted="100%" uom="51"/&gt;. This one keeps the value as
 * text; a product driver may give one of its own.
 */
public class UDPropertyFactory {

	/**
	 * Override to keep value as another type. Here each attribute is read as text as it stands.
	 */
	public UDProperty<?> createProperty(XMLElement e) {
		return new UDProperty<String>(e.getStringAttribute("id"), e.getStringAttribute("value"),
				e.getStringAttribute("formatted"), e.getStringAttribute("uom"));
	}
}
