/*
 * Gives the console what it shows of RCS nodes (family "3"). The node's type string chooses the
 * behavior: "05.09" gets the thermostat view, the thermostat icon and degree labels, and every
 * other type gets the responder icon and plain values. The trigger catalog is built by
 * loadTriggerCatalog, or on first use if nothing loaded it yet. A single thermostat view is made
 * by addAllViews and then shared by every thermostat node.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.UDMenuSystem;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.views.AbstractView;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

/**
 * Product driver for the RCS thermostats and load controllers (family "3"), a module the
 * controller reports as purchased: the thermostat view and the RCS trigger catalog.
 */
public class RCSProductDriver extends UDProductDriver {

	/**
	 * Passed to the base constructor; it is the key under which UDProductDrivers files this
	 * driver.
	 */
	static final String myFamilyId = "3";
	static final String THERMOSTAT_TYPE = "05.09";
	static final String LOAD_CONTROL_TYPE = "02.09";

	/**
	 * Stays null until addAllViews runs, so getLocationView returns null even for a thermostat
	 * before then.
	 */
	RCSLocationViewThermostat thermostatView;
	RCSTriggerCatalog triggerCat;

	public RCSProductDriver() {
		super(myFamilyId);
	}

	@Override
	public void loadTriggerCatalog() {
		triggerCat = new RCSTriggerCatalog();
	}

	@Override
	public boolean isModuleSupported() {
		return UDControlPoint.firstDevice.getProductInfo().isZigbeeRCSEnabled();
	}

	@Override
	public String getFormattedDeviceAddress(UDNode node) {
		return (node == null) ? "" : node.address;
	}

	@Override
	public synchronized AbstractView getLocationView(UDNode node) {
		return THERMOSTAT_TYPE.equals(node.typeReadable) ? thermostatView : null;
	}

	@Override
	public String getProductType(UDNode node) {
		return node.typeReadable;
	}

	@Override
	public String getReadableProductType(UDNode node) {
		return getDeviceDescription(node);
	}

	/**
	 * The status is the temperature control run through getLabel, so "72" reads "72°" on a
	 * thermostat but stays "72" on a load controller.
	 */
	@Override
	public String getStatus(UDNode node) {
		return getLabel(node, RCSConstants.TSTAT_TEMPERATURE, node.getAction(RCSConstants.TSTAT_TEMPERATURE));
	}

	@Override
	public boolean isController(UDNode node) {
		return false;
	}

	@Override
	public boolean isResponder(UDNode node) {
		return true;
	}

	@Override
	public ImageIcon getNodeIcon(UDNode node, Component c) {
		return THERMOSTAT_TYPE.equals(node.typeReadable) ? GUISystem.thermostatIcon : GUISystem.nodeRspIcon;
	}

	/**
	 * The view is made only once, with the device of the first call; later calls put that same
	 * instance into their tables.
	 */
	@Override
	public void addAllViews(Hashtable<String, AbstractView> viewTable, UDProxyDevice device) {
		if (thermostatView == null)
			thermostatView = new RCSLocationViewThermostat("RCS_THERMOSTAT", device);
		viewTable.put(thermostatView.getName(), thermostatView);
	}

	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node) {
		return getTriggerCatalog(node).getCatalogEntry(node);
	}

	@Override
	public UDTriggerCatalog getTriggerCatalog(UDNode node) {
		// getTriggerCatalog may run before UDProductDrivers.onTriggersLoaded, so the catalog is
		// built here on demand.
		if (triggerCat == null)
			loadTriggerCatalog();
		return triggerCat;
	}

	/**
	 * For example, "05.09" gives "RCS Thermostat", "02.09" gives "RCS Load Controller", and any
	 * other type t gives "RCS t".
	 */
	@Override
	public String getDeviceDescription(UDNode node) {
		if (THERMOSTAT_TYPE.equals(node.typeReadable))
			return "RCS Thermostat";
		if (LOAD_CONTROL_TYPE.equals(node.typeReadable))
			return "RCS Load Controller";
		return "RCS " + node.typeReadable;
	}

	@Override
	public String getLabel(UDNode node, UDControl control, Object value) {
		return getLabel(node, control.name, value);
	}

	/**
	 * Temperatures and setpoints in degrees; the other values as the controller sends them.
	 */
	@Override
	public String getLabel(UDNode node, String control, Object value) {
		// A null or empty value returns "" before the control is looked at; a non-empty value
		// needs a non-null control.
		if (value == null || value.toString().length() == 0)
			return "";
		// Setpoints get the degree sign on any RCS node, but the temperature gets it only on
		// thermostats: ST "68" on "05.09" gives "68°", while on "02.09" it gives "68".
		if (control.equals(RCSConstants.TSTAT_HEAT_SETPOINT) || control.equals(RCSConstants.TSTAT_COOL_SETPOINT)
				|| (control.equals(RCSConstants.TSTAT_TEMPERATURE) && THERMOSTAT_TYPE.equals(node.typeReadable)))
			return value + "\u00b0";
		return value.toString();
	}

	/**
	 * RCS nodes have no device menu, menu actions or property factory, so these return null, do
	 * nothing or return false.
	 */
	@Override
	public JMenu getDeviceMenu() {
		return null;
	}

	@Override
	public void refreshDeviceMenuItems(UDMenuSystem menuSys) {
	}

	@Override
	public boolean onDeviceMenuAction(String action, UDMenuSystem menuSys) {
		return false;
	}

	@Override
	public UDPropertyFactory getPropertyFactory(UDNode node) {
		return null;
	}
}
