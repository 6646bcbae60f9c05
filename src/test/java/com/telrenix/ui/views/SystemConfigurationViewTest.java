package com.telrenix.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.ProductInfo;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.errormessages.GUIErrorHandler;
import com.telrenix.ui.StandInTestBase;
import com.telrenix.upnp.UDControlPoint;

/**
 * The Configuration tab as the start builds it, driven through its controls against the
 * in-process stand-in.
 */
public class SystemConfigurationViewTest extends StandInTestBase {

	/**
	 * Set by start in every test; each test uses the view of the connection it has just made.
	 */
	private SystemConfigurationView scv;

	private void start() throws Exception {
		connected();
		scv = configurationView();
		// Polls in 50 ms steps for up to 5 s until the view has a current date-time. The assert
		// below then fails a test that never got one.
		long end = System.currentTimeMillis() + 5000;
		while (scv.getCurrentDateTime() == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertNotNull(scv.getCurrentDateTime());
		// Emptied last, so the actions the view sends while loading never match a test's
		// awaitReceived.
		standIn.received.clear();
	}

	/** The plain text fields, in order. */
	private static List<JTextField> fields(Container c) {
		List<JTextField> plain = new ArrayList<JTextField>();
		// Only components whose class is exactly JTextField count, so subclasses such as password
		// or formatted fields are skipped. An index like get(0) counts only the plain fields.
		for (JTextField f : find(c, JTextField.class))
			if (f.getClass() == JTextField.class)
				plain.add(f);
		return plain;
	}

	/** The control that follows the label with this text. */
	private static AbstractButton labelled(Container c, String text) {
		// Stops one short of the end because the match returns the component at i + 1. A label
		// that is last, or missing, ends in the AssertionError naming its text.
		for (int i = 0; i < c.getComponentCount() - 1; i++)
			if (c.getComponent(i) instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c.getComponent(i)).getText()))
				return (AbstractButton) c.getComponent(i + 1);
		throw new AssertionError("no " + text);
	}

	private static void click(AbstractButton b) {
		// Queued rather than run with invokeAndWait, so a click that opens a modal dialog does not
		// block the test thread. The test then waits for the click's effect instead.
		SwingUtilities.invokeLater(b::doClick);
	}

	private List<String> tabTitles() {
		JTabbedPane tabs = find(GUISystem.udTab_ConfigPanel, JTabbedPane.class).get(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTitleAt(i));
		return titles;
	}

	/** Selects the Configuration tab with this title; gives its panel. */
	private static java.awt.Component select(String title) throws Exception {
		return onEdt(() -> {
			JTabbedPane tabs = find(GUISystem.udTab_ConfigPanel, JTabbedPane.class).get(0);
			tabs.setSelectedIndex(tabs.indexOfTab(title));
			return tabs.getSelectedComponent();
		});
	}

	/** The text of every cell of the tables in c. */
	private static String shown(Container c) throws Exception {
		// Every cell is followed by '|', row by row, so adjacent cells can be matched as one
		// string, e.g. "TemperatureChange|71.6 F|".
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (JTable t : find(c, JTable.class))
				for (int r = 0; r < t.getRowCount(); r++)
					for (int col = 0; col < t.getColumnCount(); col++)
						s.append(t.getValueAt(r, col)).append('|');
			return s.toString();
		});
	}

	@Test
	public void eachSystemControlReachesTheController() throws Exception {
		start();
		until(() -> find(scv.elkPanel, javax.swing.JTextArea.class).get(0).getText()
				.equals("http://127.0.0.1:" + standIn.getPort() + "/security/1"));
		click(scv.militaryFormat);
		assertTrue(awaitReceived("SetSystemTime").contains("IsMilitary=true"));
		standIn.received.clear();
		click(scv.dst);
		assertTrue(awaitReceived("SetSystemTime").contains("DST=false"));

		standIn.received.clear();
		click(button(scv.center, "Synchronize the Clock with Computer's Time"));
		// A logged action reads "SetSystemTime {NTP=..., ...}", and the regex keeps the digits
		// after NTP=.
		long ntp = Long.parseLong(awaitReceived("SetSystemTime").replaceAll(".*NTP=(\\d+).*", "$1"));
		long now = System.currentTimeMillis();
		// The expected value is local wall-clock seconds moved to the NTP epoch: 2208988800 s
		// separate 1900 from 1970. Up to 60 s of difference is allowed.
		assertEquals((now + TimeZone.getDefault().getOffset(now)) / 1000 + 2208988800L, ntp, 60);

		// Run in one event-thread task, so NTP is enabled and the host typed before Configure
		// reads them.
		SwingUtilities.invokeAndWait(() -> {
			scv.ntpEnable.doClick();
			scv.ntpHost.setText("127.0.0.3");
			scv.configureNTP.doClick();
		});
		assertTrue(awaitReceived("SetNTPOptions").contains("NTPHost=127.0.0.3"));
		click(scv.synchronize);
		awaitReceived("SynchWithNTS");

		AbstractButton reboot = button(scv.center, "Reboot");
		SwingUtilities.invokeAndWait(() -> {
			// The Reboot button's container also holds the "Query at Restart" control, found as
			// the component after its label, and the Save button that sends SetSystemOptions.
			labelled(reboot.getParent(), "Query at Restart").doClick();
			button(reboot.getParent(), "Save").doClick();
		});
		awaitReceived("SetSystemOptions");
		assertEquals("Ready", GUISystem.getStatus());
	}

	@Test
	public void changeLocationAndLocateMeSetTheControllersPlace() throws Exception {
		start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(standIn.getPort()));
		try {
			click(SystemConfigurationView.changeLocation);
			JDialog vancouver = awaitDialog("Choose");
			SwingUtilities.invokeAndWait(() -> ((javax.swing.JList<?>) scv.glocList).setSelectedIndex(2));
			assertEquals("49.25", fields(vancouver.getContentPane()).get(0).getText());
			click(button(vancouver.getContentPane(), "OK"));
			assertTrue(awaitReceived("SetSystemTime").contains("TMZOffset=-28800"));
			// the wall-clock time at -8 h, an hour more with the controller's daylight saving
			until(() -> Math.abs(scv.getCurrentDateTime().ntp - (System.currentTimeMillis() / 1000 + 2208988800L - 7 * 3600)) < 5);

			standIn.received.clear();
			click(SystemConfigurationView.changeLocation);
			JDialog choose = awaitDialog("Choose");
			JTextField latitude = fields(choose.getContentPane()).get(0);
			click(button(choose.getContentPane(), "Locate Me"));
			JDialog located = awaitDialog("Locate Me");
			// The second plain field holds the city from the location service's cityName.
			assertEquals("Toronto", fields(located.getContentPane()).get(1).getText());
			click(button(located.getContentPane(), "OK"));
			awaitReceived("SetSystemTime");
			Thread.sleep(300);
			assertEquals("43.65", latitude.getText());
			// The service reported "-04:00" with a daylight offset of 1, and the spinner is
			// expected to show -5.
			assertEquals(-5.0, ((Number) find(choose.getContentPane(), JSpinner.class).get(0).getValue()).doubleValue(), 0);

			standIn.received.clear();
			click(button(choose.getContentPane(), "OK"));
			String sent = awaitReceived("SetSystemTime");
			assertTrue(sent, sent.contains("Lat=43.65") && sent.contains("Long=79.38") && sent.contains("TMZOffset=-18000"));
			until(() -> Math.abs(scv.getCurrentDateTime().ntp - (System.currentTimeMillis() / 1000 + 2208988800L - 4 * 3600)) < 5);

			// a location service that names no time zone
			standIn.setIPLocation("Ottawa", 45.42, -75.7, null, 0);
			click(SystemConfigurationView.changeLocation);
			JDialog again = awaitDialog("Choose");
			click(button(again.getContentPane(), "Locate Me"));
			JDialog ottawa = awaitDialog("Locate Me");
			assertEquals("Ottawa", fields(ottawa.getContentPane()).get(1).getText());
			click(button(ottawa.getContentPane(), "OK"));
			until(() -> "45.42".equals(fields(again.getContentPane()).get(0).getText()));
			assertEquals(0.0, ((Number) onEdt(() -> find(again.getContentPane(), JSpinner.class).get(0).getValue())).doubleValue(), 0);
			click(button(again.getContentPane(), "Cancel"));
		} finally {
			// Cleared even when an assertion fails, so later tests do not send their HTTP through
			// this proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void aWrongLatitudeIsRefusedByTheLocationDialog() throws Exception {
		start();
		final StringBuilder reported = new StringBuilder();
		// Replaces the global handler. Only the message form is recorded, so the assert can
		// compare it with the text of error 8000.
		Errors.setGUIErrorHandler(new GUIErrorHandler() {
			@Override
			public void showError(int errorCode, StringBuffer msg, String cmdLineMsg) {
			}

			@Override
			public void showError(String message, String title, int msgType) {
				reported.append(message);
			}
		});
		click(SystemConfigurationView.changeLocation);
		JDialog choose = awaitDialog("Choose");
		// 95 lies outside the -90 to 90 range of latitudes.
		SwingUtilities.invokeAndWait(() -> fields(choose.getContentPane()).get(0).setText("95"));
		click(button(choose.getContentPane(), "OK"));
		Thread.sleep(500);
		assertEquals(Errors.getErrorMessage(8000), reported.toString());
		// The Choose dialog is still shown after the refusal, and Cancel must then send no
		// SetSystemTime.
		awaitDialog("Choose");
		click(button(choose.getContentPane(), "Cancel"));
		Thread.sleep(300);
		assertFalse(standIn.received.toString().contains("SetSystemTime"));
	}

	@Test
	public void rebootAsksThenEndsTheConsole() throws Exception {
		start();
		click(button(scv.center, "Reboot"));
		answer(null);
		awaitReceived("Reboot");
		answer(null);
		// Polls up to 100 × 50 ms = 5 s for the console to clear its frame.
		for (int i = 0; i < 100 && GUISystem.udFrame != null; i++)
			Thread.sleep(50);
		assertEquals(null, GUISystem.udFrame);
		assertEquals(null, UDControlPoint.firstDevice);
	}

	@Test
	public void theModuleTabsShowWhatTheirModulesReport() throws Exception {
		for (int fid : new int[] { ProductInfo.FID_ISY_AUTO_DR, ProductInfo.FID_ISY_ELECTRICITY_METER, ProductInfo.FID_ISY_GAS_METER,
				ProductInfo.FID_ISY_WEATHER, ProductInfo.FID_ISY_ZIGBEE_SEP_DEVICE, ProductInfo.FID_ISY_NORTHWRITE_MODULE,
				ProductInfo.FID_ISY_ELK })
			standIn.installModule(fid);
		start();
		// "Elk  " is the tab title, trailing spaces included.
		Container climate = (Container) select("Climate"), gas = (Container) select("Gas"), elk = (Container) select("Elk  ");
		Container electricity = (Container) select("Electricity");
		JTabbedPane meters = find(electricity, JTabbedPane.class).get(0);
		for (String meter : new String[] { "Open AutoDR", "AMI Meter", "Modules" })
			SwingUtilities.invokeAndWait(() -> meters.setSelectedIndex(meters.indexOfTab(meter)));
		until(() -> shown(climate).contains("TemperatureChange|71.6 F|") && shown(gas).contains("reading=1520.5")
				&& shown(elk).contains("SecuritySystemConnected|") && shown(electricity).contains("status=Idle")
				&& shown(electricity).contains("demand=1200.0") && shown(electricity).contains("ElectricityUtilizationChange|0 1 1200.0 W|")
				&& shown(electricity).contains("ElectricityTotalChange|1 ")
				&& shown((Container) select("System")).contains("00:21:B9:00:00:00:00:01|Joined|"));

		click(button(elk, "Arm Away"));
		until(() -> shown(elk).contains("SecuritySystemArmedAway|"));

		Container portals = (Container) select("Portals");
		List<JTextField> account = fields(portals);
		SwingUtilities.invokeAndWait(() -> {
			account.get(0).setText("ops");
			account.get(1).setText("Pw&1");
			button(portals, "Save").doClick();
			// Cleared after Save. After leaving and returning to the tab, the field must show the
			// saved password again.
			account.get(1).setText("");
		});
		select("Gas");
		select("Portals");
		assertEquals("Pw&1", onEdt(() -> account.get(1).getText()));
	}

	@Test
	public void aModuleTabShowsOnlyOnceItsModuleIsInstalled() throws Exception {
		start();
		assertFalse(tabTitles().contains("Networking"));
		// -1 is expected while no climate module is installed.
		assertEquals(-1, com.telrenix.ui.UPnPClientApplet.client.getClimateUnitType());

		standIn.installModule(ProductInfo.FID_ISY_WEB_MODULES);
		// The module only counts after the console reads the configuration again, so it reopens
		// and runs start a second time.
		reopen();
		start();
		List<String> titles = tabTitles();
		assertTrue(titles.toString(), titles.contains("Networking"));
		select("Networking");
		SwingUtilities.invokeLater(scv::newFolder);
		answer("Lights");
		for (int i = 0; i < 100 && !standIn.files.containsKey("/CONF/NET/RULES.XML"); i++)
			Thread.sleep(50);
		assertTrue(new String(standIn.files.get("/CONF/NET/RULES.XML")).contains("<folder name=\"Lights\">"));
	}
}
