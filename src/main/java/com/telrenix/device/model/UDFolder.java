package com.telrenix.device.model;

import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * A folder of the node tree, read from its &lt;folder&gt; element:
 * &lt;folder&gt;&lt;address&gt;3001&lt;/address&gt;&lt;name&gt;Lights&lt;/name&gt;&lt;/folder&gt;.
 */
public class UDFolder extends UDNode {

	/**
	 * UDNode.revise reads every child; a folder keeps no fields of its own.
	 */
	public UDFolder(XMLElement e, UDProxyDevice device) {
		super(e, device);
	}
}
