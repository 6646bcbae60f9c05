package com.telrenix.device.model.elec.oadr;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * The OpenADR registration with the utility, from an event's eventInfo: the text of each child element by its tag.
 */
public class OADRRegistrationEvent {

	/**
	 * A child the event lacks has no entry, so values.get returns null for its tag name.
	 */
	public final Map<String, String> values;

	public OADRRegistrationEvent(XMLElement eventInfo) {
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
