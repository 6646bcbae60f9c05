package com.telrenix.device.model.elec;

/**
 * The controls of the energy monitors' nodes.
 */
public class EMonConstants {

	/**
	 * These are the control names under which UDNode keeps states and getAction reads them.
	 */
	public static final String STATUS = "ST"; //$NON-NLS-1$
	public static final String TOTAL_POWER = "TPW"; //$NON-NLS-1$
	public static final String CURR_VOLTAGE = "CV"; //$NON-NLS-1$
	public static final String CURR_CURRENT = "CC"; //$NON-NLS-1$
	public static final String POWER_FACTOR = "PF"; //$NON-NLS-1$
	public static final String POLARIZED_POWER = "PPW"; //$NON-NLS-1$
}
