/*
 * Shows a temperature sensor's status value in one major label, marked with a degree sign and a
 * localized title.
 */
package com.telrenix.ui.driver.udi.em3;

import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.elec.EMonConstants;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The view of a temperature sensor.
 */
@SuppressWarnings("serial")
public class EM3LocationViewTemp extends EM3LocationView {

	public EM3LocationViewTemp(String name, UDProxyDevice device) {
		super(name, device, VIEW_TYPE_TEMP);
	}

	@Override
	public void updateMainStatus(boolean refresh) {
		// The unit is a bare degree sign, with no Fahrenheit or Celsius letter.
		setMajorStatusLabel(refresh, majorStatusLab[0], value(getSelectedNode(), EMonConstants.STATUS), "\u00b0", UDDriversNLS.getString("TEMP")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
