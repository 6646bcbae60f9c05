/*
 * Shows the demand response values that the electricity listener puts into the status table.
 * refresh registers the table's listener with the control point on the first call only. Nothing in
 * this class removes it afterwards.
 */
package com.telrenix.ui.modules.electricity.oadr;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.elec.IElectricityListener;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;

/**
 * OpenADR demand response: status, registration, reports and opt state, the latest of each as
 * the "_10" events bring them.
 */
public class OpenADRPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final UDValueTable status = new UDValueTable(NLS.AUTO_DR_STATUS_TITLE, "Value");
	private IElectricityListener listener = null;

	public OpenADRPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		add(new JScrollPane(status), BorderLayout.CENTER);
	}

	public void refresh() {
		// The null check keeps repeated refreshes from registering the table twice.
		if (listener == null) {
			listener = status.listener(IElectricityListener.class);
			UDControlPoint.getInstance().addElectricityListener(listener);
		}
	}
}
