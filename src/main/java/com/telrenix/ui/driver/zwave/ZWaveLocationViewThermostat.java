/*
 * Builds a thermostat's view from setpoint and mode widgets, one for each of the CLISPH, CLISPC
 * and CLIMD controls the device actually has. Every widget is created in buildViewPane and passed
 * through add, which places it in the body, registers it with the base view and keeps it for
 * later. updateWidgets then refreshes each kept widget from a node, so it has nothing to update
 * until buildViewPane has run.
 */
package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.driver.rcs.RCSModeWidget;
import com.telrenix.ui.driver.rcs.RCSSetpointWidget;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDProxyDevice;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The view of a Z-Wave thermostat: temperature and setpoints, the setpoints and the mode set as
 * the RCS thermostat's are.
 */
@SuppressWarnings("serial")
public class ZWaveLocationViewThermostat extends ZWaveLocationView {
	/**
	 * Holds only the widgets that went through add, in the order they were added.
	 */
	private final List<UDWidget> widgets = new ArrayList<UDWidget>();

	public ZWaveLocationViewThermostat(UZW uzw, UDProxyDevice device) {
		// The status names and labels pair up by position: ST with TEMP, CLISPH with HEAT_SP, and
		// CLISPC with COOL_SP.
		super("ZWave Thermostat View", uzw, device,
				new String[] { ZWaveType.Controls.ST, ZWaveType.Controls.CLISPH, ZWaveType.Controls.CLISPC },
				new String[] { UDDriversNLS.getString("TEMP"), UDDriversNLS.getString("HEAT_SP"), UDDriversNLS.getString("COOL_SP") });
	}

	@Override
	public void buildViewPane(JPanel body) {
		// A control missing from the device's map gives no widget. A thermostat without CLISPC,
		// for example, shows only the heat setpoint and the mode. The first argument is true for
		// the heat setpoint and false for the cool one.
		UDControl control = device.controls.get(ZWaveType.Controls.CLISPH);
		if (control != null)
			add(body, new RCSSetpointWidget(true, control, true));
		control = device.controls.get(ZWaveType.Controls.CLISPC);
		if (control != null)
			add(body, new RCSSetpointWidget(false, control, true));
		control = device.controls.get(ZWaveType.Controls.CLIMD);
		if (control != null)
			add(body, new RCSModeWidget(control, true));
	}

	/**
	 * If a widget skipped this method, it would not be shown, registered, or reached by
	 * updateWidgets.
	 */
	private void add(JPanel body, UDWidget widget) {
		body.add(widget.getComponent());
		registerWidget(widget);
		widgets.add(widget);
	}

	@Override
	public void updateWidgets(UDNode node) {
		// Each widget gets the node's action value for its own control.
		for (UDWidget w : widgets)
			w.setWidgetValueSilent(node.getAction(w.getControl()), node);
	}
}
