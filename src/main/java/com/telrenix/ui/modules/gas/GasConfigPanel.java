/*
 * Shows the gas meter values in a table that a gas meter listener fills. refresh registers the
 * listener once. stop removes it and clears the field so a later refresh can register again.
 */
package com.telrenix.ui.modules.gas;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.gas.IGasMeterListener;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;

/**
 * The gas meter: its latest reading and error, from the "_17" events.
 */
public class GasConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final UDValueTable readings = new UDValueTable("Gas Meter", "Value");
	private IGasMeterListener listener = null;

	public GasConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		add(new JScrollPane(readings), BorderLayout.CENTER);
	}

	public void refresh() {
		// Without this check, each refresh would add another listener for the same table.
		if (listener == null) {
			listener = readings.listener(IGasMeterListener.class);
			UDControlPoint.getInstance().addGasMeterListener(listener);
		}
	}

	public void stop() {
		// The instance check lets stop run when no control point exists. Clearing the field
		// re-arms refresh.
		if (listener != null && UDControlPoint.getInstance() != null)
			UDControlPoint.getInstance().removeGasMeterListener(listener);
		listener = null;
	}
}
