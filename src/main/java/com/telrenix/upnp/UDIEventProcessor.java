package com.telrenix.upnp;

import nanoxml.XMLElement;

/**
 * Decodes the events of one module, such as Z-Wave's "_21", for its own listeners. The control
 * point offers it every event code it does not handle itself.
 */
public abstract class UDIEventProcessor {

	/**
	 * The unit of measure and the precision an event's value came with; either may be null.
	 */
	public static class Info {
		public final String uom;
		/**
		 * Null when the event came without a precision.
		 */
		public final Integer prec;

		public Info(String uom, Integer prec) {
			this.uom = uom;
			this.prec = prec;
		}
	}

	/**
	 * Decides whether processEvent gets this event at all; "_21" is one such name.
	 */
	public abstract boolean isOurEvent(String eventName);

	/**
	 * Listeners are of the marker type UDIEventListener; each processor works with its own kind.
	 */
	public abstract void addEventListener(UDIEventListener l);

	public abstract void removeEventListener(UDIEventListener l);

	/**
	 * eventPath is the event's action, eventValue its node.
	 */
	public abstract void processEvent(UDProxyDevice device, String eventName, String eventPath, String eventValue,
			XMLElement eventInfo);

	/**
	 * The control point's entry: the unit and precision are not part of the module events.
	 */
	public void processEvent(UDProxyDevice device, Info info, String eventName, String eventPath, String eventValue,
			XMLElement eventInfo) {
		// The default drops info; a processor that needs unit and precision overrides this
		// overload.
		processEvent(device, eventName, eventPath, eventValue, eventInfo);
	}
}
