package com.telrenix.device.model.gas;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * A gas meter reading ("1") or error ("2"), from an event's eventInfo: the text of each child
 * element by its tag.
 */
public class GasMeterEvent {

	/**
	 * type is kept as the event gave it; it is not checked against "1" or "2".
	 */
	public final String type;
	public final Map<String, String> values;

	public GasMeterEvent(String type, XMLElement eventInfo) {
		this.type = type;
		values = UDUtil.childValues(eventInfo);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
