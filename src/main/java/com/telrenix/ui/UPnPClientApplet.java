package com.telrenix.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.resources.nls.NLS;

/**
 * The console's start: builds the main window and, when the window closes, saves its state and
 * stops. client is the running console.
 */
public class UPnPClientApplet {

	public static final String TITLE = "Administrative Console";
	public static final int DEFAULT_HEIGHT = 600;
	public static final int DEFAULT_WIDTH = 900;

	public static UPnPClientApplet client = null;

	/**
	 * Extended administration, on with the start option -Dconsole.adminext=true.
	 */
	private static final boolean adminExt = Boolean.getBoolean("console.adminext");

	private final boolean exitOnStop;
	final JPanel viewPanel = new JPanel();

	/**
	 * exitOnStop ends the JVM once the console has stopped, as the program does.
	 */
	UPnPClientApplet(boolean exitOnStop) {
		this.exitOnStop = exitOnStop;
	}

	public static void main(String[] args) {
		client = new UPnPClientApplet(true);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				client.open();
			}
		});
	}

	/**
	 * Builds the main window with its Main, Programs and Configuration tabs, restores the size
	 * and divider saved by the last run, and shows it. Runs on the event dispatch thread.
	 */
	void open() {
		GUISystem.initUIManager();
		GUISystem.makeSystemFrame(TITLE, new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				stop();
			}
		}, viewPanel, new JMenuBar());
		GUISystem.restoreState(DEFAULT_HEIGHT, DEFAULT_WIDTH);
		GUISystem.setDividerLocation();
		GUISystem.udFrame.setVisible(true);
	}

	/**
	 * Saves the window state, then closes the window and stops.
	 */
	public void stop() {
		GUISystem.saveState();
		GUISystem.Stop();
		if (exitOnStop)
			System.exit(0);
	}

	/**
	 * Ends the console, as when the controller reboots. With tellUser the user is first asked to
	 * open the console again.
	 */
	public static void closeBrowser(boolean tellUser) {
		if (tellUser)
			JOptionPane.showMessageDialog(GUISystem.getActiveFrame(), NLS.REBOOTING, NLS.RESTART_BROWSER,
					JOptionPane.INFORMATION_MESSAGE);
		if (client != null)
			client.stop();
	}

	public static boolean isAdminExt() {
		return adminExt;
	}
}
