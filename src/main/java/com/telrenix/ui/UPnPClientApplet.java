package com.telrenix.ui;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.telrenix.common.Constants;
import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.ProductInfo;
import com.telrenix.device.model.SystemStatus;
import com.telrenix.resources.nls.NLS;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.ui.driver.UDProductDrivers;
import com.telrenix.ui.tree.UDTree;
import com.telrenix.ui.views.SystemConfigurationView;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The console's start: builds the main window, finds the controller (the one named by the
 * argument, uuid:...&amp;http://host:port/desc, or the first that answers an SSDP search), logs
 * in and follows its events. When the window closes it saves its state and stops. client is the
 * running console.
 */
public class UPnPClientApplet {

	public static final String TITLE = "Administrative Console";
	public static final int DEFAULT_HEIGHT = 600;
	public static final int DEFAULT_WIDTH = 900;

	/**
	 * Set by main before anything else runs. closeBrowser does nothing while it is null.
	 */
	public static UPnPClientApplet client = null;

	/**
	 * Extended administration, on with the start option -Dconsole.adminext=true.
	 */
	private static final boolean adminExt = Boolean.getBoolean("console.adminext");

	/**
	 * How long a search waits for the first controller to answer.
	 */
	static final int SEARCH_MILLIS = 5000;

	private final boolean exitOnStop;
	final JPanel viewPanel = new JPanel();
	final ModelListener modelListener = new ModelListener();
	/**
	 * The Configuration tab, once logged in.
	 */
	SystemConfigurationView scv = null;
	/**
	 * The product drivers, once the controller is known.
	 */
	public UDProductDrivers productDrivers = null;
	/**
	 * The Main tab's device tree, once the nodes are in.
	 */
	UDTree tree = null;
	/**
	 * Built as a field because the constructor only stores this and reads scv when the menu is
	 * selected, so a null scv at this point is fine.
	 */
	final UDMenuSystem menuSystem = new UDMenuSystem(this);

	/**
	 * exitOnStop ends the JVM once the console has stopped, as the program does.
	 */
	UPnPClientApplet(boolean exitOnStop) {
		this.exitOnStop = exitOnStop;
	}

	public static void main(String[] args) {
		client = new UPnPClientApplet(true);
		// open is queued on the event dispatch thread before connect starts. The login dialog,
		// also run through invokeAndWait, therefore shows only after the window is built.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				client.open();
			}
		});
		client.connect(args.length > 0 ? args[0] : null);
	}

	/**
	 * Finds the controller, then follows it. Runs off the Swing thread. False when no controller
	 * is found or the login fails.
	 */
	boolean connect(String deviceLine) {
		UDProxyDevice device = findDevice(deviceLine);
		if (device == null) {
			// connect runs off the Swing thread, so showStatus hands the change to the event
			// dispatch thread.
			showStatus(NLS.NOT_FOUND, GUISystem.offlineIcon);
			return false;
		}
		return follow(device);
	}

	/**
	 * Logs in, runs the security steps, subscribes to the controller's events, loads its nodes
	 * and builds the tabs: at the start, and again, the tabs refreshed, when the controller is
	 * back online but not logged in. Runs off the Swing thread. False when the login fails.
	 */
	boolean follow(UDProxyDevice device) {
		// No security step, subscription or tab is started unless the login succeeds.
		if (!login(device))
			return false;
		device.getPublicKeys();
		device.getLifetimeSequenceBase();
		device.setSessionKeys();
		// the drivers follow the controller's events from the first one on
		productDrivers = UDProductDrivers.getInstance();
		device.subscribeToEvents(true);
		device.refreshNodes();
		// Runs after refreshNodes, so the drivers are told only once the nodes are in.
		productDrivers.onTriggersLoaded();
		Constants.CURR_APP_VERSION = device.getAppVersion();
		SystemStatus status = device.getSystemStatus();
		// getSystemStatus can give null, and then no status is passed on. The listener takes the
		// status as a decimal string.
		if (status != null)
			modelListener.onSystemStatus(device, Integer.toString(status.getStatus()));
		try {
			// invokeAndWait makes follow return only after the tabs exist. A non-null scv means a
			// later follow for the same console: only the tabs are refreshed, and the tree and
			// menus are kept.
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					if (scv != null) {
						scv.refresh();
						return;
					}
					startConfigurationView(UDControlPoint.firstDevice);
					startTree(UDControlPoint.firstDevice);
				}
			});
		} catch (Exception e) {
			// A failure while building the tabs is only printed. follow still returns true because
			// the login went through.
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * The Configuration tab with a tab for each module the controller has; each module is a
	 * purchase the controller reports as installed.
	 */
	void startConfigurationView(UDProxyDevice device) {
		ProductInfo product = device.getProductInfo();
		scv = new SystemConfigurationView(device.getDevicetype());
		scv.addNotificationsTab();
		if (device.isIrEnabled())
			scv.addIrTab();
		if (product.isElkEnabled())
			scv.addElkTab();
		if (product.hasElectricitySupport())
			scv.addElectricityTab();
		if (product.hasWeatherSupport())
			scv.addClimateTab();
		if (product.isWebModulesEnabled())
			scv.addNetModuleTab();
		if (product.isGasMeterEnabled())
			scv.addGasMeterPanel();
		if (product.isPortalEnabled())
			scv.addPortalTab();
		scv.start();
		scv.refresh();
	}

	/**
	 * The device tree on the left of the Main tab, and the drivers' device menus.
	 */
	void startTree(UDProxyDevice device) {
		tree = new UDTree(device, viewPanel);
		GUISystem.udTab_MainSplitPane.setLeftComponent(new JScrollPane(tree));
		GUISystem.setDividerLocation();
		// Needs productDrivers, which follow sets before it queues this.
		menuSystem.refreshDeviceMenus();
	}

	/**
	 * The climate module's unit type (an index into NLS.CLIMATE_UNIT_TYPES), -1 without the
	 * module.
	 */
	public int getClimateUnitType() {
		// -1 also before login, while scv is null.
		return scv == null ? -1 : scv.getClimateUnitType();
	}

	/**
	 * The controller of deviceLine, or with none the first one an SSDP search finds; null when
	 * there is none.
	 */
	UDProxyDevice findDevice(String deviceLine) {
		try {
			if (deviceLine != null) {
				// Here no search runs. The device comes from the line. The listeners are
				// registered after the control point starts, since they go through getInstance.
				UDControlPoint.MinimalStart();
				registerListeners();
				UDControlPoint.getInstance().addDevices(deviceLine, new URL(deviceLine.substring(deviceLine.indexOf('&') + 1)));
			} else {
				UDControlPoint.Start();
				registerListeners();
				UDControlPoint.getInstance().searchForRootDevices();
				// Polls every 100 ms and stops at the first device. After SEARCH_MILLIS (5000)
				// that is at most 50 sleeps.
				for (int waited = 0; UDControlPoint.firstDevice == null && waited < SEARCH_MILLIS; waited += 100)
					Thread.sleep(100);
			}
		} catch (Exception e) {
			// A bad URL or an interrupted wait is only printed. Whatever firstDevice holds is
			// still returned, null when none answered.
			e.printStackTrace();
		}
		return UDControlPoint.firstDevice;
	}

	private void registerListeners() {
		UDControlPoint cp = UDControlPoint.getInstance();
		cp.registerDefaultPropertyFactory(new UDPropertyFactory());
		cp.addUDModelChangeListener(modelListener);
	}

	/**
	 * Asks for the user id and password until the controller takes them, up to
	 * GUISystem.MAX_AUTHENTICATION_RETRY_TIMES times; false when the user cancels or the tries
	 * run out.
	 */
	boolean login(UDProxyDevice device) {
		// Each refused try counts. A cancel ends the loop at once without using up the remaining
		// tries.
		for (int i = 0; i < GUISystem.MAX_AUTHENTICATION_RETRY_TIMES; i++) {
			String[] credentials = askCredentials();
			if (credentials == null)
				return false;
			if (device.authenticate(credentials[0], credentials[1]))
				return true;
		}
		return false;
	}

	/**
	 * The user id and password the user types, or null when cancelled.
	 */
	protected String[] askCredentials() {
		// The array lets the runnable on the event dispatch thread hand the answer back. Call this
		// off that thread: invokeAndWait refuses to run from it.
		final String[][] answer = new String[1][];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					JTextField user = new JTextField(16);
					JPasswordField password = new JPasswordField(16);
					JPanel panel = new JPanel(new GridLayout(2, 2));
					panel.add(new JLabel(NLS.USER_ID_LABEL));
					panel.add(user);
					panel.add(new JLabel(NLS.PASSWORD_LABEL));
					panel.add(password);
					// answer[0] stays null unless OK is pressed, so closing the dialog counts as a
					// cancel.
					if (JOptionPane.showConfirmDialog(GUISystem.getActiveFrame(), panel, TITLE,
							JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
						answer[0] = new String[] { user.getText(), new String(password.getPassword()) };
				}
			});
		} catch (Exception e) {
			// An interrupted or failed dialog is taken as a cancel.
			return null;
		}
		return answer[0];
	}

	/**
	 * Callable from any thread. The status is set on the event dispatch thread.
	 */
	static void showStatus(final String text, final javax.swing.ImageIcon icon) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				GUISystem.setStatus(text, icon);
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
		}, viewPanel, menuSystem);
		// Height comes before width.
		GUISystem.restoreState(DEFAULT_HEIGHT, DEFAULT_WIDTH);
		GUISystem.setDividerLocation();
		GUISystem.udFrame.setVisible(true);
	}

	/**
	 * Saves the window state, unsubscribes from the controller's events, then closes the window
	 * and stops.
	 */
	public void stop() {
		if (scv != null)
			scv.stop();
		// Cleared so that a later follow in the same JVM builds the tabs and tree again rather
		// than only refreshing them.
		scv = null;
		tree = null;
		GUISystem.saveState();
		UDControlPoint.Stop();
		UDProductDrivers.Stop();
		GUISystem.Stop();
		// Without exitOnStop the JVM keeps running after the window closes.
		if (exitOnStop)
			System.exit(0);
	}

	/**
	 * Ends the console, as when the controller reboots. With tellUser the user is first asked to
	 * open the console again.
	 */
	public static void closeBrowser(boolean tellUser) {
		// The message dialog is modal, so stop runs only after the user closes it.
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
