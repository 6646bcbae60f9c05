package com.telrenix.upnp;

/**
 * One extra SOAP service of the controller, from its description's service list.
 */
public class UDIWebService {

	/**
	 * Kept as the description gave it; it is not resolved here.
	 */
	private final String url;

	/**
	 * Only code in com.telrenix.upnp creates services, as UDIWebServices does.
	 */
	UDIWebService(String url) {
		this.url = url;
	}

	/**
	 * The control URL, relative to the directory of the main control URL.
	 */
	public String getUrl() {
		return url;
	}
}
