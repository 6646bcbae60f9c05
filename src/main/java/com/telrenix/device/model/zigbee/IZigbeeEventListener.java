package com.telrenix.device.model.zigbee;

/**
 * The Zigbee network, from the "_18" events.
 */
public interface IZigbeeEventListener {

	public void onNetworkStatusChanged(ZigbeeNetwork network);
}
