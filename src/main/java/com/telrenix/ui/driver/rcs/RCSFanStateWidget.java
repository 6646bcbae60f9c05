/*
 * Combo box for a thermostat fan state with two choices, auto and on, each an action code paired
 * with its localized caption.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.device.model.UDAction;
import com.telrenix.device.model.UDControl;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.widgets.UDComboBoxWidget;

import java.util.Vector;

public class RCSFanStateWidget extends UDComboBoxWidget {
	public RCSFanStateWidget(UDControl control, boolean withMemento) {
		super(control,withMemento,null);
		Vector<UDAction> actions = new Vector<UDAction>();
        actions.add(new UDAction(RCSConstants.TSTAT_ACTION_FAN_STATE_AUTO,UDDriversNLS.getString("MODE_AUTO"), null));
        actions.add(new UDAction(RCSConstants.TSTAT_ACTION_FAN_STATE_ON,UDDriversNLS.getString("ON"), null));
        // The list is added after the superclass constructor, which was given null for its
        // actions.
        addActions(actions);

	}
}
