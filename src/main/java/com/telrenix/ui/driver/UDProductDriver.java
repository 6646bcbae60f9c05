package com.telrenix.ui.driver;

import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.device.model.UDNode;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The console's support for the nodes of one product family (the family id of the node list).
 */
public abstract class UDProductDriver {

	protected final String familyId;

	public UDProductDriver(String familyId) {
		this.familyId = familyId;
	}

	public String getFamilyId() {
		return familyId;
	}

	/**
	 * The factory of the node's device properties; null when the family has none.
	 */
	public abstract UDPropertyFactory getPropertyFactory(UDNode node);

	/**
	 * The controller started looking for new nodes of this family.
	 */
	public void onDiscoveringNodes(UDProxyDevice device, String family, Integer style) {
	}

	public void onNodeDiscoveryStopped(UDProxyDevice device, String family, Integer style) {
	}
}
