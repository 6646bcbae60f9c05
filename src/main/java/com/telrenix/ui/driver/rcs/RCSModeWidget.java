/*
 * Offers the four thermostat modes as a combo box of actions, each value a digit string with a
 * localized label, for any control that takes such a mode.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.device.model.UDAction;
import com.telrenix.device.model.UDControl;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.widgets.UDComboBoxWidget;

import java.util.Vector;

/**
 * Thermostat mode combo box: off, heat, cool and auto, the values 0 to 3 of the trigger catalog.
 */
public class RCSModeWidget extends UDComboBoxWidget {
	public RCSModeWidget(UDControl control, boolean withMemento) {
		super(control, withMemento, null);
		// The values stay in the order 0 to 3, so the list reads off, heat, cool, auto.
		Vector<UDAction> actions = new Vector<UDAction>();
		actions.add(new UDAction("0", UDDriversNLS.getString("MODE_OFF"), null));
		actions.add(new UDAction("1", UDDriversNLS.getString("MODE_HEAT"), null));
		actions.add(new UDAction("2", UDDriversNLS.getString("MODE_COOL"), null));
		actions.add(new UDAction("3", UDDriversNLS.getString("MODE_AUTO"), null));
		addActions(actions);
	}
}
