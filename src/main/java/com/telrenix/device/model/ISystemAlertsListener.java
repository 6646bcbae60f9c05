/*
 * Callbacks for utility alerts: the electricity peak alert gets both the base and the current
 * price, and the others get only the current utilization.
 */
package com.telrenix.device.model;

/**
 * Utility alerts, from the "_9" events.
 */
public interface ISystemAlertsListener {

	public void onElectricityPeakDemandAlert(int basePrice, int currentPrice);

	public void onElectricityMaxUtilizedAlert(int currentUtilization);

	public void onGasMaxUtilizedAlert(int currentUtilization);

	public void onWaterMaxUtilizedAlert(int currentUtilization);
}
