package com.telrenix.device.model;

import com.telrenix.common.properties.UDProperty;
import com.telrenix.upnp.UDProxyDevice;

/**
 * Receives the node device properties UDNodeDevicePropertiesParser reads.
 */
public interface UDNodeDevicePropertiesProcessor {

	/**
	 * This is called once for each property, before onPropertiesRefreshed for that node when
	 * resetting.
	 */
	public void onPropertyChange(UDProxyDevice device, String address, UDProperty<?> property);

	/**
	 * All the properties of the node at address were read anew.
	 */
	public void onPropertiesRefreshed(UDProxyDevice device, String address);

	/**
	 * A refresh of every node of the device has ended.
	 */
	public void onPropertiesRefreshedComplete(UDProxyDevice device);
}
