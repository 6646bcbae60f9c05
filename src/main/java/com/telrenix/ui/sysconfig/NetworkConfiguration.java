/*
 * A titled panel holds a two-column table of the controller's network settings; refresh copies the
 * values the first controller reports into it.
 */
package com.telrenix.ui.sysconfig;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.NetworkConfig;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The controller's network settings, as GetNetworkConfig reports them.
 */
public class NetworkConfiguration extends JPanel {

	private static final long serialVersionUID = 1L;

	final UDValueTable settings = new UDValueTable("Setting", "Value");

	public NetworkConfiguration() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		setBorder(BorderFactory.createTitledBorder("Network"));
		JScrollPane sp = new JScrollPane(settings);
		// The scroll pane asks for 260 by 130 pixels, which sets the table's space inside the
		// panel.
		sp.setPreferredSize(new Dimension(260, 130));
		add(sp, BorderLayout.CENTER);
	}

	/**
	 * Does nothing once the console has stopped.
	 */
	public void refresh() {
		UDProxyDevice device = UDControlPoint.firstDevice;
		// With no first device, or when it returns no configuration, the table keeps what it
		// showed before.
		NetworkConfig config = device == null ? null : device.getNetworkConfig();
		if (config != null)
			settings.setValues(config.values);
	}
}
