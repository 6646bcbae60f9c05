package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDNode;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;

/**
 * The Z-Wave catalog: each node's entry is built from its node information, which is read from
 * the controller when it isn't known yet.
 */
public class ZWaveTriggerCatalog extends UDTriggerCatalog {
	private final UZW uzw;

	public ZWaveTriggerCatalog(UZW uzw) {
		this.uzw = uzw;
	}

	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node) {
		// Type 1 is the default catalog type.
		return getCatalogEntry(node, 1);
	}

	/**
	 * null for a node without node information or of no known type.
	 */
	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node, int type) {
		if (node == null)
			return null;
		ZWaveNodeInfo info = uzw.values.getNodeInfo(node.address);
		// Unknown info makes one fetch of every node's info, then one more lookup. A node the
		// controller has no info for repeats this round trip on each call.
		if (info == null) {
			uzw.webServiceProcessor.getAllNodeInfo();
			info = uzw.values.getNodeInfo(node.address);
		}
		// A node also needs a known node type to get an entry.
		if (info == null || uzw.nodeType.getEntry(node) == null)
			return null;
		return uzw.triggerCatBuilder.createCatalogEntry(info);
	}

	@Override
	public String getCatalogMapKeyString(UDNode node) {
		// Entries are keyed by node address.
		return node.address;
	}
}
