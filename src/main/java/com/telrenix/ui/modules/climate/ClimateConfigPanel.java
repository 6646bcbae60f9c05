/*
 * Shows a temperature unit chooser above a table that the climate listener fills. refresh
 * registers the table's listener with the control point. stop removes the listener and clears the
 * field, so a later refresh registers it again. getClimateUnitType reads the chooser's selected
 * position rather than its text.
 */
package com.telrenix.ui.modules.climate;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.climate.IClimateListener;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;

/**
 * The weather module: the unit the console shows temperatures in, and the latest climate
 * values the "_11" events bring.
 */
public class ClimateConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final JComboBox<String> unitType = new JComboBox<String>(NLS.CLIMATE_UNIT_TYPES);
	final UDValueTable values = new UDValueTable(NLS.CLIMATE_CONFIGURATION_LABEL, "Value");
	private IClimateListener listener = null;

	public ClimateConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		JPanel top = new JPanel();
		GUISystem.initComponent(top);
		top.add(new UDLabel(NLS.CLIMATE_UNIT_TYPE, true));
		top.add(unitType);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(values), BorderLayout.CENTER);
	}

	/**
	 * The index into NLS.CLIMATE_UNIT_TYPES: 0 for degrees F, 1 for degrees C.
	 */
	public int getClimateUnitType() {
		// JComboBox returns -1 here when nothing is selected.
		return unitType.getSelectedIndex();
	}

	public void refresh() {
		// The null check stops repeated refreshes from adding the same table a second time.
		if (listener == null) {
			listener = values.listener(IClimateListener.class);
			UDControlPoint.getInstance().addClimateListener(listener);
		}
	}

	public void stop() {
		// The instance check lets stop run when no control point is running. The field is cleared
		// either way, so the next refresh registers a fresh listener.
		if (listener != null && UDControlPoint.getInstance() != null)
			UDControlPoint.getInstance().removeClimateListeners(listener);
		listener = null;
	}
}
