/*
 * Parses a GetSystemStatus reply once, at construction, and keeps its trimmed text as an integer.
 */
package com.telrenix.device.model;

import nanoxml.XMLElement;

/**
 * The controller's state (GetSystemStatus), one of Constants.DEV_ST_*:
 * &lt;SystemStatus&gt;10&lt;/SystemStatus&gt;.
 */
public class SystemStatus {

	private final int status;

	public SystemStatus(String body) {
		XMLElement e = new XMLElement();
		e.parseString(body);
		// Integer.parseInt throws NumberFormatException on content that is not a number.
		status = Integer.parseInt(e.getContents().trim());
	}

	public int getStatus() {
		return status;
	}
}
