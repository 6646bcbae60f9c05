package com.telrenix.ui.modules.electricity;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.elec.IEMonitorListener;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;

/**
 * The energy monitor's channel readings (power, totals, voltage, current), the latest of each
 * as the "_13" events bring them. One is shared by the electricity panels.
 */
public class ElectricityDataUI extends JPanel {

	private static final long serialVersionUID = 1L;

	final UDValueTable readings = new UDValueTable("Reading", "Value");
	private IEMonitorListener listener = null;

	public ElectricityDataUI() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		add(new JScrollPane(readings), BorderLayout.CENTER);
	}

	/**
	 * Starts following the readings of the control point now running.
	 */
	public void refresh() {
		// Registered once; stop clears the field so the next refresh registers anew.
		if (listener == null) {
			listener = readings.listener(IEMonitorListener.class);
			UDControlPoint.getInstance().addEMonitorListener(listener);
		}
	}

	public void stop() {
		// With no control point left, the listener is still dropped.
		if (listener != null && UDControlPoint.getInstance() != null)
			UDControlPoint.getInstance().removeEMonitorListener(listener);
		listener = null;
	}
}
