package com.telrenix.ui.driver.zwave;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Tells the user of the Z-Wave general status and error events of the controller it is made for,
 * each in a window of its own.
 */
public class ZWaveGeneralStatusDialog extends ZWaveEventListener {
	/**
	 * The dialog is bound to the first controller when it is made. Events from other devices are
	 * ignored.
	 */
	private final UDProxyDevice device = UDControlPoint.firstDevice;

	public ZWaveGeneralStatusDialog(UZW uzw) {
		// Registration happens on construction, so each instance made shows every message once
		// more.
		ZWaveEventProcessor.getInstance().addEventListener(this);
	}

	@Override
	public void onGeneralStatus(UDProxyDevice pd, String status, String param) {
		if (pd == device)
			show("Z-Wave status " + status + (param.equals("0") ? "" : " (" + param + ")"), JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public void onGeneralError(UDProxyDevice pd, String error, String param) {
		if (pd == device)
			show("Z-Wave error " + error + (param.equals("0") ? "" : " (" + param + ")"), JOptionPane.ERROR_MESSAGE);
	}

	private void show(final String message, final int type) {
		UZW.println(message);
		// The window is built on the event thread and is not modal, so an event from any thread
		// shows it and several can be open at once.
		SwingUtilities.invokeLater(() -> {
			JOptionPane pane = new JOptionPane(message, type);
			JDialog dialog = pane.createDialog(GUISystem.getActiveFrame(), "Z-Wave");
			dialog.setModal(false);
			dialog.setVisible(true);
		});
	}

	/**
	 * Shows one general status and one general error message, as the events bring them.
	 */
	public void testAllMessages() {
		onGeneralStatus(device, "0", "0");
		onGeneralError(device, "0", "0");
	}
}
