package com.telrenix.device.model.zigbee;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * The state of the Zigbee network, from an event's eventInfo: the text of each child element by its tag.
 */
public class ZigbeeNetwork {

	public final Map<String, String> values;

	public ZigbeeNetwork(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
