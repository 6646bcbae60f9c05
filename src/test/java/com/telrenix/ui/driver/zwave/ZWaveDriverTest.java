/*
 * Tests the Z-Wave driver through the console's menu bar, device tree popup, dialogs and location
 * view. Each test installs the Z-Wave module on standIn before connected(), except the one that
 * checks the menu is absent without it. Menu items are found by action command, either in the
 * "Z-Wave" menu bar entry, opened repeatedly until the item appears, or in a node's right-click
 * popup. Clicks and edits run on the event dispatch thread. The tests then wait on standIn's
 * received requests with awaitReceived and on the UI with until. Actions that open a dialog run
 * through invokeLater so that the test thread can find the dialog and answer it.
 */
package com.telrenix.ui.driver.zwave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.ProductInfo;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.StandInTestBase;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.driver.UDProductDrivers;
import com.telrenix.ui.tree.UDTreeNode;

/**
 * The Z-Wave driver through the console's menu bar, tree and dialogs, against the stand-in with
 * the Z-Wave module installed by the test.
 */
public class ZWaveDriverTest extends StandInTestBase {

	/**
	 * Only the menu bar's top-level entries are searched; null when no "Z-Wave" menu exists, which
	 * withoutTheModuleThereIsNoZWaveMenu relies on.
	 */
	private JMenu zwaveMenu() {
		for (Component c : GUISystem.udFrame.getJMenuBar().getComponents())
			if (c instanceof JMenu && ((JMenu) c).getText().equals("Z-Wave"))
				return (JMenu) c;
		return null;
	}

	/** The item of this action command in menu or its sub menus. */
	private static JMenuItem item(JMenu menu, String command) {
		// Depth-first: a match inside a submenu is returned before later items at this level, and
		// items are matched by action command, not by their text.
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu && item((JMenu) c, command) != null)
				return item((JMenu) c, command);
			if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand()))
				return (JMenuItem) c;
		}
		return null;
	}

	/** The device menu's item once the dongle has reported itself, as the menu is opened. */
	private JMenuItem deviceMenuItem(String command) throws Exception {
		JMenuItem[] found = new JMenuItem[1];
		until(() -> {
			JMenu menu = zwaveMenu();
			// Selecting and then deselecting the menu is how it is opened and closed here, so its
			// items are rebuilt each round until the wanted command shows up.
			menu.setSelected(true);
			menu.setSelected(false);
			return (found[0] = item(menu, command)) != null;
		});
		return found[0];
	}

	/** The showing dialog with this title. */
	private static JDialog dialog(String title) {
		// Only showing dialogs count, so a dialog that has closed gives null, which the discovery
		// test waits for.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	private UDNode connectedWithZWave(String node) {
		standIn.installModule(ProductInfo.FID_ISY_ZWAVE);
		return connected().getNode(node);
	}

	@Test
	public void addDeviceIncludesWhileTheProgressShowsAndTheNodeAppears() throws Exception {
		connectedWithZWave("ZW002_1");
		JMenuItem include = deviceMenuItem("ZWAVE:LINK:INCLUDE");
		SwingUtilities.invokeAndWait(include::doClick);
		// The request text equals the bare name, so inclusion is started with no parameters.
		assertEquals("IncludeDevice", awaitReceived("IncludeDevice"));
		// Inclusion is still running while the progress dialog is up, and the new node ZW005_1
		// must reach the tree in that time.
		until(() -> dialog("Device Discovery") != null && entry("ZW005_1") != null);
		// Cancel ends inclusion with StopIncludeExclude, and the dialog closes afterwards.
		SwingUtilities.invokeAndWait(() -> button(dialog("Device Discovery"), "Cancel").doClick());
		awaitReceived("StopIncludeExclude");
		until(() -> dialog("Device Discovery") == null);
	}

	@Test
	public void quickConfigurationQueriesAndSetsAParameter() throws Exception {
		UDNode dimmer = connectedWithZWave("ZW002_1");
		UDTreeNode entry = entry(dimmer.address);
		// invokeLater lets the test thread go on to find and drive the parameter dialog while the
		// node action runs.
		SwingUtilities.invokeLater(() -> UDProductDrivers.getInstance().getDriver(dimmer).onNodeMenuAction("ZWAVE:QUICK:CONFIG", entry));
		until(() -> dialog("Z-Wave Configuration Parameters") != null);
		JDialog d = dialog("Z-Wave Configuration Parameters");
		SwingUtilities.invokeAndWait(() -> {
			// Parameter 3, size 2 and value 300 are what the SetConfigParam request must carry as
			// "param=3, size=2, value=300".
			find(d, JComboBox.class).get(0).setSelectedItem("3");
			find(d, JComboBox.class).get(1).setSelectedItem("2");
			find(d, JSpinner.class).get(0).setValue(300);
			button(d, "Set").doClick();
		});
		assertTrue(awaitReceived("SetConfigParam").contains("param=3, size=2, value=300"));
		// Clearing the received requests lets the next wait match only the query.
		standIn.received.clear();
		SwingUtilities.invokeAndWait(() -> {
			// Zeroing the spinner first means reading 300 back afterwards can only come from the
			// Query answer.
			find(d, JSpinner.class).get(0).setValue(0);
			button(d, "Query").doClick();
		});
		awaitReceived("QueryConfigParam");
		until(() -> Integer.valueOf(300).equals(find(d, JSpinner.class).get(0).getValue()));
	}

	@Test
	public void versionShowsTheThreeVersions() throws Exception {
		connectedWithZWave("ZW002_1");
		JMenuItem version = deviceMenuItem("ZWAVE:VERSION");
		SwingUtilities.invokeAndWait(version::doClick);
		// answer(null) gives the shown message, whose text must hold the three versions 4.55, 3
		// and 2.1.
		String shown = answer(null).getMessage().toString();
		assertTrue(shown, shown.contains("4.55") && shown.contains(">3<") && shown.contains("2.1"));
	}

	@Test
	public void nodePopupRepairsLinksAndRemovesAFailedNode() throws Exception {
		UDNode lock = connectedWithZWave("ZW004_1");
		UDTreeNode entry = entry(lock.address);
		JPopupMenu[] popup = new JPopupMenu[1];
		SwingUtilities.invokeAndWait(() -> {
			TreePath path = new TreePath(entry.getPath());
			Rectangle row = tree().getPathBounds(path);
			// A right-button press flagged as popup trigger, 5 pixels inside the node's row, opens
			// the node's popup menu in the frame's layered pane.
			tree().dispatchEvent(new MouseEvent(tree(), MouseEvent.MOUSE_PRESSED, 0, 0, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
			popup[0] = find(GUISystem.udFrame.getLayeredPane(), JPopupMenu.class).get(0);
		});
		// The popup's first component is taken to be the Z-Wave submenu.
		JMenu zwave = (JMenu) popup[0].getComponent(0);
		SwingUtilities.invokeAndWait(() -> item(zwave, "ZWAVE:REPAIR:NODE").doClick());
		assertEquals("RepairLinks {id=ZW004_1}", awaitReceived("RepairLinks"));
		// invokeLater because removing a failed node asks for confirmation, which answer(null)
		// then handles.
		SwingUtilities.invokeLater(() -> item(zwave, "ZWAVE:REMOVE:FAILED:NODE").doClick());
		answer(null);
		assertEquals("RemoveFailedNode {id=ZW004_1}", awaitReceived("RemoveFailedNode"));
		// After removal the node leaves the tree.
		until(() -> entry("ZW004_1") == null);
	}

	@Test
	public void thermostatViewShowsItsValuesAndSendsTheHeatSetpoint() throws Exception {
		UDNode thermostat = connectedWithZWave("ZW003_1");
		UDTreeNode entry = entry(thermostat.address);
		SwingUtilities.invokeAndWait(() -> tree().setSelectionPath(new TreePath(entry.getPath())));
		ZWaveLocationView view = (ZWaveLocationView) UDProductDrivers.getInstance().getDriver(thermostat).getLocationView(thermostat);
		// In this view index 0 shows 70 °F and index 1 shows 68 °F; the spinner drives the value
		// at index 1.
		until(() -> view.isShowing() && view.majorStatusLab[0].getText().contains("70 \u00b0F")
				&& view.majorStatusLab[1].getText().contains("68 \u00b0F"));
		SwingUtilities.invokeAndWait(() -> find(view, JSpinner.class).get(0).setValue(69));
		assertTrue(awaitReceived("UDIService").contains("control=CLISPH, action=69"));
		until(() -> view.majorStatusLab[1].getText().contains("69 \u00b0F"));
	}

	@Test
	public void catalogEntryIsBuiltFromTheNodeInformation() throws Exception {
		UDNode dimmer = connectedWithZWave("ZW002_1");
		UDTriggerCatalogEntry entry = UDProductDrivers.getInstance().getDriver(dimmer).getCatalogEntry(dimmer);
		// The dimmer's actions must include a DON command at 50, built from the node information.
		assertTrue(entry.actionValues.stream().anyMatch(e -> e.getCmd().startsWith("DON") && "50".equals(e.getValue())));
		assertTrue(entry.statusValues.stream().anyMatch(e -> e.getCmd().startsWith("ST")));
	}

	@Test
	public void withoutTheModuleThereIsNoZWaveMenu() throws Exception {
		connected();
		assertNull(zwaveMenu());
	}
}
