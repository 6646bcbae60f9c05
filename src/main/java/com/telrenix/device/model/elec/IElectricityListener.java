/*
 * Callback interface for OpenADR demand response, covering status and error reports and
 * registration, report and opt changes.
 */
package com.telrenix.device.model.elec;

import com.telrenix.device.model.elec.oadr.OADROpt;
import com.telrenix.device.model.elec.oadr.OADRRegistrationEvent;
import com.telrenix.device.model.elec.oadr.OADRReport;
import com.telrenix.device.model.elec.oadr.OpenADRState;

/**
 * OpenADR demand response, from the "_10" events.
 */
public interface IElectricityListener {

	public void onOpenADRError();

	public void onOpenADRStatus(OpenADRState state);

	/**
	 * FYP has its own error and status pair, and its status is a plain boolean.
	 */
	public void onFYPError();

	public void onFYPStatus(boolean status);

	public void onOADRRegistrationChanged(OADRRegistrationEvent event);

	public void onOADRReportChanged(OADRReport report);

	public void onOADROptChanged(OADROpt opt);
}
