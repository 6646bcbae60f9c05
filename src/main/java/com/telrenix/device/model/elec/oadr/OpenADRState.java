package com.telrenix.device.model.elec.oadr;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * The state of the OpenADR demand response client, from an event's eventInfo: the text of each child element by its tag.
 */
public class OpenADRState {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag.
	 */
	public final Map<String, String> values;

	public OpenADRState(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
