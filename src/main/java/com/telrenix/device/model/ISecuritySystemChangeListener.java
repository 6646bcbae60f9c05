/*
 * Callbacks for the alarm panel: two report the link, then one for each arming mode. Each mode
 * callback gets the event's XMLElement to read, while connect and disconnect get nothing.
 */
package com.telrenix.device.model;

import nanoxml.XMLElement;

/**
 * The alarm panel's connection and arming, from the "_8" events.
 */
public interface ISecuritySystemChangeListener {

	public void onSecuritySystemDisconnected();

	public void onSecuritySystemConnected();

	public void onSecuritySystemDisarmed(XMLElement info);

	public void onSecuritySystemArmedAway(XMLElement info);

	public void onSecuritySystemArmedStay(XMLElement info);

	public void onSecuritySystemArmedStayInstant(XMLElement info);

	public void onSecuritySystemArmedNight(XMLElement info);

	public void onSecuritySystemArmedNightInstant(XMLElement info);

	public void onSecuritySystemArmedVacation(XMLElement info);
}
