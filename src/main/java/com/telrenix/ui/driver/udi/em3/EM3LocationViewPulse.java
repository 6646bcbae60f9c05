/*
 * Shows a pulse counter's count in its one major label, with the unit "pulses", read from the
 * selected node's status value.
 */
package com.telrenix.ui.driver.udi.em3;

import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.elec.EMonConstants;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The view of a pulse counter.
 */
@SuppressWarnings("serial")
public class EM3LocationViewPulse extends EM3LocationView {

	public EM3LocationViewPulse(String name, UDProxyDevice device) {
		super(name, device, VIEW_TYPE_PULSE);
	}

	@Override
	public void updateMainStatus(boolean refresh) {
		// Unlike the channel and main views, this is the only call here that passes an extra
		// trailing argument, 0.
		setMajorStatusLabel(refresh, majorStatusLab[0], value(getSelectedNode(), EMonConstants.STATUS), UDDriversNLS.getString("PULSES"), UDDriversNLS.getString("PULSE_COUNT"), 0); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
