package com.telrenix.ui.driver.udi.em3;

import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.elec.EMonConstants;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The view of the monitor and its branch channels: current usage and total power.
 */
@SuppressWarnings("serial")
public class EM3LocationViewMain extends EM3LocationView {

	public EM3LocationViewMain(String name, UDProxyDevice device) {
		super(name, device, VIEW_TYPE_MAIN);
	}

	@Override
	public void updateMainStatus(boolean refresh) {
		UDNode node = getSelectedNode();
		// Only the two major labels are filled here. Voltage, current and power factor are shown
		// by EM3LocationViewChannel.
		setMajorStatusLabel(refresh, majorStatusLab[0], value(node, EMonConstants.STATUS), UDDriversNLS.getString("WATTS"), UDDriversNLS.getString("CURR_USAGE")); //$NON-NLS-1$ //$NON-NLS-2$
		setMajorStatusLabel(refresh, majorStatusLab[1], value(node, EMonConstants.TOTAL_POWER), UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
