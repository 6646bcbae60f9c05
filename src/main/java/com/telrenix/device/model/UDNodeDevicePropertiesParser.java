package com.telrenix.device.model;

import com.telrenix.common.properties.UDPropertyFactory;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * Reads node device properties and hands each to the processor. GetNodeDeviceProps replies
 * with every node's properties,
 * <pre>
 * &lt;nodes&gt;&lt;node id="11 22 33 1"&gt;&lt;property id="OL" value="255" formatted="100%" uom="51"/&gt;&lt;/node&gt;&lt;/nodes&gt;
 * </pre>
 * and a "DP" event holds the changed properties of one node (setNode). The device is the one
 * set by setProxyDevice, the first device when none is set.
 */
public class UDNodeDevicePropertiesParser {

	private final UDPropertyFactory factory;
	private final UDNodeDevicePropertiesProcessor processor;
	private UDProxyDevice device = null;
	private String node = null;
	/**
	 * Refreshes are reported unless resetProperties(false) is called first.
	 */
	private boolean reset = true;

	public UDNodeDevicePropertiesParser(UDPropertyFactory factory, UDNodeDevicePropertiesProcessor processor) {
		this.factory = factory;
		this.processor = processor;
	}

	public void setProxyDevice(UDProxyDevice device) {
		this.device = device;
	}

	public void setNode(String address) {
		node = address;
	}

	/**
	 * With reset, the properties parsed replace all of a node's properties, and the processor
	 * hears that each node was refreshed; without, they are changes only.
	 */
	public void resetProperties(boolean reset) {
		this.reset = reset;
	}

	private UDProxyDevice device() {
		// firstDevice is looked up on every call, so it follows changes to it.
		return device != null ? device : UDControlPoint.firstDevice;
	}

	/**
	 * The properties of the node set by setNode, the children of e.
	 */
	public void parse(XMLElement e) {
		// node is whatever setNode last set, and it may be null.
		for (Object o : e.getChildren())
			processor.onPropertyChange(device(), node, factory.createProperty((XMLElement) o));
		// This is reported after all of the node's properties, even when it has none.
		if (reset)
			processor.onPropertiesRefreshed(device(), node);
	}

	/**
	 * A &lt;nodes&gt; reply; a reply of one &lt;node&gt; is read the same way.
	 */
	public void parse(String xml) {
		XMLElement root = new XMLElement();
		root.parseString(xml);
		// A reply whose root is a single node is read as that node.
		if (root.getTagName().equals("node"))
			parseNode(root);
		else
			for (Object o : root.getChildren())
				parseNode((XMLElement) o);
		// This is reported once, after every node of the reply.
		if (reset)
			processor.onPropertiesRefreshedComplete(device());
	}

	private void parseNode(XMLElement n) {
		// node stays set after the reply, so a later parse(XMLElement) still reports this node.
		setNode(n.getStringAttribute("id"));
		parse(n);
	}
}
