package com.telrenix.ui.driver.rcs;

/**
 * The controls of the RCS thermostats, as the controller names them, and the fan values.
 */
public class RCSConstants {

	public static final String TSTAT_TEMPERATURE = "ST";
	public static final String TSTAT_HEAT_SETPOINT = "CLISPH";
	public static final String TSTAT_COOL_SETPOINT = "CLISPC";
	public static final String TSTAT_MODE = "CLIMD";
	public static final String TSTAT_SCHEDULE_MODE = "CLISMD";
	public static final String TSTAT_FAN_STATE = "CLIFS";

	/**
	 * These are the values of TSTAT_FAN_STATE, sent as strings.
	 */
	public static final String TSTAT_ACTION_FAN_STATE_AUTO = "0";
	public static final String TSTAT_ACTION_FAN_STATE_ON = "1";
}
