package com.telrenix.device.model.elec.oadr;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * An OpenADR opt-in or opt-out, from an event's eventInfo: the text of each child element by its tag.
 */
public class OADROpt {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag.
	 */
	public final Map<String, String> values;

	public OADROpt(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
