package com.telrenix.ui.driver;

import java.util.Hashtable;

import com.telrenix.device.model.UDNode;

/**
 * The product drivers by family id.
 */
public class UDProductDrivers {

	private static final UDProductDrivers instance = new UDProductDrivers();

	private final Hashtable<String, UDProductDriver> drivers = new Hashtable<String, UDProductDriver>();

	public static UDProductDrivers getInstance() {
		return instance;
	}

	/**
	 * null when no driver is registered for family.
	 */
	public UDProductDriver getDriver(String family) {
		return family == null ? null : drivers.get(family);
	}

	public UDProductDriver getDriver(UDNode node) {
		return getDriver(node.getFamilyId());
	}
}
