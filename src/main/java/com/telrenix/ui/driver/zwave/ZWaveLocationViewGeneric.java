package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.upnp.UDProxyDevice;

import javax.swing.JPanel;

/**
 * The view of a Z-Wave node of any kind but a thermostat: its status, turned on and off.
 */
@SuppressWarnings("serial")
public class ZWaveLocationViewGeneric extends ZWaveLocationView {

	/**
	 * Shows a single value: the node's ST status, under the label Status.
	 */
	public ZWaveLocationViewGeneric(UZW uzw, UDProxyDevice device) {
		super("ZWave Location View", uzw, device, new String[] { ZWaveType.Controls.ST }, new String[] { "Status" });
	}

	@Override
	public void buildViewPane(JPanel body) {
		createButton(UDDriversNLS.getString("ON"), ZWaveType.Controls.DON);
		createButton(UDDriversNLS.getString("OFF"), ZWaveType.Controls.DOF);
	}

	/**
	 * Left empty; buildViewPane adds only the On and Off buttons.
	 */
	@Override
	public void updateWidgets(UDNode node) {
	}
}
