/*
 * Fetches REST resources through a proxy device, falling back lazily to UDControlPoint.firstDevice
 * when none was given or after reset clears it.
 */
package com.telrenix.upnp;

public class UDIRESTProcessor {
	private UDProxyDevice proxyDevice = null;

	
	public UDIRESTProcessor (UDProxyDevice  proxyDevice) {
		this.proxyDevice = proxyDevice;
	}
	
	public synchronized void reset () {
		proxyDevice = null;
	}
	
    synchronized UDProxyDevice getProxyDevice () {
    	if(proxyDevice==null) proxyDevice = UDControlPoint.firstDevice;
    	return proxyDevice;
    }
    
	public String getRESTResource (StringBuffer resource) {
		return getProxyDevice().getFile(resource);
	}

}
