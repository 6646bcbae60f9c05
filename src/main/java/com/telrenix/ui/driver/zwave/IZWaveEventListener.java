package com.telrenix.ui.driver.zwave;

import com.telrenix.upnp.UDIEventListener;
import com.telrenix.upnp.UDProxyDevice;

/**
 * What ZWaveEventProcessor tells of the controller's Z-Wave events.
 */
public interface IZWaveEventListener extends UDIEventListener {

	/**
	 * Including ("2"), excluding ("3"), shifting primary ("4") or learning ("5") started; any
	 * other status ends it.
	 */
	void onDiscoveryStatus(UDProxyDevice device, String status);

	/**
	 * A param of "0" means there is no parameter; ZWaveGeneralStatusDialog leaves it out of the
	 * message.
	 */
	void onGeneralStatus(UDProxyDevice device, String status, String param);

	void onGeneralError(UDProxyDevice device, String error, String param);

	void onDongleUpdated(UDProxyDevice device, ZWaveValues.Dongle dongle);

	void onConnectionEvent(UDProxyDevice device, boolean connected);

	void onEnabledEvent(UDProxyDevice device, boolean enabled);
}
