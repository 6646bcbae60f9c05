package com.telrenix.ui.modules.electricity;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.elec.IEMeterListener;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;

/**
 * The utility's AMI meter on the smart energy network: network, time, messages, prices, load
 * control and metering, the latest of each as the "_12" events bring them.
 */
public class ZigbeeDeviceConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Registered once; stop clears the field so the next refresh registers anew.
	 */
	final UDValueTable meter = new UDValueTable("AMI Meter", "Value");
	private IEMeterListener listener = null;

	public ZigbeeDeviceConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		add(new JScrollPane(meter), BorderLayout.CENTER);
	}

	public void refresh() {
		if (listener == null) {
			listener = meter.listener(IEMeterListener.class);
			UDControlPoint.getInstance().addEMeterListener(listener);
		}
	}

	public void stop() {
		if (listener != null && UDControlPoint.getInstance() != null)
			UDControlPoint.getInstance().removeEMeterListener(listener);
		listener = null;
	}
}
