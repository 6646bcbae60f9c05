/*
 * Holds fixed English display strings as public static final String fields, grouped for utility
 * meter, demand response, message and price screens, network settings and notification options.
 * There is no method or state; callers read the fields directly. Each field set from a literal is
 * a compile-time constant, and Java copies it into every class that reads it, so a changed text
 * appears only in callers that are recompiled.
 */
package com.telrenix.resources.nls;

public class AMI_NLS {

	/**
	 * Set to null rather than a literal, so it is not a compile-time constant and is read at run
	 * time; string concatenation with it yields the text null.
	 */
	public static final String test = null;
	
	/**
	 * Category labels that share the prefix "Utility - " followed by the category name.
	 */
	public final static String UTILITY_METER_LABEL	= "Utility - Meter";
	public final static String UTILITY_DR_LABEL	= "Utility - Demand Response";
	public final static String UTILITY_MSG_LABEL = "Utility - Message";
	public final static String UTILITY_PRICE_LABEL = "Utility - Price";


	/**
	 * Titles for the meter settings group, its four option sections and the tab captions. The text
	 * can differ from the constant name: POWER_MANAGEMENT_TAB reads Main and OPEN_ADR_TAB reads
	 * Open AutoDR.
	 */
	public final static String EMETER_SETTINGS 		= "AMI Meter Settings";
	public final static String EMETER_METER_OPTIONS			= "Meter Options";
	public final static String EMETER_DRLC_OPTIONS		= "Load Control Options";
	public final static String EMETER_PRICE_OPTIONS		= "Price Options";
	public final static String EMETER_MESSAGE_OPTIONS	= "Message Options";
	public final static String EMETER_TAB = "AMI Meter";
	public final static String ELECTRICITY_MODULES_TAB = "Modules";
	public final static String POWER_MANAGEMENT_TAB = "Main";
	public final static String OPEN_ADR_TAB = "Open AutoDR";
	
	public final static String POWER_MANAGEMENT_GRID = "Power Management Settings";

    /**
     * Meter status texts, each starting with "Status: ". ALL_OK is the one entry that names no
     * condition.
     */
    public final static String ZIGBEE_METER_STATUS_CHECK_METER = "Status: Check Meter";
    public final static String ZIGBEE_METER_STATUS_LOW_BATTERY = "Status: Low Battery";
    public final static String ZIGBEE_METER_STATUS_TAMPER_DETECT = "Status: Tamper Detect";
    public final static String ZIGBEE_METER_STATUS_POWER_FAILURE = "Status: Power Failure";
    public final static String ZIGBEE_METER_STATUS_POWER_QUALITY = "Status: Power Quality";
    public final static String ZIGBEE_METER_STATUS_LEAK_DETECT = "Status: Leak Detect";
    public final static String ZIGBEE_METER_STATUS_SERVICE_DISCONNECT = "Status: Service Disconnect";
    public final static String ZIGBEE_METER_STATUS_ALL_OK = "Status: All OK";

    /**
     * Summation labels, one for the current total and one for each of tiers 1 through 7. A tier
     * number outside that range has no label here.
     */
    public final static String ZIGBEE_METER_CURR_SUM_DELIVERED = "Current Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER1_DELIVERED = "Current Tier1 Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER2_DELIVERED = "Current Tier2 Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER3_DELIVERED = "Current Tier3 Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER4_DELIVERED = "Current Tier4 Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER5_DELIVERED = "Current Tier5 Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER6_DELIVERED = "Current Tier6 Summation Delivered";
    public final static String ZIGBEE_METER_CURR_TIER7_DELIVERED = "Current Tier7 Summation Delivered";

    /**
     * Daily summation labels, one for today and one for yesterday.
     */
    public final static String ZIGBEE_METER_TODAY_SUMMATION_DELIVERED = "Today Summation Delivered";
    public final static String ZIGBEE_METER_YESTERDAY_SUMMATION_DELIVERED = "Yesterday Summation Delivered";
    
    public final static String ZIGBEE_METER_INST_DEMAND = "Instantaneous Demand";
    public final static String ZIGBEE_METER_MAX_PERIODS_DELIVERED = "Max Periods Delivered";
    
    public final static String ZIGBEE_COMPAT_CHANNELS = "Compatibility";

    
    /**
     * Event field captions and status words. The shown text can differ from the constant name:
     * SEP_EVENT_STATUS_RUNNING displays Active.
     */
    public final static String SEP_DURATION    		= "Duration";
    public final static String SEP_EVENT_STATUS    	= "Status";
    public final static String SEP_EVENT_STATUS_EXPIRED 	    	= "Expired";
    public final static String SEP_EVENT_STATUS_DONE 				= "Done";
    public final static String SEP_EVENT_STATUS_SCHEDULED 	    	= "Scheduled";
    public final static String SEP_EVENT_STATUS_RUNNING	= "Active";    
    public final static String SEP_EVENT_STATUS_RESTORED		= "Restored";    
    
    /**
     * Stopped Reason is a caption, and the three outcome words follow it. SEP_EVENT_CANCELLED is
     * spelled Canceled.
     */
    public final static String SEP_EVENT_STOPPED_REASON		= "Stopped Reason";    
    public final static String SEP_EVENT_COMPLETED		= "Completed";
    public final static String SEP_EVENT_CANCELLED		= "Canceled";
    public final static String SEP_EVENT_SUPERSEDED		= "Superseded";

    public final static String ZIGBEE_DR_EVENT    = "Demand Response Event";
    /**
     * Criticality caption and its level texts: a named first level, the digits 1 through 5 as
     * strings, and then three named levels. Code that compares against these levels must compare
     * strings, not numbers.
     */
    public final static String SEP_DR_CRITICALITY  = "Criticality";
    public final static String SEP_DR_CRITICALITY_GREEN 	    			= "Green";
    public final static String SEP_DR_CRITICALITY_1	    					= "1";
    public final static String SEP_DR_CRITICALITY_2  	    				= "2";
    public final static String SEP_DR_CRITICALITY_3	  	    				= "3";
    public final static String SEP_DR_CRITICALITY_4       					= "4";
    public final static String SEP_DR_CRITICALITY_5							= "5";
    public final static String SEP_DR_CRITICALITY_EMERGENCY					= "Emergency";
    public final static String SEP_DR_CRITICALITY_PLANNED_OUTAGE			= "Planned Outage";
    public final static String SEP_DR_CRITICALITY_SERVICE_DISCONNECT		= "Service Disconnect";
    /**
     * Captions for the offset, setpoint, load adjustment and duty cycle fields.
     */
    public final static String SEP_DR_COOLING_OFFSET	    				= "Cooling Offset";
    public final static String SEP_DR_HEATING_OFFSET	    	= "Heating Offset";
    public final static String SEP_DR_COOLING_SETPOINT		= "Cooling Setpoint";
    public final static String SEP_DR_HEATING_SETPOINT    	= "Heating Setpoint";
    public final static String SEP_DR_LOAD_ADJ    	 		= "Load Adjustment";
    public final static String SEP_DR_DUTY_CYCLE 			= "Duty Cycle";

    public final static String ZIGBEE_MSG_EVENT = "Message Event";
    /**
     * Message event captions and the four importance levels, in order from Low to Critical.
     */
    public final static String SEP_MSG_REQ_CONF = "Requires Confirmation";
    public final static String SEP_MSG_IMPORTANCE = "Importance";
    public final static String SEP_MSG_IMPORTANCE_LOW = "Low";
    public final static String SEP_MSG_IMPORTANCE_MEDIUM = "Medium";
    public final static String SEP_MSG_IMPORTANCE_HIGH = "High";
    public final static String SEP_MSG_IMPORTANCE_CRITICAL = "Critical";

    public final static String SEP_PRICE_TIER = "Tier";
    public final static String SEP_PRICE_PRICE = "Price";

    /**
     * Captions for the network pairing and radio fields. ZIGBEE_SEP_SE_CHANNELS and
     * ZIGBEE_SEP_ALL_CHANNELS hold the texts SEP Only and All for the channel setting.
     */
    public final static String ZIGBEE_SEP_LINK_KEY_LABEL = "Link Key";
    public final static String ZIGBEE_SEP_INSTALL_CODE_LABEL = "Install Code";
    public final static String ZIGBEE_SEP_EUID_LABEL = "Euid";
    public final static String ZIGBEE_SEP_PAN_ID = "PAN ID";
    public final static String ZIGBEE_SEP_EXT_PAN_ID = "Extended PAN ID";
    public final static String ZIGBEE_SEP_CHANNELS = "Channels";
    public final static String ZIGBEE_SEP_CHANNEL = "Channel";
    public final static String ZIGBEE_SEP_POWER = "Power";
    public final static String ZIGBEE_SEP_SE_CHANNELS = "SEP Only";
    public final static String ZIGBEE_SEP_ALL_CHANNELS = "All";
    /**
     * Two pairs of time texts: synchronized against unsynchronized, and UTC against local.
     */
    public final static String ZIGBEE_SEP_TIME_SYNCH = "Synchronized";
    public final static String ZIGBEE_SEP_TIME_UNSYNCH = "Unsynchronized";
    public final static String ZIGBEE_SEP_UTC_TIME = "UTC";
    public final static String ZIGBEE_SEP_LOCAL_TIME = "Local";

    public final static String ZIGBEE_SEP_NETWORK_STATUS = "Network Status";
    public final static String ZIGBEE_SEP_TIME_STATUS = "Time Status";

    /**
     * The button text reads Get Install Code, although the constant name says generate.
     */
    public final static String ZIGBEE_SEP_GENERATE_INSTALL_CODE = "Get Install Code";
    
	//UI strings
    public final static String NOTIFY_ME         						= "Notify me";
    /**
     * Notification and response option texts. The threshold entries read as the start of a phrase,
     * and the threshold value follows them.
     */
    public final static String MANUAL_PROGRAMMING_OPTION         		= "I will use Programs";
    public final static String NOTIFY_WHEN_METER_ERROR					= "Notify me on Meter error";
    public final static String NOTIFY_WHEN_COMM_ERROR					= "Notify me on communications errors";
    public final static String NOTIFY_WHEN_DEMAND_ABOVE       			= "On demand on or above";
    /**
     * Ends in a dollar sign and four spaces, so a value placed right after this text appears after
     * that padding.
     */
    public final static String NOTIFY_WHEN_PRICE_ABOVE       			= "On price on or above $    ";
    public final static String NOTIFY_WHEN_DRLC_ABOVE     				= "On criticality on or above";
    public final static String ACTIVATE_SCENE       					= "Activate scene";
    public final static String CHANGE_SETPOINTS       					= "Change setpoints by";
    public final static String OPT_IN       							= "Opt-In";
    public final static String LOAD_ADJUSTMENT_SCENE    				= "Load Adjustment";
    public final static String NOTIFICATION_URL    						= "Callback URL";
    
    /**
     * Starts with <html>, so a Swing component renders it as HTML and the <br/> splits it over two
     * lines.
     */
    public final static String REVERT_WHEN_COMPLETE       				= "<html>Revert to original<br/>settings when complete</html>";
}
