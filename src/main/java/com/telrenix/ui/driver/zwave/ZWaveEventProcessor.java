/*
 * A singleton that accepts only events named "_21", splits the event path into a service id and an
 * event code, and forwards them to each registered IZWaveEventListener. Service ids 2, 3 and 4 go
 * to the discovery-status, general-status and general-error callbacks. Service 1 with code 3
 * builds a ZWaveValues.Dongle from the event's single child element.
 */
package com.telrenix.ui.driver.zwave;

import nanoxml.XMLElement;
import com.telrenix.common.UDUtil;
import com.telrenix.upnp.UDIEventListener;
import com.telrenix.upnp.UDIEventProcessor;
import com.telrenix.upnp.UDProxyDevice;

import java.util.ArrayList;

public class ZWaveEventProcessor extends UDIEventProcessor {
	private static final ZWaveEventProcessor me = new ZWaveEventProcessor();
	public static ZWaveEventProcessor getInstance () {
		return me;
	}
	private ZWaveEventProcessor () {}
	private ArrayList<IZWaveEventListener> listeners = new ArrayList<IZWaveEventListener>();
	@Override
	public boolean isOurEvent(String eventName) {
		return (eventName.equals("_21"));
	}

	@Override
	public void addEventListener(UDIEventListener l) {
		// Casts to IZWaveEventListener, so any other listener type throws ClassCastException here.
		listeners.add((IZWaveEventListener) l);
	}

	@Override
	public void removeEventListener(UDIEventListener l) {
		listeners.remove((IZWaveEventListener) l);
	}

	@Override
	public void processEvent(UDProxyDevice pd, String eventName,
			String eventPath, String eventValue, XMLElement hash) {
		if(!eventName.equals("_21")) return;
		// The path is split on literal dots, and fewer than two tokens sends nothing. For example,
		// "3.5" gives onGeneralStatus(pd, "5", "0"), and "3.5.7" gives ("5", "7").
		String [] tokens = eventPath.split("\\.");
		if(tokens.length < 2) return;
		String serviceId= tokens[0];
		String eventCode = tokens[tokens.length-1];
		// Each service id is tested separately, but the ids exclude each other, so at most one
		// branch fires per event.
		if(serviceId.equalsIgnoreCase("2")) {
			for(IZWaveEventListener l : listeners) {
				l.onDiscoveryStatus(pd, eventCode);
			}
		}

		if(serviceId.equalsIgnoreCase("3")) {
			for(IZWaveEventListener l : listeners) {
				l.onGeneralStatus(pd, tokens[1], (tokens.length > 2)? tokens[2]: "0");
			}
		}

		if(serviceId.equalsIgnoreCase("4")) {
			for(IZWaveEventListener l : listeners) {
				l.onGeneralError(pd, tokens[1], (tokens.length > 2)? tokens[2]: "0");
			}
		}

		if(serviceId.equalsIgnoreCase("1") && eventCode.equalsIgnoreCase("3") && hash.countChildren() == 1) {
			XMLElement e = (XMLElement) hash.getChildren().get(0);

			String val = e.getProperty("nodeid", "0");
			int nodeId = UDUtil.parseInteger(val, 0);

			// Each flag except keyProtected defaults to true and becomes false only for the text
			// false in any case, so a value such as no still reads as true; keyProtected is true
			// only for true.
			boolean isPrimaryController = e.getProperty("primary", "true").equalsIgnoreCase("false")? false: true;
			boolean isSucEnabled = e.getProperty("suc", "true").equalsIgnoreCase("false")? false: true;
			boolean isSisEnabled = e.getProperty("sis", "true").equalsIgnoreCase("false")? false: true;
			boolean isNetworkEmpty = e.getProperty("networkEmpty", "true").equalsIgnoreCase("false")? false: true;
			boolean isConnected = e.getProperty("connected", "true").equalsIgnoreCase("false")? false: true;
			boolean isExtAntennaConnected = e.getProperty("extAntenna", "true").equalsIgnoreCase("false")? false: true;
			boolean isKeyProtected = e.getProperty("keyProtected", "false").equalsIgnoreCase("true")? true: false;
			
			ZWaveValues.Dongle d = new ZWaveValues.Dongle();
			d.set(nodeId, isPrimaryController, isSucEnabled, isSisEnabled, isNetworkEmpty, isConnected, isExtAntennaConnected, isKeyProtected);
			for(IZWaveEventListener l : listeners) {
				l.onDongleUpdated(pd, d);
			}
			return;
		}		
	}
}
