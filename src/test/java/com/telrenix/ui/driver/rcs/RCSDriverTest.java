/*
 * Tests the RCS thermostat driver through the device tree and the driver registry. A module is
 * installed on standIn before connected() is called. Then the tests check the thermostat's
 * location view and the setpoint command it sends, the driver's unsupported state without the
 * module, and its trigger catalog entry. The last test builds a module program condition from
 * UDTriggerConditionTypeModule's combo boxes and checks the XML it writes. Views and combo boxes
 * are touched on the event dispatch thread, and until and awaitReceived wait for what the UI and
 * the controller do in their own time.
 */
package com.telrenix.ui.driver.rcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.telrenix.device.model.ProductInfo;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.StandInTestBase;
import com.telrenix.ui.UPnPClientApplet;
import com.telrenix.ui.d2d.NCAEntry;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.d2d.UDTriggerCondition;
import com.telrenix.ui.d2d.UDTriggerConditionTypeModule;
import com.telrenix.ui.driver.UDProductDrivers;
import com.telrenix.ui.modules.UDModulesMapEntry;
import com.telrenix.ui.tree.UDTreeNode;
import com.telrenix.upnp.UDControlPoint;

/**
 * The RCS thermostat driver, its catalog, and the README's module condition, against the
 * stand-in.
 */
public class RCSDriverTest extends StandInTestBase {

	@Test
	public void thermostatShowsItsSetpointsAndSendsTheHeatSetpoint() throws Exception {
		// The module must be installed before connected(), as driverIsUnsupportedWithoutTheModule
		// shows by leaving it out.
		standIn.installModule(ProductInfo.FID_ISY_ZIGBEE_RCS_MODULE);
		connected();
		UDTreeNode thermostat = entry("RCS_1");
		// Selecting the node in the tree is what puts its view on screen; the wait below requires
		// isShowing before reading the labels.
		SwingUtilities.invokeAndWait(() -> tree().setSelectionPath(new TreePath(thermostat.getPath())));
		RCSLocationViewThermostat view = (RCSLocationViewThermostat) UDProductDrivers.getInstance()
				.getDriver(thermostat.getNode()).getLocationView(thermostat.getNode());
		// The initial values are 68° on majorStatusLab[1] and 70° on majorStatusLab[0]; the heat
		// spinner changes the first of these.
		until(() -> view.isShowing() && view.majorStatusLab[1].getText().contains("68\u00b0")
				&& view.majorStatusLab[0].getText().contains("70\u00b0"));
		JSpinner heat = find(view, JSpinner.class).get(0);
		// Setting the spinner to 71 sends a CLISPH control request, and the label then follows to
		// 71° while the spinner keeps 71.
		SwingUtilities.invokeAndWait(() -> heat.setValue(71));
		assertTrue(awaitReceived("UDIService").contains("control=CLISPH"));
		until(() -> view.majorStatusLab[1].getText().contains("71\u00b0") && heat.getValue().equals(71));
	}

	@Test
	public void driverIsUnsupportedWithoutTheModule() throws Exception {
		connected();
		// With no RCS module installed, the driver looked up by "3" reports the module as
		// unsupported.
		assertFalse(UDProductDrivers.getInstance().getDriver("3").isModuleSupported());
	}

	@Test
	public void thermostatCatalogEntryHoldsItsModesAndSetpoints() throws Exception {
		standIn.installModule(ProductInfo.FID_ISY_ZIGBEE_RCS_MODULE);
		UDNode node = connected().getNode("RCS_1");
		UDTriggerCatalogEntry entry = UDProductDrivers.getInstance().getDriver(node).getCatalogEntry(node);
		// Mode action CLIMD with value "3" and status CLISPH at 68 must both be in the catalog,
		// the latter matching the setpoint the view shows.
		assertTrue(entry.actionValues.stream().anyMatch(e -> e.getCmd().equals("CLIMD") && e.getValue().equals("3")));
		assertTrue(entry.statusValues.stream().anyMatch(e -> e.getCmd().equals("CLISPH") && e.getValue().equals("68")));
	}

	@Test
	public void readmeModuleConditionGivesItsXml() throws Exception {
		standIn.installModule(ProductInfo.FID_ISY_WEATHER);
		standIn.installModule(ProductInfo.FID_ISY_ZIGBEE_RCS_MODULE);
		connected();
		String[] xml = new String[1];
		UDTriggerCatalogEntry[] thermostatEntry = new UDTriggerCatalogEntry[1];
		// Runs on the event dispatch thread because it creates and fills Swing combo boxes.
		SwingUtilities.invokeAndWait(() -> {
			// README, "Program conditions and trigger catalogs"
			java.util.Map<Integer, UDModulesMapEntry> modules = new java.util.HashMap<Integer, UDModulesMapEntry>();
			// A single module entry keyed 2 named "Climate"; that key becomes the <id>2</id> in
			// the expected XML.
			modules.put(2, new UDModulesMapEntry(2, "Climate", 2));
			UDTriggerConditionTypeModule type = new UDTriggerConditionTypeModule(modules);
			JComboBox<Object> root = new JComboBox<Object>(), channel = new JComboBox<Object>(), control = new JComboBox<Object>(),
					op = new JComboBox<Object>(), value = new JComboBox<Object>();
			// The condition takes root, control and operator from each box's selected item after
			// populating, but its value from item 110 of the value box.
			type.populateComboBoxes(root, channel, control, op, value);
			UDTriggerCondition condition = new UDTriggerCondition();
			condition.node = type.getRootValue(root.getSelectedItem());
			condition.ctlType = type.getControlValue(control.getSelectedItem());
			condition.op = (NCAEntry) op.getSelectedItem();
			condition.ctlValue = (NCAEntry) value.getItemAt(110);
			xml[0] = type.appendXml(new StringBuffer(), condition).toString();
			UDNode thermostat = UDControlPoint.firstDevice.getNode("RCS_1");
			thermostatEntry[0] = UPnPClientApplet.client.productDrivers.getDriver(thermostat).getCatalogEntry(thermostat);
		});
		// Expected: module id 2, control 1, operator "=", and action 700000 from the chosen value
		// item.
		assertEquals("<inet><id>2</id><control>1</control><op>=</op><action>700000</action></inet>", xml[0]);
	}
}
