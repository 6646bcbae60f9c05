package com.telrenix.ui.driver.zwave;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.views.LocationView;
import com.telrenix.ui.widgets.UDWidget;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The view of a Z-Wave node: the values of its main controls on top, as the driver labels them,
 * and the controls of its kind below. A button or widget sends its node command; the node's
 * events bring the new values back.
 */
@SuppressWarnings("serial")
public abstract class ZWaveLocationView extends LocationView {
	protected final UZW uzw;
	private final String[] mainControls;
	public final JLabel[] majorStatusLab;
	private final JPanel viewBody = new JPanel();

	/**
	 * mainControls are the controls shown on top, each under its title.
	 */
	public ZWaveLocationView(String name, UZW uzw, UDProxyDevice device, String[] mainControls, String[] titles) {
		super(name);
		this.uzw = uzw;
		this.device = device;
		this.mainControls = mainControls;
		// There is one label per main control, but each is made from titles. titles must be as
		// long as mainControls, or a label stays null or the loop runs past the array.
		majorStatusLab = new JLabel[mainControls.length];
		for (int i = 0; i < titles.length; i++) {
			majorStatusLab[i] = new JLabel(" ", JLabel.CENTER);
			majorStatusLab[i].setBorder(BorderFactory.createTitledBorder(titles[i]));
		}
		show_management_tree = false;
	}

	/**
	 * Adds the kind's buttons to ops and its widgets to the body.
	 */
	public abstract void buildViewPane(JPanel body);

	/**
	 * Shows the node's values in the kind's widgets.
	 */
	public abstract void updateWidgets(UDNode node);

	/**
	 * A button that sends its action command to the node as a command with no value.
	 */
	protected JButton createButton(String name, String control) {
		JButton b = GUISystem.createButton(name, control);
		b.addActionListener(commands);
		ops.add(b);
		return b;
	}

	private final ActionListener commands = e -> send(e.getActionCommand(), null);

	/**
	 * Each request runs on a thread of its own and its result is ignored. The node's events bring
	 * the new value back.
	 */
	private void send(final String control, final String value) {
		final UDProxyDevice device = this.device;
		// The device and node id are taken now, so a change of selection before the thread runs
		// doesn't redirect the command. selectedNode must not be null.
		final String id = selectedNode.id;
		new Thread() {
			@Override
			public void run() {
				device.submitRequest(control, value, id);
			}
		}.start();
	}

	@Override
	public void widgetChanged(UDWidget widget) {
		// A widget's value must be a String or null.
		send(widget.getControl(), (String) widget.getValue());
	}

	@Override
	public boolean addDefaultButtons() {
		return false;
	}

	@Override
	public void startSpecific() {
		JPanel top = new JPanel(new GridLayout(1, majorStatusLab.length));
		top.setOpaque(false);
		for (JLabel l : majorStatusLab)
			top.add(l);
		GUISystem.initComponent(viewBody);
		// Every kind gets a Query button that sends ST with no value. It is added before
		// buildViewPane, so the kind's buttons follow it.
		createButton(UDDriversNLS.getString("QUERY"), "ST");
		buildViewPane(viewBody);
		center.add(top, BorderLayout.NORTH);
		center.add(viewBody, BorderLayout.CENTER);
		updateMainStatus();
	}

	@Override
	public void refreshView(char reason) {
		UDNode node = getSelectedNode();
		title.setText(GUISystem.getDisplayed(selectedNode == null ? null : selectedNode.name, true));
		// The product type and address are separated by two spaces. There is no node when the
		// selection is gone.
		type.setText(node == null ? null : uzw.driver.getReadableProductType(node) + "  " + node.address);
		updateMainStatus();
	}

	@Override
	public void refresh() {
		updateMainStatus();
	}

	@Override
	public boolean updateView(UDProxyDevice sourceDevice, UDControl control, Object value, UDNode node) {
		UDNode selected = getSelectedNode();
		// Only events of the selected node update the view, and only those return true.
		if (node == null || selected == null || !node.address.equals(selected.address))
			return false;
		updateMainStatus();
		return true;
	}

	@Override
	public void refreshMemberships() {
	}

	public UDNode getSelectedNode() {
		// The node is looked up by id each time, so the device's current node is shown, or null
		// once it is gone.
		return device == null || selectedNode == null ? null : device.getNode(selectedNode.id);
	}

	void updateMainStatus() {
		UDNode node = getSelectedNode();
		if (node == null)
			return;
		for (int i = 0; i < mainControls.length; i++) {
			String value = node.getAction(mainControls[i]);
			// A control with no value shows a single space.
			majorStatusLab[i].setText(value == null ? " "
					: "<html><font size=+2><b>" + uzw.driver.getLabel(node, mainControls[i], value) + "</b></font></html>");
		}
		// Widgets are updated only while a node is selected.
		updateWidgets(node);
	}
}
