/*
 * Callback interface for an energy monitor, where each measured value arrives as a float with a
 * unit string.
 */
package com.telrenix.device.model.elec;

/**
 * The energy monitor's channels, from the "_13" events.
 */
public interface IEMonitorListener {

	public void onElectricityRawPacketChange(String packet);

	/**
	 * Gives the channel count, not a reading.
	 */
	public void onElectricityChannelChange(int numChannels);

	/**
	 * Takes a sample index as well as the channel.
	 */
	public void onElectricityUtilizationChange(int sample, int channel, float value, String unit);

	public void onElectricityTotalChange(int channel, float value, String unit);

	public void onElectricityVoltageChange(int channel, float value, String unit);

	public void onElectricityCurrentChange(int channel, float value, String unit);

	public void onElectricityPolarizedChange(int channel, float value, String unit);
}
