package com.telrenix.ui.views;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.tree.UDTreeNode;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The view of the node selected in the device tree: its name and address on top, the view's
 * content in center and its buttons in ops. A driver's views extend it; the tree hands it the
 * selected node in select and the node's events in updateView.
 */
@SuppressWarnings("serial")
public abstract class LocationView extends DeviceView {

	/**
	 * The reason of refreshView when a node is selected: the view reads the node anew.
	 */
	public static final char REFRESH_CHILD = 'c';

	protected UDTreeNode selectedNode = null;
	protected JLabel title = new JLabel();
	protected JLabel type = new JLabel();
	protected JButton apply = null;
	protected JButton applyAll = null;
	protected boolean show_management_tree = true;

	public LocationView(String name) {
		super(name);
	}

	/**
	 * false when the view has no Apply buttons.
	 */
	public abstract boolean addDefaultButtons();

	public abstract void refreshView(char reason);

	public abstract void refreshMemberships();

	@Override
	public void start() {
		// Header on top with title over type, content in the center, buttons at the bottom.
		setLayout(new BorderLayout());
		center.setLayout(new BorderLayout());
		JPanel header = new JPanel(new GridLayout(2, 1));
		GUISystem.initComponent(header);
		header.add(title);
		header.add(type);
		add(header, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		add(ops, BorderLayout.SOUTH);
		// Without default buttons, apply and applyAll stay null, so code using them must check for
		// null as setGroupApply does.
		if (addDefaultButtons()) {
			apply = GUISystem.createButton("Apply", "APPLY"); //$NON-NLS-1$ //$NON-NLS-2$
			applyAll = GUISystem.createButton("Apply All", "APPLY_ALL"); //$NON-NLS-1$ //$NON-NLS-2$
			ops.add(apply);
			ops.add(applyAll);
		}
		// Runs last, once the layout and buttons exist.
		startSpecific();
	}

	/**
	 * Shows node, which the tree selected.
	 */
	public void select(UDTreeNode node) {
		// Set before refreshView so the view reads the newly selected node.
		selectedNode = node;
		refreshView(REFRESH_CHILD);
	}

	/**
	 * Applying to a whole group is not offered.
	 */
	public void setGroupApply() {
		if (applyAll != null)
			applyAll.setVisible(false);
	}

	/**
	 * The widget's changes by the user reach widgetChanged.
	 */
	public void registerWidget(UDWidget widget) {
		widget.setView(this);
	}

	/**
	 * Does nothing. LocationViews are updated through refreshView and updateView.
	 */
	@Override
	public void refresh() {
	}

	/**
	 * A node's control changed to value; true when the view showed it.
	 */
	public boolean updateView(UDProxyDevice device, UDControl control, Object value, UDNode node) {
		// By default no change is shown. UDTree does not use the result.
		return false;
	}
}
