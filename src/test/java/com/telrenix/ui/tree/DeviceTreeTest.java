/*
 * Tests the device tree, the EM3 driver and node notes after connecting to standIn. Tree entries
 * are looked up by node address. A rename on the device and an ST event sent from standIn must
 * both show up in the tree or in the selected node's view, which the tests poll with until. The
 * notes test runs the dialog from a second thread and saves a location that the device then
 * returns. The registry test checks EM3 labels for known and unknown node kinds, and that a
 * non-EM3 node gets no driver.
 */
package com.telrenix.ui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.UDNodeProperties;
import com.telrenix.ui.StandInTestBase;
import com.telrenix.ui.d2d.NCAEntry;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.driver.UDProductDrivers;
import com.telrenix.ui.driver.udi.em3.EM3LocationView;
import com.telrenix.ui.driver.udi.em3.EM3ProductDriver;
import com.telrenix.upnp.UDProxyDevice;
import com.torriren.insteon.client.InsteonNLS;

import nanoxml.XMLElement;

/**
 * The device tree, the EM3 driver's views and catalog through the registry, and node notes,
 * against the stand-in.
 */
public class DeviceTreeTest extends StandInTestBase {

	@Test
	public void treeShowsTheNodesAndFollowsARename() throws Exception {
		UDProxyDevice device = connected();
		UDTreeNode lamp = entry("11 22 33 1");
		assertEquals("Lamp", lamp.name);
		// The lamp sits under the tree entry with id 30001.
		assertEquals("30001", ((UDTreeNode) lamp.getParent()).id);
		assertEquals("Energy Monitor", InsteonNLS.getDeviceDescription(device.getNode("EM3_1")));
		// The rename reaches the tree asynchronously, so the name is polled rather than read once.
		assertTrue(device.renameNode("11 22 33 1", "Desk Lamp"));
		until(() -> "Desk Lamp".equals(lamp.name));
	}

	@Test
	public void selectingAnEM3NodeShowsItsValueAndFollowsItsEvents() throws Exception {
		connected();
		UDTreeNode monitor = entry("EM3_1");
		SwingUtilities.invokeAndWait(() -> tree().setSelectionPath(new TreePath(monitor.getPath())));
		UDProductDriver driver = UDProductDrivers.getInstance().getDriver(monitor.getNode());
		EM3LocationView view = (EM3LocationView) driver.getLocationView(monitor.getNode());
		JLabel usage = view.majorStatusLab[0];
		until(() -> view.isShowing() && usage.getText().contains("0.00"));
		// An ST value of 1234 shows as 12.34 Watts, the raw value over 100.
		standIn.event("ST", "1234", "EM3_1", "");
		until(() -> usage.getText().contains("12.34") && usage.getText().contains("Watts"));
	}

	@Test
	public void notesLoadAndSave() throws Exception {
		UDProxyDevice device = connected();
		UDTreeNode lamp = entry("11 22 33 1");
		// openNotes runs off the test thread so that the loop below can fill in and save the
		// dialog; join then waits up to 5 seconds for it to end.
		Thread notes = new Thread(() -> tree().openNotes(lamp));
		notes.start();
		until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof UDNodePropertiesDialog && w.isShowing()) {
					find((UDNodePropertiesDialog) w, JTextField.class).get(0).setText("Study");
					button(w, "Save").doClick();
					return true;
				}
			return false;
		});
		notes.join(5000);
		UDNodeProperties saved = device.getNodeProperties("11 22 33 1");
		assertEquals("Study", saved.getLocation());
	}

	@Test
	public void registryGivesTheEM3DriverAndItsCatalogEntry() throws Exception {
		UDProxyDevice device = connected();
		UDNode channel = device.getNode("EM3_2");
		UDProductDriver driver = UDProductDrivers.getInstance().getDriver(channel);
		assertTrue(driver instanceof EM3ProductDriver);
		UDTriggerCatalogEntry entry = driver.getCatalogEntry(channel);
		// The last status value is the power factor; value 100 is named "1.00".
		NCAEntry pf = entry.statusValues.get(entry.statusValues.size() - 1);
		assertEquals("Power Factor 1.00", pf.getName());
		assertEquals("100", pf.getValue());
		// For EM3_3 the raw 2350 is labelled 23.50°.
		assertEquals("23.50\u00b0", driver.getLabel(device.getNode("EM3_3"), (UDControl) null, "2350"));
		// a node of the EM3 family whose kind this console does not know
		XMLElement x = new XMLElement();
		x.parseString("<node><address>EM3_9</address><name>Other</name><type>7.9.0.0</type><family>7</family></node>");
		UDNode other = new UDNode(x, device);
		assertEquals(null, driver.getLocationView(other));
		assertEquals("12.34 Watts", driver.getLabel(other, device.controls.get("ST"), "1234"));
		// The lamp belongs to no registered driver, so the lookup gives null.
		assertEquals(null, UDProductDrivers.getInstance().getDriver(device.getNode("11 22 33 1")));
	}
}
