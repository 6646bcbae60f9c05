package com.telrenix.device.model;

import java.util.Hashtable;

import com.telrenix.common.Constants;
import com.telrenix.upnp.UDIEventProcessor;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * A node of a controller, read from its &lt;node&gt; element of the node list:
 * <pre>
 * &lt;node flag="128"&gt;&lt;address&gt;11 22 33 1&lt;/address&gt;&lt;name&gt;Lamp&lt;/name&gt;&lt;type&gt;1.32.65.0&lt;/type&gt;
 *   &lt;family&gt;7&lt;/family&gt;&lt;enabled&gt;true&lt;/enabled&gt;&lt;pnode&gt;11 22 33 1&lt;/pnode&gt;
 *   &lt;parent type="3"&gt;1234&lt;/parent&gt;&lt;property id="ST" value="255"/&gt;&lt;/node&gt;
 * </pre>
 * family is absent, 0 or 1 (Insteon) for the default family. Events then keep the states of
 * its controls.
 */
public class UDNode implements Comparable<UDNode> {

	public String address = null;
	public String name = null;
	public String uuid = null;
	public String type = null;
	/**
	 * The category and sub category of type in hexadecimal, "05.09" for the type 5.9.1.0.
	 */
	public String typeReadable = null;
	/**
	 * A node counts as enabled until an enabled child says otherwise.
	 */
	public boolean isEnabled = true;
	public String parent = null;
	public int parentType = 0;

	protected String family = null;
	protected String primaryNode = null;
	protected String formattedDeviceId = null;
	protected UDDeviceType deviceType = null;
	/**
	 * The node type a driver works out for the node, such as a Z-Wave lock's; null until set.
	 */
	protected String customType = null;
	/**
	 * The bits of Constants NODE_IS_*, as last given to setNodeFlag.
	 */
	protected char flag = 0;
	protected int deviceClass = 0;
	protected int wattage = 0;
	protected int dcPeriod = 0;
	private boolean isInError = false;
	private boolean isWritingToDevice = false;
	private boolean hasPendingDeviceWrites = false;

	/**
	 * The last value of each control, by control name.
	 */
	protected final Hashtable<String, String> states = new Hashtable<String, String>();

	public UDNode(String address, String name) {
		this.address = address;
		this.name = name;
	}

	public UDNode(XMLElement e, UDProxyDevice device) {
		// Fields the element lacks keep the defaults above.
		revise(e, device);
	}

	/**
	 * Reads every child the element holds; the ones it lacks keep their values.
	 */
	public void revise(XMLElement e, UDProxyDevice device) {
		for (Object o : e.getChildren()) {
			XMLElement c = (XMLElement) o;
			String tag = c.getTagName();
			String text = c.getContents();
			if (tag.equals("address"))
				address = text;
			else if (tag.equals("name"))
				name = text;
			else if (tag.equals("type"))
				setType(text);
			else if (tag.equals("family"))
				family = text;
			else if (tag.equals("enabled"))
				isEnabled = text.equalsIgnoreCase("true");
			else if (tag.equals("devtype"))
				deviceType = new UDDeviceType(c);
			else if (tag.equals("pnode"))
				primaryNode = text;
			else if (tag.equals("parent")) {
				parent = text;
				// With no type attribute, parentType is 0.
				parentType = c.getIntAttribute("type", 0);
			} else if (tag.equals("property"))
				states.put(c.getStringAttribute("id"), c.getStringAttribute("value", ""));
			else
				readPowerInfo(c);
		}
	}

	/**
	 * The power information of a "PI" event: deviceClass, wattage and dcPeriod.
	 */
	public void refresh(UDProxyDevice device, XMLElement powerInfo) {
		for (Object o : powerInfo.getChildren())
			readPowerInfo((XMLElement) o);
	}

	private void readPowerInfo(XMLElement c) {
		try {
			// A value that is not a number keeps the previous one.
			if (c.getTagName().equals("deviceClass"))
				deviceClass = Integer.parseInt(c.getContents());
			else if (c.getTagName().equals("wattage"))
				wattage = Integer.parseInt(c.getContents());
			else if (c.getTagName().equals("dcPeriod"))
				dcPeriod = Integer.parseInt(c.getContents());
		} catch (NumberFormatException e) {
		}
	}

	public int getDeviceClass() {
		return deviceClass;
	}

	public int getWattage() {
		return wattage;
	}

	/**
	 * The duty cycle period.
	 */
	public int getDcPeriod() {
		return dcPeriod;
	}

	/**
	 * type as the controller writes it, 1.32.65.0: it is kept as one character per number
	 * (category, sub category, version, ...), as the Insteon helpers read it.
	 */
	public void setType(String type) {
		// If a part is not a number, or type is null, the text is kept as given.
		this.type = type;
		try {
			StringBuilder chars = new StringBuilder();
			for (String part : type.split("\\."))
				chars.append((char) Integer.parseInt(part));
			this.type = chars.toString();
		} catch (RuntimeException e) {
		}
		typeReadable = this.type == null || this.type.length() < 2 ? this.type
				: String.format("%02X.%02X", (int) this.type.charAt(0), (int) this.type.charAt(1)); //$NON-NLS-1$
	}

	/**
	 * The last value of the control, null when none came.
	 */
	public String getAction(String control) {
		return states.get(control);
	}

	/**
	 * Nodes sort by address, so the nodes of one device follow its primary node.
	 */
	@Override
	public int compareTo(UDNode other) {
		// The comparison is by string, so "9" sorts after "10". A null address compares as "null"
		// instead of throwing.
		return String.valueOf(address).compareTo(String.valueOf(other.address));
	}

	/**
	 * The node flags of Constants: NODE_IS_DEVICE_PRIMARY, NODE_IS_IN_ERR, ...
	 */
	public void setNodeFlag(char flag, UDProxyDevice device) {
		this.flag = flag;
		// Each new flag resets isInError from its NODE_IS_IN_ERR bit, overriding any earlier
		// setIsInError.
		isInError = (flag & Constants.NODE_IS_IN_ERR) != 0;
	}

	/**
	 * Keeps value as the state of the control; the value is handed on as it came.
	 */
	public Object updateState(UDIEventProcessor.Info info, String control, String value) {
		// Nothing is kept when control or value is null, because a Hashtable holds no nulls.
		if (control == null || value == null)
			return null;
		states.put(control, value);
		return value;
	}

	public boolean isInError() {
		return isInError;
	}

	public void setIsInError(boolean isInError) {
		this.isInError = isInError;
	}

	public void setIsWritingToDevice(boolean isWriting) {
		this.isWritingToDevice = isWriting;
	}

	public boolean getHasPendingDeviceWrites() {
		return hasPendingDeviceWrites;
	}

	public void setHasPendingDeviceWrites(boolean hasPending) {
		this.hasPendingDeviceWrites = hasPending;
	}

	public void setFormattedDeviceId(String id) {
		this.formattedDeviceId = id;
	}

	public boolean isDevicePrimaryNode() {
		return (flag & Constants.NODE_IS_DEVICE_PRIMARY) != 0;
	}

	/**
	 * The address of the primary node of this node's device.
	 */
	public String getPrimaryNode() {
		return primaryNode;
	}

	/**
	 * null for the default family when the node list names none.
	 */
	public String getFamilyId() {
		return family;
	}

	/**
	 * null when the node list gives the node no device type.
	 */
	public UDDeviceType getDeviceType() {
		return deviceType;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	public boolean isDefaultFamilyId() {
		// Absent, "0" and "1" all mean the default family.
		return family == null || family.equals("0") || family.equals("1");
	}
}
