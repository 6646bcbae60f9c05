package com.telrenix.ui.driver;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.telrenix.device.model.UDNode;
import com.telrenix.ui.driver.rcs.RCSProductDriver;
import com.telrenix.ui.driver.udi.em3.EM3ProductDriver;
import com.telrenix.ui.driver.zwave.ZWaveProductDriver;

/**
 * The product drivers by family id. The first getInstance, once the first controller is known,
 * creates the drivers of this console; Stop drops them with the controller.
 */
public class UDProductDrivers {

	private static UDProductDrivers instance = null;

	/**
	 * A LinkedHashMap keeps the order of registration. getDrivers and onTriggersLoaded therefore
	 * visit EM3, RCS and Z-Wave in that order.
	 */
	private final Map<String, UDProductDriver> drivers = new LinkedHashMap<String, UDProductDriver>();

	private UDProductDrivers() {
		add(new EM3ProductDriver());
		add(new RCSProductDriver());
		add(new ZWaveProductDriver());
	}

	private void add(UDProductDriver driver) {
		// If two drivers share a family id, the later one replaces the earlier one and keeps the
		// earlier one's place in the order.
		drivers.put(driver.getFamilyId(), driver);
	}

	public static synchronized UDProductDrivers getInstance() {
		if (instance == null)
			instance = new UDProductDrivers();
		return instance;
	}

	public static synchronized void Stop() {
		// The next getInstance builds new drivers. A caller that still holds the old instance
		// keeps the old drivers.
		instance = null;
	}

	/**
	 * null when no driver is registered for family.
	 */
	public UDProductDriver getDriver(String family) {
		return family == null ? null : drivers.get(family);
	}

	public UDProductDriver getDriver(UDNode node) {
		// node must not be null. A null family id gives null.
		return getDriver(node.getFamilyId());
	}

	public Collection<UDProductDriver> getDrivers() {
		return drivers.values();
	}

	/**
	 * The controller's nodes are in: each driver loads its program catalog and reads what it
	 * needs of them.
	 */
	public void onTriggersLoaded() {
		for (UDProductDriver driver : drivers.values()) {
			// The catalog is loaded before onTriggersLoaded, so the handler can read the driver's
			// own catalog.
			driver.loadTriggerCatalog();
			driver.onTriggersLoaded();
		}
	}
}
