package com.telrenix.ui;

import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import com.telrenix.common.Constants;
import com.telrenix.common.UDUtil;
import com.telrenix.common.properties.UDProperty;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.IModelChangeListener;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDFolder;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.tree.UDTree;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * The console's model listener: the controller's connection and status reach the status bar,
 * node power information reaches the Configuration tab, the folders, groups and nodes and their
 * changes reach the device tree and the view it shows, and node type changes the drivers.
 */
class ModelListener implements IModelChangeListener {

	/**
	 * The controller that went offline last.
	 */
	private UDProxyDevice wentOffLine = null;

	/**
	 * On the event dispatch thread, once the tree is there.
	 */
	private static void onTree(final Consumer<UDTree> change) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (UPnPClientApplet.client != null && UPnPClientApplet.client.tree != null)
					change.accept(UPnPClientApplet.client.tree);
			}
		});
	}

	@Override
	public void onNodeDevicePropertyChanged(UDProxyDevice device, UDNode node, UDProperty<?> property) {
	}

	@Override
	public void onNodeDevicePropertiesRefreshed(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNodeDevicePropertiesRefreshedComplete(UDProxyDevice device) {
	}

	@Override
	public void onNewDevice(UDProxyDevice device) {
	}

	@Override
	public void onSystemConfigChanged(UDProxyDevice device, String event, XMLElement eventInfo) {
	}

	@Override
	public void onInternetAccessUpdated(UDProxyDevice device, String siteAddress, String status) {
	}

	@Override
	public void onDeviceSpecific(UDProxyDevice device, String event, String node, XMLElement eventInfo) {
	}

	@Override
	public void onTriggerStatus(UDProxyDevice device, String status, XMLElement eventInfo) {
	}

	@Override
	public void onProgress(UDProxyDevice device, String progress, XMLElement eventInfo) {
	}

	@Override
	public void onLinkerEvent(UDProxyDevice device, String event, XMLElement eventInfo) {
	}

	@Override
	public void onModelChanged(UDProxyDevice device, UDControl control, Object value, UDNode node) {
		onTree(tree -> tree.onChanged(device, control, value, node));
	}

	@Override
	public void onDeviceOffLine(UDProxyDevice device) {
		wentOffLine = device;
		UPnPClientApplet.showStatus(NLS.ELK.SystemConnected.DISCONNECTED, GUISystem.offlineIcon);
	}

	/**
	 * A controller that comes back online is not logged in: the start's steps run again.
	 */
	@Override
	public void onDeviceOnLine(final UDProxyDevice device) {
		UPnPClientApplet.showStatus(NLS.ELK.SystemConnected.CONNECTED, GUISystem.onlineIcon);
		final UPnPClientApplet client = UPnPClientApplet.client;
		if (client != null && device == wentOffLine
				&& (UDControlPoint.getAllDevicesStatus() & UDControlPoint.SOME_DEVICES_UNAUTHENTICATED) != 0)
			new Thread(() -> client.follow(device)).start();
	}

	@Override
	public void onNodeIsWritingToDevice(UDProxyDevice device, UDNode node, boolean isWriting) {
	}

	@Override
	public void onNodeHasPendingDeviceWrites(UDProxyDevice device, UDNode node, boolean hasPending) {
	}

	@Override
	public void onNodeError(UDProxyDevice device, UDNode node) {
		onTree(tree -> tree.onChanged(device, null, null, node));
	}

	@Override
	public void onNodeErrorCleared(UDProxyDevice device, UDNode node) {
		onTree(tree -> tree.onChanged(device, null, null, node));
	}

	@Override
	public void onDiscoveringNodes(UDProxyDevice device) {
	}

	@Override
	public void onNodeDiscoveryStopped(UDProxyDevice device) {
	}

	@Override
	public void onNodeToGroupRoleChanged(UDProxyDevice device, UDNode node, UDGroup group, char role) {
	}

	@Override
	public void onNodeMoved(UDProxyDevice device, UDNode node, UDGroup group, char role) {
	}

	@Override
	public void onNodeRemoved(UDProxyDevice device, String address) {
		onTree(tree -> tree.onRemoved(address));
	}

	@Override
	public void onNodeRemovedFromGroup(UDProxyDevice device, UDNode node, UDGroup group) {
	}

	@Override
	public void onNodeRevised(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNewNode(UDProxyDevice device, UDNode node) {
		onTree(tree -> tree.onPlaced(device, node));
	}

	@Override
	public void onNodeRenamed(UDProxyDevice device, UDNode node) {
		onTree(tree -> tree.onRenamed(node));
	}

	@Override
	public void onNodeEnabled(UDProxyDevice device, UDNode node, boolean enabled) {
		onTree(tree -> tree.onChanged(device, null, null, node));
	}

	@Override
	public void onNodeParentChanged(UDProxyDevice device, UDNode node, UDNode parent) {
		// the node's own parent field changes only after the listeners have heard of it
		String address = parent == null ? null : parent.address;
		onTree(tree -> tree.onPlaced(device, node, address));
	}

	@Override
	public void onNewFolder(UDProxyDevice device, UDFolder folder) {
		onTree(tree -> tree.onPlaced(device, folder));
	}

	@Override
	public void onFolderRenamed(UDProxyDevice device, UDFolder folder) {
		onTree(tree -> tree.onRenamed(folder));
	}

	@Override
	public void onFolderRemoved(UDProxyDevice device, String address) {
		onTree(tree -> tree.onRemoved(address));
	}

	@Override
	public void onNodePowerInfoChanged(UDProxyDevice device, UDNode node) {
		if (UPnPClientApplet.client != null && UPnPClientApplet.client.scv != null)
			UPnPClientApplet.client.scv.onNodePowerInfoChanged(device, node);
	}

	@Override
	public void onNodeDeviceIdChanged(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNodeSupportedTypeInfoChanged(UDProxyDevice device, String address) {
		if (UPnPClientApplet.client != null && UPnPClientApplet.client.productDrivers != null)
			for (UDProductDriver driver : UPnPClientApplet.client.productDrivers.getDrivers())
				driver.onNodeSupportedTypeInfoChanged(device, address);
	}

	@Override
	public void onNetworkRenamed(UDProxyDevice device, String name) {
		onTree(tree -> tree.onNetworkRenamed(name));
	}

	@Override
	public void onNewGroup(UDProxyDevice device, UDGroup group) {
		onTree(tree -> tree.onPlaced(device, group));
	}

	@Override
	public void onGroupRenamed(UDProxyDevice device, UDGroup group) {
		onTree(tree -> tree.onRenamed(group));
	}

	@Override
	public void onGroupRemoved(UDProxyDevice device, String address) {
		onTree(tree -> tree.onRemoved(address));
	}

	@Override
	public void onSystemStatus(UDProxyDevice device, String status) {
		final int st = UDUtil.parseInteger(status, Constants.DEV_ST_READY);
		// on the event dispatch thread, after the status changes queued before it
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				GUISystem.setBusy(st != Constants.DEV_ST_READY);
				if (st != Constants.DEV_ST_READY && st != Constants.DEV_ST_BUSY)
					GUISystem.setStatus(NLS.getSystemStatus(st), null);
			}
		});
	}
}
