/*
 * Callbacks a listener implements to hear of changes on a controller. Each one takes first the
 * UDProxyDevice the change belongs to, so one listener can follow several controllers. Most
 * callbacks pass the model object (UDNode, UDGroup, UDFolder), while the removal callbacks pass
 * only its address as a String.
 */
package com.telrenix.device.model;

import com.telrenix.common.properties.UDProperty;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * Follows the controllers' model: devices, nodes, groups, folders and their states, as the
 * control point decodes them from the events.
 */
public interface IModelChangeListener {

	public void onNodeDevicePropertyChanged(UDProxyDevice device, UDNode node, UDProperty<?> property);

	public void onNodeDevicePropertiesRefreshed(UDProxyDevice device, UDNode node);

	/**
	 * Takes no node, so it reports on the device as a whole rather than on one node.
	 */
	public void onNodeDevicePropertiesRefreshedComplete(UDProxyDevice device);

	public void onNewDevice(UDProxyDevice device);

	/**
	 * The raw event element is handed over unparsed, and the listener reads what it needs from
	 * eventInfo, as it does in onDeviceSpecific, onTriggerStatus, onProgress and onLinkerEvent.
	 */
	public void onSystemConfigChanged(UDProxyDevice device, String event, XMLElement eventInfo);

	public void onInternetAccessUpdated(UDProxyDevice device, String siteAddress, String status);

	public void onDeviceSpecific(UDProxyDevice device, String event, String node, XMLElement eventInfo);

	public void onTriggerStatus(UDProxyDevice device, String status, XMLElement eventInfo);

	public void onProgress(UDProxyDevice device, String progress, XMLElement eventInfo);

	public void onLinkerEvent(UDProxyDevice device, String event, XMLElement eventInfo);

	/**
	 * value is typed only as Object, so a listener must check its class before casting it.
	 */
	public void onModelChanged(UDProxyDevice device, UDControl control, Object value, UDNode node);

	public void onDeviceOffLine(UDProxyDevice device);

	public void onDeviceOnLine(UDProxyDevice device);

	/**
	 * The flag reports both states, so the same callback both sets and clears it.
	 */
	public void onNodeIsWritingToDevice(UDProxyDevice device, UDNode node, boolean isWriting);

	public void onNodeHasPendingDeviceWrites(UDProxyDevice device, UDNode node, boolean hasPending);

	/**
	 * Setting and clearing an error come as two separate callbacks, unlike the writing flags
	 * above.
	 */
	public void onNodeError(UDProxyDevice device, UDNode node);

	public void onNodeErrorCleared(UDProxyDevice device, UDNode node);

	public void onDiscoveringNodes(UDProxyDevice device);

	public void onNodeDiscoveryStopped(UDProxyDevice device);

	public void onNodeToGroupRoleChanged(UDProxyDevice device, UDNode node, UDGroup group, char role);

	public void onNodeMoved(UDProxyDevice device, UDNode node, UDGroup group, char role);

	public void onNodeRemoved(UDProxyDevice device, String address);

	public void onNodeRemovedFromGroup(UDProxyDevice device, UDNode node, UDGroup group);

	public void onNodeRevised(UDProxyDevice device, UDNode node);

	public void onNewNode(UDProxyDevice device, UDNode node);

	public void onNodeRenamed(UDProxyDevice device, UDNode node);

	public void onNodeEnabled(UDProxyDevice device, UDNode node, boolean enabled);

	public void onNodeParentChanged(UDProxyDevice device, UDNode node, UDNode parent);

	public void onNewFolder(UDProxyDevice device, UDFolder folder);

	public void onFolderRenamed(UDProxyDevice device, UDFolder folder);

	public void onFolderRemoved(UDProxyDevice device, String address);

	public void onNodePowerInfoChanged(UDProxyDevice device, UDNode node);

	public void onNodeDeviceIdChanged(UDProxyDevice device, UDNode node);

	/**
	 * Gets only the address, like the removal callbacks, not a UDNode.
	 */
	public void onNodeSupportedTypeInfoChanged(UDProxyDevice device, String address);

	public void onNetworkRenamed(UDProxyDevice device, String name);

	public void onNewGroup(UDProxyDevice device, UDGroup group);

	public void onGroupRenamed(UDProxyDevice device, UDGroup group);

	public void onGroupRemoved(UDProxyDevice device, String address);

	public void onSystemStatus(UDProxyDevice device, String status);
}
