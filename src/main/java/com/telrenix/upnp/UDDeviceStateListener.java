package com.telrenix.upnp;

import nanoxml.XMLElement;

/**
 * What a device tells its owner: events, and going on and off line.
 */
public interface UDDeviceStateListener {

	/**
	 * The event without unit and precision; UDIDeviceStateListenerStd adds an overload that
	 * carries them.
	 */
	public void deviceStateChanged(UDProxyDevice device, String eventnode, String eventproperty, String eventnodeId,
			XMLElement valElement, boolean isgroup);

	public void offLine(UDProxyDevice device);

	public void onLine(UDProxyDevice device);

	/**
	 * systemStatus is passed on as the controller sent it.
	 */
	public void systemStatus(UDProxyDevice device, String systemStatus);
}
