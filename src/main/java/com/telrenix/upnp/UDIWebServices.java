package com.telrenix.upnp;

import java.util.HashMap;
import java.util.Map;

import nanoxml.XMLElement;

/**
 * The controller's services by id (the Constants *_WEB_SERVICE_ID names), read from the
 * description's service list.
 */
public class UDIWebServices {

	private final Map<String, UDIWebService> services = new HashMap<String, UDIWebService>();

	/**
	 * Takes each service's serviceId, its last ':' part being the name, and controlURL.
	 */
	public void initFromUPnP(XMLElement serviceList) {
		// Cleared first, so reading a new description replaces the services rather than merging
		// them.
		services.clear();
		for (Object o : serviceList.getChildren()) {
			String id = null, url = null;
			for (Object c : ((XMLElement) o).getChildren()) {
				XMLElement child = (XMLElement) c;
				if (child.getTagName().equalsIgnoreCase("serviceId"))
					id = child.getContents().substring(child.getContents().lastIndexOf(':') + 1);
				else if (child.getTagName().equalsIgnoreCase("controlURL"))
					url = child.getContents();
			}
			// A service lacking either field is dropped; a later one with the same id replaces the
			// earlier.
			if (id != null && url != null)
				services.put(id, new UDIWebService(url));
		}
	}

	public UDIWebService getService(String name) {
		// Null for a name the description did not list.
		return services.get(name);
	}
}
