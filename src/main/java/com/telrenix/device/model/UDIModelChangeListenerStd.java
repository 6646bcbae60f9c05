package com.telrenix.device.model;

import com.telrenix.upnp.UDIEventProcessor;
import com.telrenix.upnp.UDProxyDevice;

/**
 * A model listener that also gets the unit and precision a state change came with.
 */
public interface UDIModelChangeListenerStd extends IModelChangeListener {

	public void onModelChanged(UDProxyDevice device, UDIEventProcessor.Info info, UDControl control, Object value,
			UDNode node);
}
