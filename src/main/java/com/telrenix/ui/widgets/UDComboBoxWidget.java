/*
 * Wraps a combo box of a control's actions as a UDWidget: a user's selection reaches the view
 * through widgetChanged, while values the controller reports are shown through
 * setWidgetValueSilent without that notification. The silent flag is raised around each
 * programmatic change to the combo, so the action listener ignores the events those changes fire.
 */
package com.telrenix.ui.widgets;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComboBox;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDAction;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.views.DeviceView;

/**
 * A choice among the actions of a control. withMemento keeps the value the controller last
 * reported, which getIsyValue gives.
 */
public class UDComboBoxWidget implements UDWidget {

	protected final UDControl control;
	protected final JComboBox<UDAction> combo = new JComboBox<UDAction>();
	private final boolean withMemento;
	/**
	 * Last value passed to setWidgetValueSilent. getIsyValue returns it only when withMemento is
	 * set, and it stays null until the first report.
	 */
	private String isyValue = null;
	private boolean silent = false;
	private DeviceView view = null;

	public UDComboBoxWidget(UDControl control, boolean withMemento, Vector<UDAction> actions) {
		this.control = control;
		this.withMemento = withMemento;
		GUISystem.initComponent(combo);
		if (actions != null)
			addActions(actions);
		// Fires for programmatic changes too, hence the silent check. A null selection is never
		// reported.
		combo.addActionListener(e -> {
			if (!silent && view != null && combo.getSelectedItem() != null)
				view.widgetChanged(this);
		});
	}

	public void addActions(Vector<UDAction> actions) {
		silent = true;
		for (UDAction action : actions)
			combo.addItem(action);
		silent = false;
	}

	@Override
	public String getControl() {
		return control == null ? null : control.name;
	}

	@Override
	public Object getValue() {
		UDAction action = (UDAction) combo.getSelectedItem();
		return action == null ? null : action.value;
	}

	@Override
	public Object getIsyValue() {
		return withMemento ? isyValue : getValue();
	}

	@Override
	public void setWidgetValueSilent(String value, UDNode node) {
		isyValue = value;
		silent = true;
		// Clearing first means a value with no matching action leaves nothing selected. If several
		// actions share the value, the loop selects the last of them.
		combo.setSelectedIndex(-1);
		for (int i = 0; i < combo.getItemCount(); i++)
			if (combo.getItemAt(i).value.equals(value))
				combo.setSelectedIndex(i);
		silent = false;
	}

	@Override
	public Component getComponent() {
		return combo;
	}

	@Override
	public void setView(DeviceView view) {
		this.view = view;
	}
}
