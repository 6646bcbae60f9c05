package com.telrenix.upnp;

import nanoxml.XMLElement;

/**
 * Sees every event as it arrives, before the control point dispatches it.
 */
public interface UDRawEventListener {

	/**
	 * Takes the same event fields as deviceStateChanged.
	 */
	public void onEvent(String eventnode, String eventproperty, String eventnodeId, XMLElement valElement,
			boolean isgroup);
}
