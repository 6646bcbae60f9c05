package com.telrenix.device.model.elec;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * A price from the utility, starting, scheduled or ended, from an event's eventInfo: the text of each child element by its tag.
 */
public class EMeterPrice {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag.
	 */
	public final Map<String, String> values;

	public EMeterPrice(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
