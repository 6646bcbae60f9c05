package com.telrenix.ui;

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
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * The console's model listener: the controller's connection and status reach the status bar,
 * and node power information reaches the Configuration tab.
 */
class ModelListener implements IModelChangeListener {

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
	}

	@Override
	public void onDeviceOffLine(UDProxyDevice device) {
		UPnPClientApplet.showStatus(NLS.ELK.SystemConnected.DISCONNECTED, GUISystem.offlineIcon);
	}

	@Override
	public void onDeviceOnLine(UDProxyDevice device) {
		UPnPClientApplet.showStatus(NLS.ELK.SystemConnected.CONNECTED, GUISystem.onlineIcon);
	}

	@Override
	public void onNodeIsWritingToDevice(UDProxyDevice device, UDNode node, boolean isWriting) {
	}

	@Override
	public void onNodeHasPendingDeviceWrites(UDProxyDevice device, UDNode node, boolean hasPending) {
	}

	@Override
	public void onNodeError(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNodeErrorCleared(UDProxyDevice device, UDNode node) {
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
	}

	@Override
	public void onNodeRemovedFromGroup(UDProxyDevice device, UDNode node, UDGroup group) {
	}

	@Override
	public void onNodeRevised(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNewNode(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNodeRenamed(UDProxyDevice device, UDNode node) {
	}

	@Override
	public void onNodeEnabled(UDProxyDevice device, UDNode node, boolean enabled) {
	}

	@Override
	public void onNodeParentChanged(UDProxyDevice device, UDNode node, UDNode parent) {
	}

	@Override
	public void onNewFolder(UDProxyDevice device, UDFolder folder) {
	}

	@Override
	public void onFolderRenamed(UDProxyDevice device, UDFolder folder) {
	}

	@Override
	public void onFolderRemoved(UDProxyDevice device, String address) {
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
	}

	@Override
	public void onNetworkRenamed(UDProxyDevice device, String name) {
	}

	@Override
	public void onNewGroup(UDProxyDevice device, UDGroup group) {
	}

	@Override
	public void onGroupRenamed(UDProxyDevice device, UDGroup group) {
	}

	@Override
	public void onGroupRemoved(UDProxyDevice device, String address) {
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
