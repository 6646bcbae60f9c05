package com.telrenix.upnp;

import nanoxml.XMLElement;

/**
 * A device state listener that also gets each event's unit of measure and precision.
 */
public interface UDIDeviceStateListenerStd extends UDDeviceStateListener {

	/**
	 * An implementer must also implement the inherited overload without info.
	 */
	public void deviceStateChanged(UDProxyDevice device, UDIEventProcessor.Info info, String eventnode,
			String eventproperty, String eventnodeId, XMLElement valElement, boolean isgroup);
}
