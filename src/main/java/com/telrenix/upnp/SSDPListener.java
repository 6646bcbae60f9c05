package com.telrenix.upnp;

/**
 * Receives what SSDPClient hears: announcements (NOTIFY) and the replies to its searches.
 */
public interface SSDPListener {

	/**
	 * nt carries the USN of the root device ("uuid:X::urn:udi-com:device:..."); maxAge is in
	 * seconds.
	 */
	public void newDeviceAnnounced(String nt, String usn, String location, int maxAge);

	/**
	 * uuid is the part of the USN before "::", as SSDPClient passes it.
	 */
	public void deviceRemoved(String uuid);

	public void newServiceAnnounced(String nt, String usn, String location);

	public void serviceRemoved(String nt, String usn);

	/**
	 * SSDPClient always passes result as true.
	 */
	public void searchResult(boolean result, String uuid, String location);
}
