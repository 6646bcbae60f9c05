package com.telrenix.ui.driver.zwave;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The progress of including, excluding, shifting primary or learning: it registers itself for the
 * Z-Wave events of the controller it is made for, shows when the discovery status is its
 * messageType and closes on any other status.
 */
@SuppressWarnings("serial")
public abstract class ZWaveLinkProgressDialog extends JDialog implements IZWaveEventListener {
	private final String messageType;
	/**
	 * The dialog is bound to the first controller when it is made. Discovery events from other
	 * devices are ignored.
	 */
	private final UDProxyDevice device = UDControlPoint.firstDevice;

	public ZWaveLinkProgressDialog(String messageType) {
		super(GUISystem.getActiveFrame());
		this.messageType = messageType;
		// The dialog registers before a subclass constructor has run, so onDiscoveryStatus can
		// arrive before initDialog.
		ZWaveEventProcessor.getInstance().addEventListener(this);
	}

	public JButton createButton(String name) {
		final JButton b = GUISystem.createButton(name);
		b.addActionListener(e -> {
			// The button is disabled before onAction, so a second click can't send the request
			// again.
			setPending(b, true);
			onAction(e.getActionCommand(), b, e);
		});
		return b;
	}

	/**
	 * A pending button waits for the controller: it can't be pressed again until the dialog shows
	 * anew.
	 */
	public void setPending(JButton button, boolean pending) {
		button.setEnabled(!pending);
	}

	public abstract void setClosePending(boolean set);

	public void initDialog(String title, String htmlLabel, JButton[] buttons) {
		setTitle(title);
		GUISystem.initComponent((JComponent) getContentPane());
		getContentPane().setLayout(new BorderLayout());
		JLabel label = new JLabel(htmlLabel, SwingConstants.CENTER);
		label.setBorder(GUISystem.UD_BORDER);
		getContentPane().add(label, BorderLayout.CENTER);
		JPanel ops = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		GUISystem.initComponent(ops);
		for (JButton b : buttons)
			ops.add(b);
		getContentPane().add(ops, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
	}

	public abstract void onAction(String actionCommand, JButton source, ActionEvent ae);

	public void onDiscoveryStatus(UDProxyDevice pd, final String status) {
		if (pd != device)
			return;
		// Showing and hiding run on the event thread, whatever thread brings the event.
		SwingUtilities.invokeLater(() -> {
			if (status.equals(messageType)) {
				// Each time its status comes, the close pending is cleared before the dialog
				// shows.
				setClosePending(false);
				setVisible(true);
			} else
				setVisible(false);
		});
	}

	public void onGeneralStatus(UDProxyDevice pd, String status, String param) {
	}

	public void onGeneralError(UDProxyDevice pd, String error, String param) {
	}

	public void onDongleUpdated(UDProxyDevice pd, ZWaveValues.Dongle dongle) {
	}

	public void onConnectionEvent(UDProxyDevice pd, boolean connected) {
	}

	public void onEnabledEvent(UDProxyDevice pd, boolean enabled) {
	}
}
