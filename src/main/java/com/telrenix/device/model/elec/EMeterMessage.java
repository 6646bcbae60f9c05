package com.telrenix.device.model.elec;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * A message from the utility, shown, scheduled or withdrawn, from an event's eventInfo: the text of each child element by its tag.
 */
public class EMeterMessage {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag name.
	 */
	public final Map<String, String> values;

	public EMeterMessage(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
