/*
 * Empty bodies for all six IZWaveEventListener events, so a subclass overrides only the ones it
 * needs, as ZWaveGeneralStatusDialog does with general status and error.
 */
package com.telrenix.ui.driver.zwave;

import com.telrenix.upnp.UDProxyDevice;

/**
 * An IZWaveEventListener that ignores every event it doesn't override.
 */
public abstract class ZWaveEventListener implements IZWaveEventListener {

	/**
	 * Each method here ignores its arguments and returns at once.
	 */
	public void onDiscoveryStatus(UDProxyDevice device, String status) {
	}

	public void onGeneralStatus(UDProxyDevice device, String status, String param) {
	}

	public void onGeneralError(UDProxyDevice device, String error, String param) {
	}

	public void onDongleUpdated(UDProxyDevice device, ZWaveValues.Dongle dongle) {
	}

	public void onConnectionEvent(UDProxyDevice device, boolean connected) {
	}

	public void onEnabledEvent(UDProxyDevice device, boolean enabled) {
	}
}
