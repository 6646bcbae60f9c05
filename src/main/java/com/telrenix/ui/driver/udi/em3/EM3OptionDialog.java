package com.telrenix.ui.driver.udi.em3;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDNode;
import com.telrenix.dialog.UDDialog;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.upnp.UDProxyDevice;

/**
 * Set Options of an EM3 node: its name and whether the controller uses it. init reads them from
 * the node; OK sends what changed to the controller.
 */
@SuppressWarnings("serial")
public class EM3OptionDialog extends UDDialog {

	private final UDProxyDevice device;
	private final UDNode node;
	private final JTextField name = new JTextField(20);
	private final JCheckBox enabled = new JCheckBox();

	public EM3OptionDialog(UDProxyDevice device, UDNode node) {
		super(UDDriversNLS.getString("SET_OPTIONS")); //$NON-NLS-1$
		this.device = device;
		this.node = node;
		GUISystem.initComponent(enabled);
		body.setLayout(new GridLayout(2, 2));
		body.add(new UDLabel("Name")); //$NON-NLS-1$
		body.add(name);
		body.add(new UDLabel("Enabled")); //$NON-NLS-1$
		body.add(enabled);
		setModal(true);
	}

	public void init() {
		// The fields are read from the node here, not in the constructor, so init must run before
		// the dialog shows.
		name.setText(node.name);
		enabled.setSelected(node.isEnabled);
		pack();
		GUISystem.centerComponent(this, 10, 10);
	}

	@Override
	public boolean ok() {
		boolean ok = true;
		// Only changed fields are sent. With nothing changed, OK returns true without asking the
		// controller.
		if (!name.getText().equals(node.name))
			ok = device.renameNode(node.address, name.getText());
		// If the rename fails, enabling isn't tried and OK returns false.
		if (ok && enabled.isSelected() != node.isEnabled)
			ok = device.setNodeEnabled(node.address, enabled.isSelected());
		return ok;
	}
}
