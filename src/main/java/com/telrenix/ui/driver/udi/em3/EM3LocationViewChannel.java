/*
 * Fills the channel view's labels from the selected node. Three major labels show usage in watts,
 * total power in kWh and voltage, and two minor labels show current and power factor. Each label
 * gets the node's value for its control, a unit and a localized title, and refresh is passed
 * through to every call.
 */
package com.telrenix.ui.driver.udi.em3;

import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.elec.EMonConstants;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The view of the main channel: usage, total power and voltage, then current and power factor.
 */
@SuppressWarnings("serial")
public class EM3LocationViewChannel extends EM3LocationView {

	public EM3LocationViewChannel(String name, UDProxyDevice device) {
		super(name, device, VIEW_TYPE_CHANNEL);
	}

	@Override
	public void updateMainStatus(boolean refresh) {
		UDNode node = getSelectedNode();
		setMajorStatusLabel(refresh, majorStatusLab[0], value(node, EMonConstants.STATUS), UDDriversNLS.getString("WATTS"), UDDriversNLS.getString("CURR_USAGE")); //$NON-NLS-1$ //$NON-NLS-2$
		setMajorStatusLabel(refresh, majorStatusLab[1], value(node, EMonConstants.TOTAL_POWER), UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER")); //$NON-NLS-1$ //$NON-NLS-2$
		setMajorStatusLabel(refresh, majorStatusLab[2], value(node, EMonConstants.CURR_VOLTAGE), UDDriversNLS.getString("VOLTS"), UDDriversNLS.getString("CURR_VOLTAGE")); //$NON-NLS-1$ //$NON-NLS-2$
		// The minor labels are set with the same method as the major ones, only into
		// minorStatusLab.
		setMajorStatusLabel(refresh, minorStatusLab[0], value(node, EMonConstants.CURR_CURRENT), UDDriversNLS.getString("AMPS"), UDDriversNLS.getString("CURR_CURRENT")); //$NON-NLS-1$ //$NON-NLS-2$
		// Power factor has no unit, so a single space stands in its unit slot.
		setMajorStatusLabel(refresh, minorStatusLab[1], value(node, EMonConstants.POWER_FACTOR), " ", UDDriversNLS.getString("POWER_FACTOR")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
