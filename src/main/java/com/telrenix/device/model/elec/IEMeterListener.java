/*
 * Callback interface for a utility meter, covering network and time updates, messages, prices,
 * load-control events, and metering readings and formats.
 */
package com.telrenix.device.model.elec;

/**
 * The utility meter on the Zigbee smart energy network, from the "_12" events.
 */
public interface IEMeterListener {

	public void onNetworkStatusChange(EMeterNetwork network);

	public void onTimeChange(EMeterTime time);

	/**
	 * Messages, prices and DRLC events each have start, scheduled and stop callbacks.
	 */
	public void onMessageStart(EMeterMessage message);

	public void onMessageScheduled(EMeterMessage message);

	public void onMessageStop(EMeterMessage message);

	public void onPriceStart(EMeterPrice price);

	public void onPriceScheduled(EMeterPrice price);

	public void onPriceStop(EMeterPrice price);

	public void onDRLCStart(EMeterDRLC drlc);

	public void onDRLCScheduled(EMeterDRLC drlc);

	public void onDRLCStop(EMeterDRLC drlc);

	public void onMeteringChange(EMeterAttribute attribute);

	public void onMeteringFormatChange(EMeterFormat format);

	/**
	 * The only method here that takes a plain flag instead of an event object.
	 */
	public void onMeteringFastPollState(boolean fastPoll);
}
