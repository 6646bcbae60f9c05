package com.telrenix.device.model.elec;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * The time the utility meter keeps, from an event's eventInfo: the text of each child element by its tag.
 */
public class EMeterTime {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag.
	 */
	public final Map<String, String> values;

	public EMeterTime(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
