package com.telrenix.device.model.elec;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * The state of the smart energy network link to the utility meter, from an event's eventInfo: the text of each child element by its tag.
 */
public class EMeterNetwork {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag name.
	 */
	public final Map<String, String> values;

	public EMeterNetwork(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
