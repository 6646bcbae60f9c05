package com.telrenix.ui.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import com.telrenix.upnp.UDProxyDevice;

/**
 * An entry of the device tree: the controller itself, or one of its folders, groups and nodes
 * (UDTreeNode). id is the address the controller knows it by, null for the controller.
 */
@SuppressWarnings("serial")
public class UDTreeNodeBase extends DefaultMutableTreeNode {

	public String id;
	public String name;
	public UDProxyDevice device;

	public UDTreeNodeBase(String id, String name, UDProxyDevice device) {
		this.id = id;
		this.name = name;
		this.device = device;
	}

	@Override
	public String toString() {
		// The tree shows name. After changing it, model.nodeChanged is needed for the row to
		// repaint.
		return name;
	}
}
