/*
 * Holds constants for a Z-Wave driver layer and no logic. It covers node-type ids, device class
 * bytes, thermostat, barrier, lock and event codes, unit-of-measure ids and control names. Two
 * arrays order control names. The constant groups share no mutable state and need no call order.
 * Several groups reuse the same numbers, such as 0, 1 and 100, so a value only has meaning inside
 * the group or field it is compared against.
 */
package com.telrenix.ui.driver.zwave;

/**
 * These are various Z-Wave values.
 */
public class ZWaveType {
	/**
	 * Node-type ids are decimal strings rather than ints, so callers compare them with equals and
	 * not ==. UNINITIALIZED is "0", and every other id runs consecutively from "101" to "184" with
	 * no gaps. A new type that follows the pattern takes "185".
	 */
	public static final class NodeType {
		/**
		 * The only id outside the 101–184 run, which keeps it apart from every real node type.
		 */
		public static final String UNINITIALIZED = "0";
		/**
		 * Starts the consecutive block; each following constant is one higher than the line before
		 * it.
		 */
		public static final String UNKNOWN = "101";
		public static final String ALARM = "102";
		public static final String AV_CONTROL_POINT = "103";
		public static final String BINARY_SENSOR = "104";
		public static final String CLASS_A_MOTOR_CONTROL = "105";
		public static final String CLASS_B_MOTOR_CONTROL = "106";
		public static final String CLASS_C_MOTOR_CONTROL = "107";
		public static final String CONTROLLER = "108";
		public static final String DIMMER_SWITCH = "109";
		public static final String DISPLAY = "110";
		public static final String DOOR_LOCK = "111";
		public static final String DOORBELL = "112";
		public static final String ENTRY_CONTROL = "113";
		public static final String GATEWAY = "114";
		public static final String INSTALLER_TOOL = "115";
		public static final String MOTOR_MULTIPOSITION = "116";
		public static final String CLIMATE_SENSOR = "117";
		public static final String MULTILEVEL_SENSOR = "118";
		public static final String MULTILEVEL_SWITCH = "119";
		public static final String ON_OFF_POWER_STRIP = "120";
		public static final String ON_OFF_POWER_SWITCH = "121";
		public static final String ON_OFF_SCENE_SWITCH = "122";
		public static final String OPEN_CLOSE_VALVE = "123";
		public static final String PC_CONTROLLER = "124";
		public static final String REMOTE = "125";
		public static final String REMOTE_CONTROL = "126";
		public static final String REMOTE_CONTROL_AV = "127";
		public static final String REMOTE_CONTROL_SIMPLE = "128";
		public static final String REPEATER = "129";
		public static final String RESIDENTIAL_HRV = "130";
		public static final String SAT_RECV = "131";
		public static final String SAT_RECV_V2 = "132";
		public static final String SCENE_CONTROLLER = "133";
		public static final String SCENE_SWITCH = "134";
		public static final String SECURITY_PANEL = "135";
		public static final String SET_TOP_BOX = "136";
		public static final String SIREN = "137";
		public static final String SMOKE_ALARM = "138";
		public static final String SUB_SYSTEM_CONTROLLER = "139";
		public static final String THERMOSTAT = "140";
		public static final String TOGGLE = "141";
		public static final String TV = "142";
		public static final String ENERGY_METER = "143";
		public static final String PULSE_METER = "144";
		public static final String WATER_METER = "145";
		public static final String GAS_METER = "146";
		public static final String BINARY_SWITCH = "147";
		public static final String BINARY_ALARM = "148";
		public static final String BINARY_AUX_ALARM = "149";
		public static final String BINARY_CO2_ALARM = "150";
		public static final String BINARY_CO_ALARM = "151";
		public static final String BINARY_FREEZE_ALARM = "152";
		public static final String BINARY_GLASS_BREAK_ALARM = "153";
		public static final String BINARY_HEAT_ALARM = "154";
		public static final String BINARY_MOTION_SENSOR = "155";
		public static final String BINARY_SMOKE_ALARM = "156";
		public static final String BINARY_TAMPER_ALARM = "157";
		public static final String BINARY_TILT_ALARM = "158";
		public static final String BINARY_WATER_ALARM = "159";
		public static final String BINARY_DOOR_WINDOW_ALARM = "160";
		public static final String BINARY_TEST_ALARM = "161";
		public static final String BINARY_LOW_BATTERY_ALARM = "162";
		public static final String BINARY_CO_EOL_ALARM = "163";
		public static final String BINARY_MALFUNC_ALARM = "164";
		public static final String HEARTBEAT = "165";
		public static final String BINARY_OVERHEAT_ALARM = "166";
		public static final String BINARY_RAPID_TEMP_RISE_ALARM = "167";
		public static final String BINARY_UNDERHEAT_ALARM = "168";
		public static final String BINARY_LEAK_DETECTED_ALARM = "169";
		public static final String BINARY_LEVEL_DROP_ALARM = "170";
		public static final String BINARY_REPLACE_FILTER_ALARM = "171";
		public static final String BINARY_INTRUSION_ALARM = "172";
		public static final String BINARY_TAMPER_CODE_ALARM = "173";
		public static final String BINARY_HARDWARE_FAILURE_ALARM = "174";
		public static final String BINARY_SOFTWARE_FAILURE_ALARM = "175";
		public static final String BINARY_CONTACT_POLICE_ALARM = "176";
		public static final String BINARY_CONTACT_FIRE_ALARM = "177";
		public static final String BINARY_CONTACT_MEDICAL_ALARM = "178";
		public static final String BINARY_WAKEUP_ALARM = "179";
		public static final String TIMER = "180";
		public static final String POWER_MANAGEMENT = "181";
		public static final String APPLIANCE = "182";
		public static final String HOME_HEALTH = "183";
		/**
		 * Last and highest node-type id; BARRIER pairs with the Barrier status codes and the Uom
		 * BARRIER_STATUS id further down.
		 */
		public static final String BARRIER = "184";
	}

	/**
	 * The four basic-type codes are consecutive ints from 0x01 to 0x04 and are kept as plain int
	 * fields, not wrapped in a nested class.
	 */
	public static final int BASIC_TYPE_CONTROLLER 				= 0x01;
	public static final int BASIC_TYPE_STATIC_CONTROLLER 		= 0x02;
	public static final int BASIC_TYPE_SLAVE 					= 0x03;
	public static final int BASIC_TYPE_ROUTING_SLAVE 			= 0x04;
	
	/**
	 * Zero serves as the not-used marker for generic types, and SPECIFIC_TYPE_NOT_USED below does
	 * the same for specific types.
	 */
	public static final int GENERIC_TYPE_NOT_USED = 0x00;
	
	/**
	 * Generic-type codes are not declared in numeric order. ENTRY_CONTROL (0x40) comes before
	 * THERMOSTAT (0x08), so order here carries no meaning.
	 */
	public static final int GENERIC_TYPE_ENTRY_CONTROL = 0x40;
	public static final int GENERIC_TYPE_THERMOSTAT = 0x08;
	public static final int GENERIC_TYPE_SWITCH_BINARY = 0x10;
	public static final int GENERIC_TYPE_SWITCH_MULTILEVEL = 0x11;
	
	/**
	 * Specific-type values repeat across the groups below. For example, 0x01 is the door lock,
	 * thermostat heating, binary power switch and multilevel power switch code all at once. A
	 * specific value must therefore be read together with its generic type and never compared
	 * alone.
	 */
	public static final int SPECIFIC_TYPE_NOT_USED = 0x00;
	
// Door Lock specific types
	public static final int SPECIFIC_TYPE_DOOR_LOCK 				= 0x01;
	/**
	 * Door lock specifics skip 0x04: the run goes 0x01–0x03 and then 0x05–0x0A.
	 */
	public static final int SPECIFIC_TYPE_ADVANCED_DOOR_LOCK 		= 0x02;
	public static final int SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK 	= 0x03;
	public static final int SPECIFIC_TYPE_SECURE_DOOR 				= 0x05;
	public static final int SPECIFIC_TYPE_SECURE_GATE 				= 0x06;
	public static final int SPECIFIC_TYPE_SECURE_BARRIER_ADDON 		= 0x07;
	public static final int SPECIFIC_TYPE_SECURE_BARRIER_OPEN_ONLY 	= 0x08;
	public static final int SPECIFIC_TYPE_SECURE_BARRIER_CLOSE_ONLY = 0x09;
	public static final int SPECIFIC_TYPE_SECURE_LOCKBOX 			= 0x0A;
	
// Thermostat specific types		
	public static final int SPECIFIC_TYPE_THERMOSTAT_HEATING = 0x01;
	/**
	 * Thermostat specifics run without gaps from 0x01 to 0x06; GENERAL_V2 is the highest.
	 */
	public static final int SPECIFIC_TYPE_THERMOSTAT_GENERAL = 0x02;
	public static final int SPECIFIC_TYPE_SETBACK_SCHEDULE_THERMOSTAT = 0x03;
	public static final int SPECIFIC_TYPE_SETPOINT_THERMOSTAT = 0x04;
	public static final int SPECIFIC_TYPE_SETBACK_THERMOSTAT = 0x05;
	public static final int SPECIFIC_TYPE_THERMOSTAT_GENERAL_V2 = 0x06;
	
// Binary Switch specific types
	public static final int SPECIFIC_TYPE_POWER_SWITCH_BINARY = 0x01;
	/**
	 * Binary switch specifics are sparse: 0x01 and 0x03, then a jump to 0x87, 0x88, 0x8E and 0x94.
	 */
	public static final int SPECIFIC_TYPE_SCENE_SWITCH_BINARY = 0x03;
	public static final int SPECIFIC_TYPE_ON_OFF_POWER_SWITCH = 0x87;
	public static final int SPECIFIC_TYPE_POWER_STRIP = 0x88;
	public static final int SPECIFIC_TYPE_SIREN = 0x8E;
	public static final int SPECIFIC_TYPE_VALVE_OPEN_CLOSE = 0x94;
	
// Multilevel Switch specific types		
	public static final int SPECIFIC_TYPE_CLASS_A_MOTOR_CONTROL = 0x05;
	/**
	 * Multilevel switch specifics are declared out of numeric order. POWER_SWITCH (0x01) is
	 * declared last and MOTOR_MULTIPOSITION (0x03) after the class C motor (0x07). Together they
	 * cover 0x01 and 0x03 to 0x07.
	 */
	public static final int SPECIFIC_TYPE_CLASS_B_MOTOR_CONTROL = 0x06;
	public static final int SPECIFIC_TYPE_CLASS_C_MOTOR_CONTROL = 0x07;
	public static final int SPECIFIC_TYPE_MOTOR_MULTIPOSITION = 0x03;
	public static final int SPECIFIC_TYPE_POWER_SWITCH_MULTILEVEL = 0x01;
	public static final int SPECIFIC_TYPE_SCENE_SWITCH_MULTILEVEL = 0x04;
	
	/**
	 * Thermostat states are consecutive ints from 0 (IDLE) to 11, so a state can be used directly
	 * as an index into a 12-entry table.
	 */
	public static final class ThermostatState {
    	public static final int IDLE = 0;
    	public static final int HEATING = 1;
    	public static final int COOLING = 2;
    	public static final int FAN_ONLY = 3;
    	public static final int PENDING_HEAT = 4;
    	public static final int PENDING_COOL = 5;
    	public static final int VENT = 6;
    	public static final int AUX_HEAT = 7;
    	/**
    	 * A Java identifier cannot start with a digit, so the staged-state names begin with an
    	 * underscore.
    	 */
    	public static final int _2ND_STAGE_HEATING = 8;
    	public static final int _2ND_STAGE_COOLING = 9;
    	public static final int _2ND_STAGE_AUX_HEAT = 10;
    	public static final int _3RD_STAGE_AUX_HEAT = 11;
    }
    
    /**
     * The nested class holds one MID and one TID for a single water valve. The valve's status
     * scale is in ST, and its custom node type is FORTREZZ_WATER_VALVE in CustomNodeType.
     */
    public static final class Fortrezz {
		public static final int MID_FORTREZZ = 132;
    	public static final int TID_FORTREZZ_WATER_VALVE = 531;
    }
    
	/**
	 * Status values on a 0–100 scale. Relay and dimmer use 0 for off and 100 for on. The valve is
	 * the other way round: 0 is open and 100 is closed. This matches the Uom ids OFF_0_ON_100 and
	 * OPEN_0_CLOSE_100.
	 */
	public static final class ST {
	    /**
	     * Open is 0 here, so code that treats any nonzero value as "on" would read an open valve
	     * as off.
	     */
	    public static final int FORTREZZ_VALVE_OPEN = 0;
	    public static final int FORTREZZ_VALVE_CLOSED = 100;
	    public static final int RELAY_OFF = 0;
	    public static final int RELAY_ON = 100;
	    public static final int DIMMER_OFF = 0;
	    /**
	     * DIMMER_ON is the top of the 0–100 range; values between 0 and 100 sit between the off
	     * and on constants.
	     */
	    public static final int DIMMER_ON = 100;
	}
	
	/**
	 * Unit-of-measure ids are decimal strings that run consecutively from "0" (UNKNOWN) to "97"
	 * (BARRIER_STATUS) with no gaps. The next new unit would take "98". Like NodeType, they must
	 * be compared with equals.
	 */
	public static final class Uom {
	    /**
	     * UNKNOWN takes "0", the same string as NodeType.UNINITIALIZED. The two groups are
	     * separate, so the shared text does not make them related.
	     */
	    public static final String UNKNOWN = "0";
	    public static final String AMP = "1";
	    public static final String BOOLEAN = "2";
	    public static final String BTUH = "3";
	    public static final String CELSIUS = "4";
	    public static final String CENTIMETER = "5";
	    public static final String CUBIC_FEET = "6";
	    public static final String CUBIC_FEET_PER_MIN = "7";
	    public static final String CUBIC_METER = "8";
	    public static final String DAY = "9";
	    public static final String DAYS = "10";
	    /**
	     * Some units are not physical units but name a value scale defined in this class. DEADBOLT
	     * matches the DoorLock deadbolt codes, and SECMD, TSTAT_MODE and the alarm units work the
	     * same way.
	     */
	    public static final String DEADBOLT = "11";
	    public static final String DECIBEL = "12";
	    public static final String DECIBEL_A = "13";
	    public static final String DEGREE = "14";
	    public static final String DOORLOCK_ALARM = "15";
	    public static final String EURO_MACROSEISMIC = "16";
	    public static final String FAHRENHEIT = "17";
	    public static final String FEET = "18";
	    public static final String HOUR = "19";
	    public static final String HOURS = "20";
	    public static final String HUMIDITY_ABS = "21";
	    public static final String HUMIDITY_REL = "22";
	    public static final String INCHES_OF_MERC = "23";
	    public static final String INCHES_PER_HOUR = "24";
	    public static final String INDEX = "25";
	    public static final String KELVIN = "26";
	    public static final String KEYWORD = "27";
	    public static final String KILOGRAM = "28";
	    public static final String KILOVOLT = "29";
	    public static final String KILOWATT = "30";
	    public static final String KPA = "31";
	    public static final String KPH = "32";
	    public static final String KWH = "33";
	    public static final String LIEDU = "34";
	    public static final String LITER = "35";
	    public static final String LUX = "36";
	    public static final String MERCALLI = "37";
	    public static final String METER = "38";
	    public static final String CUBIC_METERS_PER_HOUR = "39";
	    public static final String METERS_PER_SEC = "40";
	    public static final String MILLIAMP = "41";
	    public static final String MILLIS = "42";
	    public static final String MILLIVOLT = "43";
	    public static final String MINUTE = "44";
	    public static final String MINUTES = "45";
	    public static final String MM_PER_HOUR = "46";
	    public static final String MONTH = "47";
	    public static final String MPH = "48";
	    public static final String MPS = "49";
	    public static final String OHM = "50";
	    public static final String PERCENT = "51";
	    public static final String POUND = "52";
	    public static final String POWER_FACTOR = "53";
	    public static final String PPM = "54";
	    public static final String PULSE_COUNT = "55";
	    public static final String RAW = "56";
	    public static final String SECOND = "57";
	    public static final String SECONDS = "58";
	    public static final String SIEMENS_PER_METER = "59";
	    public static final String SEIS_MAG_MB = "60";
	    public static final String SEIS_MAG_ML = "61";
	    public static final String SEIS_MAG_MM = "62";
	    public static final String SEIS_MAG_MS = "63";
	    public static final String SHINDO = "64";
	    public static final String SML = "65";
	    public static final String TSTAT_HCS = "66";
	    public static final String TSTAT_MODE = "67";
	    public static final String TSTAT_FAN_MODE = "68";
	    public static final String US_GALLON = "69";
	    public static final String USER_NUM = "70";
	    public static final String UV_IX = "71";
	    public static final String VOLT = "72";
	    public static final String WATT = "73";
	    public static final String WATTS_PER_METER2 = "74";
	    public static final String WEEKDAY = "75";
	    public static final String WIND_DIR = "76";
	    public static final String YEAR = "77";
	    /**
	     * These two ids name the 0–100 scales whose end points are in the ST class.
	     */
	    public static final String OFF_0_ON_100 = "78";
	    public static final String OPEN_0_CLOSE_100 = "79";
	    public static final String TSTAT_FAN_RUN_STATE = "80";
	    public static final String TSTAT_FAN_MODE_OVERRIDE = "81";
	    public static final String MILLIMETER = "82";
	    public static final String KILOMETER = "83";
	    public static final String SECMD = "84";
	    public static final String OHM_METER = "85";
	    public static final String KILO_OHM = "86";
	    public static final String METER3_PER_METER3 = "87";
	    public static final String WATER_ACTIVITY = "88";
	    public static final String RPM = "89";
	    public static final String HERTZ = "90";
	    public static final String DEGREE_NORTH = "91";
	    public static final String DEGREE_SOUTH = "92";
	    public static final String POWER_MANAGEMENT_ALARM = "93";
	    public static final String APPLIANCE_ALARM = "94";
	    public static final String HOME_HEALTH_ALARM = "95";
	    public static final String VOC_LEVEL = "96";
	    /**
	     * Highest unit id; it pairs with the Barrier status codes below.
	     */
	    public static final String BARRIER_STATUS = "97";
	}
	
	/**
	 * Barrier status uses 0 for closed and 100 for open, like a 0–100 position scale. The
	 * non-position states take 101–104, just above that range, so they cannot be confused with a
	 * position.
	 */
	public static final class Barrier {
	    public static final int STATUS_CLOSED = 0;
	    public static final int STATUS_OPEN = 100;
	    /**
	     * 101 is the first code past the 0–100 range. DoorLock.DEADBOLT_UNKNOWN uses the same 101.
	     */
	    public static final int STATUS_UNKNOWN = 101;
	    public static final int STATUS_STOPPED = 102;
	    public static final int STATUS_CLOSING = 103;
	    public static final int STATUS_OPENING = 104;
	}
	
	/**
	 * Mixes three kinds of ints: MID values (one lock family has a current and an OLD value, 297
	 * and 265), SECMD command codes 0–2, and deadbolt status codes. The same number can appear in
	 * several kinds; 0 is both SECMD_UNLOCK and DEADBOLT_UNLOCKED.
	 */
	public static final class DoorLock {
	    public static final int MID_YALE_DOOR_LOCK = 297;
	    public static final int MID_YALE_DOOR_LOCK_OLD = 265;
	    public static final int MID_KWIKSET_DOOR_LOCK = 144;	    
	    public static final int MID_SCHLAGE_DOOR_LOCK = 59;

	    /**
	     * Command codes are small consecutive ints, 0 to 2, and are not on the 0–100 status scale.
	     */
	    public static final int SECMD_UNLOCK = 0;
	    public static final int SECMD_LOCK = 1;
	    public static final int SECMD_UNLOCK_WITH_TIMEOUT = 2;

	    /**
	     * Deadbolt status follows the Barrier pattern: 0 and 100 for the two end states, then 101
	     * and 102 for unknown and jammed.
	     */
	    public static final int DEADBOLT_UNLOCKED = 0;
	    public static final int DEADBOLT_LOCKED = 100;
	    public static final int DEADBOLT_UNKNOWN = 101;
	    public static final int DEADBOLT_JAMMED = 102;
	}
	
	/**
	 * Door event codes run consecutively from 1 to 27. Zero is not used, unlike the other event
	 * groups.
	 */
	public static final class DoorEvent {
		public static final int MASTER_CODE_CHANGED = 1;
		public static final int TAMPER_CODE_ENTRY_LIMIT = 2;
		public static final int TAMPER_ESCUTCHEON_REMOVED = 3;
		public static final int MANUAL_LOCK_BY_KEY = 4;
		public static final int MANUAL_LOCK_BY_TOUCH = 5;
		public static final int MANUAL_UNLOCK = 6;
		public static final int RF_LOCK_JAMMED = 7;
		public static final int RF_LOCK = 8;
		public static final int RF_UNLOCK = 9;
		public static final int DEADBOLT_JAMMED = 10;
		public static final int BATTERY_TOO_LOW_TO_OPERATE = 11;
		public static final int CRITICAL_LOW_BATTERY = 12;	
		public static final int LOW_BATTERY = 13;
		public static final int AUTO_LOCK = 14;
		public static final int AUTO_LOCK_JAMMED = 15;
		public static final int RF_POWER_CYCLED = 16;
		public static final int LOCK_HANDLING_COMPLETED = 17;
		public static final int KEYPAD_3_FAILED_ATTEMPTS = 18;
		public static final int USER_DELETED = 19;
		public static final int USER_ADDED = 20;
		public static final int DUPLICATE_PIN = 21;
		public static final int KEYPAD_LOCK_JAMMED = 22;
		public static final int KEYPAD_LOCK = 23;
		public static final int KEYPAD_UNLOCK = 24;
		public static final int KEYPAD_OUTSIDE_SCHEDULE = 25;
		public static final int HW_FAILURE = 26;
		public static final int FACTORY_RESET = 27;
		/**
		 * numEvents equals the highest code, 27. Because codes start at 1, that is also the number
		 * of events, so a loop from 1 to numEvents inclusive visits each one.
		 */
		public static final int numEvents = FACTORY_RESET;
	}
	
	/**
	 * User-slot states are consecutive ints from 0 (UNKNOWN) to 6, with the three SCHEDULED_ kinds
	 * at the top.
	 */
	public static final class DoorLockUserType {
		public static final int UNKNOWN = 0;
	    public static final int UNSUPPORTED = 1;
		public static final int UNUSED = 2;
		public static final int ACTIVE = 3;
		public static final int SCHEDULED_WEEKDAY = 4;
		public static final int SCHEDULED_DATE = 5;
		public static final int SCHEDULED_DAILY = 6;
	}
	/**
	 * Power management events run from 0 (PREVIOUS_EVENTS_CLEARED) to 15.
	 */
	public static final class PowerManagementEvent {
		public static final int PREVIOUS_EVENTS_CLEARED = 0;
		public static final int POWER_APPLIED = 1;
		public static final int AC_MAINS_DISCONNECTED = 2;
		public static final int AC_MAINS_RECONNECTED = 3;
		public static final int SURGE_DETECTION = 4;
		public static final int VOLT_DROP_OR_DRIFT = 5;
		public static final int OVER_CURRENT_DETECTED = 6;
		public static final int OVER_VOLTAGE_DETECTED = 7;
		public static final int OVER_LOAD_DETECTED = 8;
		public static final int LOAD_ERROR = 9;
		public static final int REPLACE_BATTERY_SOON = 10;
		public static final int REPLACE_BATTERY_NOW = 11;
		public static final int BATTERY_IS_CHARGING = 12;
		public static final int BATTERY_IS_FULLY_CHARGED = 13;
		public static final int CHARGE_BATTERY_SOON = 14;
		public static final int CHARGE_BATTERY_NOW = 15;
		/**
		 * numEvents is the highest code, 15, not the count. With codes starting at 0 there are 16
		 * values, so a loop over them must run from 0 through numEvents inclusive.
		 */
		public static final int numEvents = CHARGE_BATTERY_NOW;
	}
	/**
	 * Appliance events run consecutively from 0 to 21. From 4 upward, most operations come as a
	 * pair: the action, then its failure code one higher. For example, BOILING is 8 and
	 * BOILING_FAILURE is 9.
	 */
	public static final class ApplianceEvent {
		public static final int PREVIOUS_EVENTS_CLEARED = 0;
		public static final int PROGRAM_STARTED = 1;
		public static final int PROGRAM_IN_PROGRESS = 2;
		public static final int PROGRAM_COMPLETED = 3;
		public static final int REPLACE_MAIN_FILTER = 4;
		public static final int FAILURE_TO_SET_TARGET_TEMPERATURE = 5;
		public static final int SUPPLYING_WATER = 6;
		public static final int WATER_SUPPLY_FAILURE = 7;
		public static final int BOILING = 8;
		public static final int BOILING_FAILURE = 9;
		public static final int WASHING = 10;
		public static final int WASHING_FAILURE = 11;
		public static final int RINSING = 12;
		public static final int RINSING_FAILURE = 13;
		public static final int DRAINING = 14;
		public static final int DRAINING_FAILURE = 15;
		public static final int SPINNING = 16;
		public static final int SPINNING_FAILURE = 17;
		public static final int DRYING = 18;
		public static final int DRYING_FAILURE = 19;
		public static final int FAN_FAILURE = 20;
		public static final int COMPRESSOR_FAILURE = 21;
		/**
		 * As in the power group, numEvents holds the top code, 21, so there are 22 codes counting
		 * 0.
		 */
		public static final int numEvents = COMPRESSOR_FAILURE;
	}
	/**
	 * Home health events run from 0 to 5, and numEvents is again the highest code, 5, not the
	 * count of 6.
	 */
	public static final class HomeHealthEvent {
		public static final int PREVIOUS_EVENTS_CLEARED = 0;
		public static final int LEAVING_BED = 1;
		public static final int SITTING_ON_BED = 2;
		public static final int LYING_ON_BED = 3;
		public static final int POSTURE_CHANGED = 4;
		public static final int SITTING_ON_EDGE_OF_BED = 5;
		public static final int numEvents = SITTING_ON_EDGE_OF_BED;
	}
	/**
	 * Each control constant's string value is identical to its field name. Controls.ST holds "ST"
	 * and Controls.CLIFSO holds "CLIFSO". Because the outer class also has nested classes named ST
	 * and CLIFSO, the arrays below must qualify these names with Controls.
	 */
	public static final class Controls {
		public static final String ST = "ST";
		public static final String OL = "OL";
		public static final String RR = "RR";
		public static final String DON = "DON";
		public static final String DFON = "DFON";
		public static final String DOF = "DOF";
		public static final String DFOF = "DFOF";
		public static final String BRT = "BRT";
		public static final String DIM = "DIM";
		public static final String BMAN = "BMAN";
		public static final String SMAN = "SMAN";
		public static final String BEEP = "BEEP";
		public static final String RESET = "RESET";
		public static final String ERR = "ERR";
		public static final String CLITEMP = "CLITEMP";
		public static final String CLISPH = "CLISPH";
		public static final String CLISPC = "CLISPC";
		public static final String CLIFS = "CLIFS";
		public static final String CLIFSO = "CLIFSO";
		public static final String CLIFRS = "CLIFRS";
		public static final String CLIMD = "CLIMD";
		public static final String CLISMD = "CLISMD";
		public static final String CLIHUM = "CLIHUM";
		public static final String CLIHCS = "CLIHCS";
		public static final String CLIEMD = "CLIEMD";
		/**
		 * UOM is the only control in neither controlDisplayOrder nor controlOrder, so any code
		 * that walks those arrays never reaches it.
		 */
		public static final String UOM = "UOM";
		public static final String CV = "CV";
		public static final String CC = "CC";
		public static final String PPW = "PPW";
		public static final String CPW = "CPW";
		public static final String TPW = "TPW";
		public static final String PF = "PF";
		public static final String ADRPST = "ADRPST";
		public static final String BATLVL = "BATLVL";
		public static final String UAC = "UAC";
		public static final String USRNUM = "USRNUM";
		public static final String ALARM = "ALARM";
		public static final String SECMD = "SECMD";
		public static final String AIRFLOW = "AIRFLOW";
		public static final String ATMPRES = "ATMPRES";
		public static final String BARPRES = "BARPRES";
		public static final String ANGLPOS = "ANGLPOS";
		public static final String CO2LVL = "CO2LVL";
		public static final String DEWPT = "DEWPT";
		public static final String DIRECT = "DIRECT";
		public static final String DISTANC = "DISTANC";
		public static final String ELECCON = "ELECCON";
		public static final String ELECRES = "ELECRES";
		public static final String GPV = "GPV";
		public static final String GVOL = "GVOL";
		public static final String LUMIN = "LUMIN";
		public static final String MOIST = "MOIST";
		public static final String PULSCNT = "PULSCNT";
		public static final String RAINRT = "RAINRT";
		public static final String ROTATE = "ROTATE";
		public static final String SEISINT = "SEISINT";
		public static final String SEISMAG = "SEISMAG";
		public static final String SOILT = "SOILT";
		public static final String SOLRAD = "SOLRAD";
		public static final String SPEED = "SPEED";
		public static final String SVOL = "SVOL";
		public static final String TANKCAP = "TANKCAP";
		public static final String TIDELVL = "TIDELVL";
		public static final String UV = "UV";
		public static final String VOLUME = "VOLUME";
		public static final String WATERT = "WATERT";
		public static final String WEIGHT = "WEIGHT";
		public static final String WINDDIR = "WINDDIR";
		public static final String WVOL = "WVOL";
		public static final String TIMEREM = "TIMEREM";
		public static final String VOCLVL = "VOCLVL";
	}
	/**
	 * Values for the CLIFSO control are strings "0" and "1", compared with equals like the other
	 * string ids.
	 */
	public static final class CLIFSO {
		public static final String NO_OVERRIDE = "0";
		public static final String OVERRIDE_TO_OFF = "1";
	}
	/**
	 * Custom type ids have a "CT" prefix and a three-digit number from 001 to 006. This keeps them
	 * apart from the purely numeric NodeType strings, so both can share one string field without
	 * clashing.
	 */
	public static final class CustomNodeType {
		public static final String SCHLAGE_DOOR_LOCK_BE369_DEADBOLT = "CT001";
		public static final String SCHLAGE_DOOR_LOCK_FE599_DEADBOLT = "CT002";
		public static final String SCHLAGE_DOOR_LOCK_POWER_DEADBOLT = "CT003";
		public static final String KWIKSET_DOOR_LOCK = "CT004";
		public static final String YALE_DOOR_LOCK = "CT005";
		/**
		 * Pairs with the Fortrezz nested class above, which gives the MID and TID for this device.
		 */
		public static final String FORTREZZ_WATER_VALVE = "CT006";
	}
	/**
	 * One MID, TID and PID triple for a single device model; the values are plain ints, not the
	 * hex bytes used for device classes.
	 */
	public static final class RCS {
		public static final int MID_RCS = 16;
		public static final int TID_PMC40 = 20557;
		public static final int PID_PMC40 = 13104;
	}
	
	/**
	 * Another MID, TID and PID triple. The MID is 134, close to the 132 used in the Fortrezz
	 * class, so the two classes must not be swapped when adding a device.
	 */
	public static final class AEON {
		public static final int MID_AEON = 134;
		public static final int TID_MULTISENSOR = 2;
		public static final int PID_MULTISENSOR = 5;
	}
	
	/**
	 * Ordered list of 56 of the 71 Controls names. It leaves out DON, DFON, DOF, DFOF, BRT, DIM,
	 * BMAN, SMAN, BEEP, RESET, ERR, UOM, ADRPST, UAC and USRNUM. It has no duplicates, begins with
	 * ST, OL and RR, and ends with BATLVL. A control added to Controls is missing here until it is
	 * also listed.
	 */
	public static String controlDisplayOrder[] = new String[] {
		Controls.ST, Controls.OL, Controls.RR,
		Controls.CLITEMP, Controls.CLISPH, Controls.CLISPC,
		Controls.CLIHUM, Controls.CLIHCS, Controls.CLIFRS, Controls.CLIFSO,
		Controls.CLIFS, Controls.CLIMD, Controls.CLISMD, Controls.CLIEMD,
		Controls.CPW, Controls.TPW, Controls.PPW, Controls.PF, Controls.CV, Controls.CC,
		Controls.SECMD, Controls.AIRFLOW, Controls.ATMPRES, Controls.BARPRES,
		Controls.ANGLPOS, Controls.CO2LVL, Controls.DEWPT, Controls.DIRECT, Controls.DISTANC,
		Controls.ELECCON, Controls.ELECRES, Controls.GPV, Controls.GVOL, Controls.UV, Controls.LUMIN,
		Controls.MOIST, Controls.PULSCNT, Controls.RAINRT, Controls.ROTATE, Controls.SEISINT,Controls.SEISMAG,
		Controls.SOILT, Controls.SOLRAD,Controls.SPEED, Controls.SVOL, Controls.TANKCAP, Controls.TIDELVL, 
		Controls.VOLUME, Controls.WATERT, Controls.WEIGHT, Controls.WINDDIR, Controls.WVOL, 
		Controls.ALARM, Controls.TIMEREM, Controls.VOCLVL, Controls.BATLVL };
	/**
	 * A second order over 70 controls: every Controls name except UOM, with no duplicates. It
	 * starts with ERR, then the DFOF to DON group, and ends with BATLVL like the display order.
	 * Its sequence differs from controlDisplayOrder; for example, CLIMD comes before ST here but
	 * after it there. Keep both arrays in mind when adding or renaming a control.
	 */
	public static String controlOrder[] = new String[] {
		Controls.ERR, Controls.DFOF,
		Controls.DFON, Controls.BRT, Controls.DIM, Controls.BMAN,
		Controls.SMAN, Controls.DOF, Controls.DON, Controls.CLIMD,
		Controls.CLIEMD, Controls.CLIFSO, Controls.CLIFS, Controls.CLIFRS,
		Controls.CLIHCS, Controls.CLITEMP, Controls.ST, Controls.OL,
		Controls.RR, Controls.CLISPH, Controls.CLISPC, Controls.CLISMD,
		Controls.CLIHUM, Controls.SOILT, Controls.WATERT, Controls.DEWPT, Controls.UV, Controls.LUMIN,
		Controls.CPW, Controls.TPW, Controls.PPW, Controls.PF, Controls.CV, Controls.CC,
		Controls.ADRPST, Controls.UAC, Controls.USRNUM, Controls.ALARM,
		Controls.SECMD, Controls.VOCLVL, Controls.BEEP, Controls.RESET,
		Controls.AIRFLOW, Controls.ATMPRES, Controls.BARPRES, Controls.ANGLPOS, Controls.CO2LVL, Controls.DIRECT,
		Controls.DISTANC, Controls.ELECCON, Controls.ELECRES, Controls.GPV, Controls.GVOL,Controls.WVOL, Controls.SVOL, 
		Controls.MOIST, Controls.PULSCNT, Controls.RAINRT, Controls.ROTATE, Controls.SEISINT, Controls.SEISMAG,
		Controls.SOLRAD, Controls.SPEED, Controls.TANKCAP, Controls.TIDELVL,
		Controls.VOLUME, Controls.WEIGHT, Controls.WINDDIR, Controls.TIMEREM,
		Controls.BATLVL };
	
}
