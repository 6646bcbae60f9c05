package com.telrenix.ui.driver.rcs;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.views.DeviceView;
import com.telrenix.ui.widgets.UDWidget;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A heat or cool setpoint in whole degrees, over the range of the trigger catalog: 40 to 109 for
 * heat, 44 to 113 for cool. withMemento keeps the value the controller last reported.
 */
public class RCSSetpointWidget implements UDWidget {
	private final UDControl control;
	private final boolean withMemento;
	private final JSpinner spinner;
	private String isyValue = null;
	private boolean silent = false;
	private DeviceView view = null;

	public RCSSetpointWidget(boolean isHeat, UDControl control, boolean withMemento) {
		this.control = control;
		this.withMemento = withMemento;
		int low = isHeat ? 40 : 44;
		// The range is 70 whole values, 40 to 109 for heat or 44 to 113 for cool, and the spinner
		// starts at the low end.
		spinner = new JSpinner(new SpinnerNumberModel(low, low, low + 69, 1));
		GUISystem.initComponent(spinner);
		spinner.setBorder(BorderFactory.createTitledBorder(UDDriversNLS.getString(isHeat ? "HEAT_SP" : "COOL_SP")));
		spinner.addChangeListener(e -> {
			// silent keeps a value set from the controller from being sent back as a user change.
			if (!silent && view != null)
				view.widgetChanged(this);
		});
	}

	public String getControl() {
		return control.name;
	}

	public Object getValue() {
		return spinner.getValue().toString();
	}

	public Object getIsyValue() {
		// With a memento this is the last value reported, null until one is set. Otherwise it is
		// the spinner's current value.
		return withMemento ? isyValue : getValue();
	}

	/**
	 * A value that is no whole number within the range leaves the spinner as it is.
	 */
	public void setWidgetValueSilent(String value, UDNode node) {
		// The raw value is kept even when the spinner can't take it.
		isyValue = value;
		silent = true;
		try {
			// Integer.valueOf throws NumberFormatException on null or a non-integer. It is
			// dropped, and silent is still reset below.
			spinner.setValue(Integer.valueOf(value));
		} catch (RuntimeException e) {
		}
		silent = false;
	}

	public Component getComponent() {
		return spinner;
	}

	public void setView(DeviceView view) {
		this.view = view;
	}
}
