package com.telrenix.device.model;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import com.telrenix.common.Constants;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * A group (scene) shared by the controllers, or a controller's root group, read from its
 * &lt;group&gt; element of the node list:
 * <pre>
 * &lt;group flag="132"&gt;&lt;address&gt;2002&lt;/address&gt;&lt;name&gt;Evening&lt;/name&gt;
 *   &lt;members&gt;&lt;link type="16"&gt;11 22 33 1&lt;/link&gt;&lt;/members&gt;&lt;/group&gt;
 * </pre>
 * Its members are kept per controller; a member's link type is its role (16: controller).
 */
public class UDGroup extends UDNode {

	/**
	 * The member addresses, by the controller they belong to.
	 */
	public Map<Object, Set<String>> deviceNodes = new Hashtable<Object, Set<String>>();
	/**
	 * The link type of each member, by address.
	 */
	public Map<String, String> groupNodeFlags = new Hashtable<String, String>();

	/**
	 * This group has no devices or members until addDevice, addNode or addNodes is called.
	 */
	public UDGroup(String address, String name) {
		super(address, name);
	}

	public UDGroup(XMLElement e, UDProxyDevice device) {
		super(e, device);
		for (Object o : e.getChildren())
			if (((XMLElement) o).getTagName().equals("members"))
				processElement((XMLElement) o, device);
	}

	/**
	 * Adds the &lt;link type="n"&gt;address&lt;/link&gt; children as members of device.
	 */
	public void processElement(XMLElement members, UDProxyDevice device) {
		for (Object o : members.getChildren()) {
			XMLElement link = (XMLElement) o;
			addNode(link.getContents(), device);
			// Roles are kept by address alone, so one address under two controllers shares a role.
			// A link without a type attribute gets "0".
			groupNodeFlags.put(link.getContents(), link.getStringAttribute("type", "0"));
		}
	}

	/**
	 * device must not be null, since a Hashtable rejects null keys.
	 */
	public void addDevice(Object device) {
		// A device already here keeps its member set.
		if (!deviceNodes.containsKey(device))
			deviceNodes.put(device, new HashSet<String>());
	}

	public void removeDevice(UDProxyDevice device) {
		// The roles of its members stay in groupNodeFlags.
		deviceNodes.remove(device);
	}

	public boolean hasNoDevices() {
		return deviceNodes.isEmpty();
	}

	public void addNodes(Set<String> addresses, Object device) {
		addDevice(device);
		// With null addresses, the device is still added, with an empty set.
		if (addresses != null)
			deviceNodes.get(device).addAll(addresses);
	}

	public void addNode(String address, UDProxyDevice device) {
		addDevice(device);
		deviceNodes.get(device).add(address);
	}

	public void removeNode(String address, UDProxyDevice device) {
		Set<String> nodes = deviceNodes.get(device);
		// The role is dropped only when the address was a member of that device.
		if (nodes != null && nodes.remove(address))
			groupNodeFlags.remove(address);
	}

	/**
	 * False when the node is not a member of device here.
	 */
	public boolean setRole(String address, String role, UDProxyDevice device) {
		// A role is set only for a node that is already a member.
		if (!isMemberOf(address, device))
			return false;
		groupNodeFlags.put(address, role);
		return true;
	}

	public int getRole(String address, UDProxyDevice device) {
		try {
			// A missing or non-numeric role reads as 0.
			return Integer.parseInt(groupNodeFlags.get(address));
		} catch (Exception e) {
			return 0;
		}
	}

	public boolean isMemberOf(String address, UDProxyDevice device) {
		Set<String> nodes = deviceNodes.get(device);
		return nodes != null && nodes.contains(address);
	}

	public boolean isNodeMaster(String address, UDProxyDevice device) {
		// A node is a master only when it is a member of device and its role has the
		// NODE_IS_MASTER bit.
		return isMemberOf(address, device) && (getRole(address, device) & Constants.NODE_IS_MASTER) != 0;
	}

	public boolean isRootNode() {
		// flag comes from UDNode.setNodeFlag.
		return (flag & Constants.NODE_IS_ROOT) != 0;
	}
}
