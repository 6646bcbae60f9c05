package com.telrenix.ui.tree;

import com.telrenix.device.model.UDNode;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

/**
 * A folder, group or node of the controller in the device tree.
 */
@SuppressWarnings("serial")
public class UDTreeNode extends UDTreeNodeBase {

	public UDTreeNode(UDNode node, UDProxyDevice device) {
		super(node.address, node.name, device);
	}

	/**
	 * The controller's node, group or folder; null once it is gone.
	 */
	public UDNode getNode() {
		// Looked up on every call by address: device nodes first, then groups, then folders. The
		// first match wins.
		UDNode node = device.getNode(id);
		if (node == null)
			node = UDControlPoint.groups.get(id);
		return node != null ? node : UDControlPoint.folders.get(id);
	}
}
