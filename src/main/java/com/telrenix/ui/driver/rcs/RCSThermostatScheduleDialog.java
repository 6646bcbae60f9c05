/*
 * Lets the user choose the thermostat's schedule mode. openDialogBox fills a mode combo from the
 * node's current schedule mode value and shows the dialog modally; ok then submits the chosen
 * value.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.device.model.UDNode;
import com.telrenix.dialog.UDDialog;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.tree.UDTreeNode;
import com.telrenix.ui.widgets.UDLabel;

import java.awt.BorderLayout;

/**
 * The thermostat's schedule: whether its schedule runs it off, heating, cooling or on auto. OK
 * sends the chosen schedule mode to the node.
 */
@SuppressWarnings("serial")
public class RCSThermostatScheduleDialog extends UDDialog {
	private RCSModeWidget mode = null;
	private UDTreeNode node = null;

	public RCSThermostatScheduleDialog() {
		super(UDDriversNLS.getString("SCHEDULE"));
		body.setLayout(new BorderLayout());
		body.add(new UDLabel(UDDriversNLS.getString("SCHEDULE")), BorderLayout.WEST);
		setModal(true);
	}

	public void openDialogBox(UDTreeNode node) {
		this.node = node;
		// The mode widget is made with memento on, so it keeps the value the controller last
		// reported.
		mode = new RCSModeWidget(node.device.controls.get(RCSConstants.TSTAT_SCHEDULE_MODE), true);
		UDNode n = node.device.getNode(node.id);
		// If the device no longer has the node, a null value and a null node are passed to the
		// widget.
		mode.setWidgetValueSilent(n == null ? null : n.getAction(RCSConstants.TSTAT_SCHEDULE_MODE), n);
		body.add(mode.getComponent(), BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public boolean ok() {
		Object value = mode.getValue();
		// A null choice fails without a request; otherwise the dialog's result is whatever
		// submitRequest returns.
		return value != null && node.device.submitRequest(RCSConstants.TSTAT_SCHEDULE_MODE, (String) value, node.id);
	}
}
