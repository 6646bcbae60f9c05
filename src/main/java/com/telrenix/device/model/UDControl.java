package com.telrenix.device.model;

import nanoxml.XMLElement;

/**
 * A control the controller's nodes have, such as ST (status) or ERR, from the &lt;control&gt;
 * elements of its configuration: &lt;control&gt;&lt;name&gt;ST&lt;/name&gt;&lt;/control&gt;.
 */
public class UDControl {

	public String name = null;

	public UDControl() {
	}

	public UDControl(XMLElement e) {
		// Only name children are read; with several the last wins, and with none name stays null.
		for (Object o : e.getChildren())
			if (((XMLElement) o).getTagName().equals("name"))
				name = ((XMLElement) o).getContents();
	}
}
