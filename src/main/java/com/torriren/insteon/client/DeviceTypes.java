package com.torriren.insteon.client;

import java.util.HashMap;
import java.util.Map;

public class DeviceTypes 
{

	public static final char DEV_CAT_ZERO = 0x00; // device category - for all Controllers
	public static final char DEV_CAT_CONTROLLER = 0x00; // device category - for all Controllers
	public static final char DEV_CAT_DIM_LIGHT_CONTROL = 0x01; // device category - for Dimmable Lighting Control
	public static final char DEV_CAT_SWITCHED_LIGHT_CONTROL = 0x02; // device category - for Switched Lighting Control
	public static final char DEV_CAT_SWITCH_LIGHT_CONTROL = 0x02; // device category - for Switched Lighting Control
	public static final char DEV_CAT_NETWORK_BRIDGE = 0x03; // device category - for Network Bridge
	public static final char DEV_CAT_IRRIGATION_CONTROL = 0x04; // device category - for Irrigation Control
	public static final char DEV_CAT_CLIMATE_CONTROL = 0x05; // device category - for Climate Control
	public static final char DEV_CAT_POOL_CONTROL = 0x06; // device category - for Pool Control
	public static final char DEV_CAT_SENSOR_ACTUATOR = 0x07; // device category - for Sensor/Actuator
	public static final char DEV_CAT_HOME_ENTERTAINMENT = 0x08; // device category - for Home Entertainment
	public static final char DEV_CAT_ENERGY_MANAGEMENT = 0x09; // device category - for Energy Management/Measurement
	public static final char DEV_CAT_APPLIANCE_CONTROL = 0x0A; // device category - for Built-In Appliance Control
	public static final char DEV_CAT_PLUMBING = 0x0B; // device category - for Plumbing
	public static final char DEV_CAT_COMMUNICATION = 0x0C; // device category - for Communication
	public static final char DEV_CAT_COMPUTER_CONTROL = 0x0D; // device category - for Computer Control
	public static final char DEV_CAT_WINDOWS_COVERING = 0x0E; // device category - for Window Coverings
	public static final char DEV_CAT_ACCESS_CONTROL = 0x0F; // device category - for Access Control
	public static final char DEV_CAT_SECURITY_HEALTH_SAFETY = 0x10; // device category - for Security/Health/Safety
	public static final char DEV_CAT_SURVEILLANCE = 0x11; // device category - for Surveillance
	public static final char DEV_CAT_AUTOMOTIVE = 0x12; // device category - for Automotive
	public static final char DEV_CAT_PET_CARE = 0x13; // device category - for Pet Care
	public static final char DEV_CAT_TOYS = 0x14; // device category - for Toys
	public static final char DEV_CAT_TIME_KEEPING = 0x15; // device category - for Timekeeping
	public static final char DEV_CAT_HOLIDAY = 0x16; // device category - for Holiday
	public static final char DEV_CAT_INSTEON_A10 = 0x71; // insteon special - basically
	                                                     // is X10
	public static final char DEV_CAT_UNKNOWN = 0xff; // device category - unknown

	
	public static final char DEV_SCAT_INSTEON_A10_GENERIC_X10 = 0x01; // sub-category
	public static final char DEV_SCAT_INSTEON_A10_GENERIC_A10 = 0x02; // sub-category
	// Controller Sub-Categories
	public static final char DEV_SCAT_CONTROLINC_2430 = 0x00; // controller (2430)
	public static final char DEV_SCAT_ICON_REMOTELINC_2843 = 0x05; // controller (2843)
	public static final char DEV_SCAT_ICON_TABLETOP_2830 = 0x06; // controller(2830)
	public static final char DEV_SCAT_SIGNALINC_2442 = 0x09; // controller(2442)
	public static final char DEV_SCAT_REMOTE_LINC_2_KEYPAD_4 = 0x10; // controller(4 and 8 button)
	public static final char DEV_SCAT_REMOTE_LINC_2_SWITCH = 0x11; // controller(switch)
	public static final char DEV_SCAT_REMOTE_LINC_2_KEYPAD_8 = 0x12; // controller
	// Dimmable Lighting Control Sub-Categories
	public static final char DEV_SCAT_LAMPLINC_V2_2456D3 = 0x00; // dimmer ((Dual Band)2456D3)
	public static final char DEV_SCAT_SWITCHLINC_V2_DIMMER_2476D = 0x01; // dimmer (2476D)
	public static final char DEV_SCAT_INLINE_DIMMABLE = 0x02; // dimmer 
	public static final char DEV_SCAT_ICON_SWITCH_DIMMER_2876D3 = 0x03; // dimmer
	public static final char DEV_SCAT_SWITCHLINC_V2_DIMMER_2476DH = 0x04; // dimmer
	public static final char DEV_SCAT_KEYPADLINC_TIMER_2484DWH8 = 0x05; // dimmer
	public static final char DEV_SCAT_LAMPLINC_2_PIN = 0x06; // dimmer
	public static final char DEV_SCAT_ICON_LAMPLINC_V2_2_PIN_2856D2 = 0x07; // dimmer
	public static final char DEV_SCAT_KEYPADLINC_DIMMER_2486D = 0x09; // dimmer
	public static final char DEV_SCAT_ICON_INWALL_CONTROLLER_2886D = 0x0A; // dimmer
	public static final char DEV_SCAT_KEYPADLINC_DIMMER_2486DWH8 = 0x0C; // dimmer
	public static final char DEV_SCAT_SOCKETLINC_2454D = 0x0D; // dimmer
	public static final char DEV_SCAT_BIPHY_LAMPLINC_B2457D2 = 0x0E; // dimmer
	public static final char DEV_SCAT_ICON_SWITCHLINC_DIMMER_BELL_CANADA = 0x13; // dimmer (2477DB)
	public static final char DEV_SCAT_TOGGLELINC_DIMMER_2466D = 0x17; // dimmer (2466D)
	public static final char DEV_SCAT_COMPANION_DIMMER_2474D = 0x18; // dimmer (2474D)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_W_BEEP_2476D = 0x19; // dimmer
	public static final char DEV_SCAT_INLINE_LINC_DIMMER_2475D = 0x1A; // dimmer (2475D)
	public static final char DEV_SCAT_KEYPAD_LINC_DIMMER_2486D_6 = 0x1B; // dimmer (2486D)
	public static final char DEV_SCAT_KEYPAD_LINC_DIMMER_2486D_8 = 0x1C; // dimmer (2486D)
	public static final char DEV_SCAT_SWITCH_LINC_DIMMER_2476DH = 0x1D; // dimmer (2476DH)
	public static final char DEV_SCAT_ICON_SWITCH_DIMMER_2876DB = 0x1E; // dimmer (2876DB)
	public static final char DEV_SCAT_TOGGLELINC_DIMMER_2466D_2 = 0x1F; // dimmer (2466D)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2477D = 0x20; // dimmer (2477D)
	public static final char DEV_SCAT_OUTLETLINC_DIMMER_2472D_DUAL_BAND = 0x21; // dimmer (2472D)
	public static final char DEV_SCAT_LAMPLINC_2_PIN_DIMMER_2457D2X = 0x22; // dimmer (2457D2X)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2WIRE_2474DWH = 0x24; // dimmer (2474DWH)
	public static final char DEV_SCAT_BALLAST_DIMMER_2475DA2 = 0x25; // dimmer (2475DA2)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2477DH = 0x2D; // dimmer (2477DH)
	public static final char DEV_SCAT_FANLINC_2475F = 0x2E; // dimmer (2475F)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2476D = 0x30; // dimmer (2476D)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2478D = 0x31; // dimmer (2478D)
	public static final char DEV_SCAT_INLINELINC_DIMMER_2475DA1 = 0x32; // dimmer (2475DA1)
	public static final char DEV_SCAT_LED_BULB_8WATT_2672_222 = 0x3A; // dimmer (2672-222)
	public static final char DEV_SCAT_LED_BULB_12WATT_PAR38_2674_222 = 0x49; // dimmer (2674-222)
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2477D_SP = 0x27; // dimmer (2477D) Smartlabs
	public static final char DEV_SCAT_SWITCHLINC_DIMMER_2477DH_SP = 0x2B; // dimmer (2477DH) Smartlabs
	public static final char DEV_SCAT_KEYPAD_LINC_DIMMER_2486D_8_SP = 0x29; // dimmer (2486D)
	public static final char DEV_SCAT_LAMPLINC_2_PIN_DIMMER_2457D2X_SP = 0x2A; // dimmer (2457D2X)
	public static final char DEV_SCAT_INLINELINC_DIMMER_2475D_SP = 0x2C; // dimmer (2475D)
	public static final char DEV_SCAT_MICRO_MODULE_DIMMER_2442_222 = 0x35; // dimmer (2442-222)
	public static final char DEV_SCAT_MICRO_MODULE_DIMMER_2442_422 = 0x38; // dimmer (2442-422)
	public static final char DEV_SCAT_MICRO_MODULE_DIMMER_2442_522 = 0x39; // dimmer (2442-522)
	public static final char DEV_SCAT_DIN_RAIL_DIMMER_2452_222 = 0x34; // dimmer (2452-222)
	public static final char DEV_SCAT_DIN_RAIL_DIMMER_2452_422 = 0x36; // dimmer (2452-422)
	public static final char DEV_SCAT_DIN_RAIL_DIMMER_2452_522 = 0x37; // dimmer (2452-522)
	public static final char DEV_SCAT_PLUGIN_DIMMER_2632_422 = 0x0B; // dimmer (2632-422)
	public static final char DEV_SCAT_PLUGIN_DIMMER_2632_432 = 0x0F; // dimmer (2632-432)
	public static final char DEV_SCAT_PLUGIN_DIMMER_2632_442 = 0x11; // dimmer (2632-442)
	public static final char DEV_SCAT_PLUGIN_DIMMER_2632_522 = 0x12; // dimmer (2632-522)
	public static final char DEV_SCAT_KEYPAD_LINC_DIMMER_2334_2_8_BUTTON = 0x41; // dimmer (2334-222 8 Button)
	public static final char DEV_SCAT_KEYPAD_LINC_DIMMER_2334_2_5_BUTTON = 0x42; // dimmer (2334-222 5 Button)
	// Switch Lincd Control Sub-Categories
	public static final char DEV_SCAT_KEYPADLINC_RELAY_2486SWH8 = 0x05; // switch	
	public static final char DEV_SCAT_APPLIANCELINC_OUTDOOR_2456S3E = 0x06; // switch
	public static final char DEV_SCAT_TIMERLINC_2456S3T = 0x07; // switch
	public static final char DEV_SCAT_OUTLETLINC_2473 = 0x08; // switch
	public static final char DEV_SCAT_APPLIANCELINC_2456S3 = 0x09; // switch
	public static final char DEV_SCAT_SWITCHLINC_RELAY_2476S = 0x0A; // switch
	public static final char DEV_SCAT_ICON_ON_OFF_SWITCH_2876S = 0x0B; // switch
	public static final char DEV_SCAT_ICON_APPLIANCE_ADAPTER_2856S3 = 0x0C; // switch
	public static final char DEV_SCAT_TOGGLELINC_RELAY_2466S = 0x0D; // switch (2466S)
	public static final char DEV_SCAT_SWITCHLINC_RELAY_COUNTDOWN_TIMER_2_2476ST = 0x0E; // switch
	public static final char DEV_SCAT_KEYPADLINC_RELAY_2486S = 0x0F; // switch
	public static final char DEV_SCAT_INLINE_RELAY = 0x10; // switch
	public static final char DEV_SCAT_EZSWITCH_30 = 0x11; // switch
	public static final char DEV_SCAT_COMPANION_SWITCH_2474S = 0x12; // switch (2474S)
	public static final char DEV_SCAT_ICON_SWITCHLINC_RELAY_BELL_CANADA = 0x13; // switch (2477SB)
	public static final char DEV_SCAT_INLINE_RELAY_WITH_SENSE_B2475S = 0x14; // switch (2475S)
	public static final char DEV_SCAT_SWITCHLINC_RELAY_W_SENSE_2476S = 0x15; // switch (2476S) 
	public static final char DEV_SCAT_ICON_RELAY_2876SB = 0x16; // switch (2876SB)
	public static final char DEV_SCAT_ICON_APPLIANCELINC_2856S3B = 0x17; // switch
	public static final char DEV_SCAT_SWITCHLINC_RELAY_2494S220 = 0x18; // switch (2494S)
	public static final char DEV_SCAT_SWITCHLINC_RELAY_2494S220_B = 0x19; // switch (2494S)
	public static final char DEV_SCAT_TOGGLELINC_RELAY_2466S_2 = 0x1A; // switch (2667S2)
	public static final char DEV_SCAT_SWITCHLINC_RELAY_REMOTE_CONTROL_2476S = 0x1C; // switch (2476S)
	public static final char DEV_SCAT_KEYPADLINC_RELAY_2487S = 0x1E; // switch (2487S)
	public static final char DEV_SCAT_INLINELINC_RELAY_DUALBAND_2475SDB = 0x1F; // switch (2475SDB)
	public static final char DEV_SCAT_KEYPADLINC_TIMER_RELAY_2484SWH8 = 0x25; // switch (2484SWH8)
	public static final char DEV_SCAT_SWITCHLINC_RELAY_COUNTDOWN_TIMER_2476ST = 0x29; // switch (2476ST)
	public static final char DEV_SCAT_SWITCHLINC_RELAY_DUAL_BAND_2477S = 0x2A; // switch (2477S)
	public static final char DEV_SCAT_KEYPADLINC_DUAL_BAND_RELAY_2487S = 0x2C; // switch (2487S)
	public static final char DEV_SCAT_ON_OFF_MODULE_2635_222 = 0x37; // switch (2635-222)
	public static final char DEV_SCAT_ON_OFF_OUTDOOR_MODULE_2634_222 = 0x38; // switch (2634-222)
	public static final char DEV_SCAT_ON_OFF_2663_222 = 0x39; // switch (2663-222)
	public static final char DEV_SCAT_KEYPADLINC_RELAY_2486S_SP = 0x20; // switch (2486S) Smartlabs
	public static final char DEV_SCAT_OUTLETLINC_2473_SP = 0x21; // switch (2473) Smartlabs
	public static final char DEV_SCAT_SWITCHLINC_RELAY_2476S_SP = 0x23; // switch (2476S) Smartlabs
	public static final char DEV_SCAT_INLINE_RELAY_SP = 0x22; // switch (2635) Smartlabs
	public static final char DEV_SCAT_MICRO_MODULE_RELAY_2443_222 = 0x2F; // switch (2443-222)
	public static final char DEV_SCAT_MICRO_MODULE_RELAY_2443_422 = 0x31; // switch (2443-422)
	public static final char DEV_SCAT_MICRO_MODULE_RELAY_2443_522 = 0x32; // switch (2443-522)
	public static final char DEV_SCAT_DIN_RAIL_RELAY_2453_222 = 0x2E; // switch (2453-222)
	public static final char DEV_SCAT_DIN_RAIL_RELAY_2453_422 = 0x33; // switch (2453-422)
	public static final char DEV_SCAT_DIN_RAIL_RELAY_2453_522 = 0x34; // switch (2453-522)
	public static final char DEV_SCAT_PLUGIN_RELAY_2633_422 = 0x2D; // switch (2633-422)
	public static final char DEV_SCAT_PLUGIN_RELAY_2633_432 = 0x30; // switch (2633-432)
	public static final char DEV_SCAT_PLUGIN_RELAY_2633_442 = 0x35; // switch (2633-442)
	public static final char DEV_SCAT_PLUGIN_RELAY_2633_522 = 0x36; // switch (2633-522)
	// Network Bridge Sub-Categories
	public static final char DEV_SCAT_POWERLINC_SERIAL_2414S = 0x01; // PLM
	public static final char DEV_SCAT_POWERLINK_USB_2414U = 0x02; // PLM
	public static final char DEV_SCAT_ICON_POWERLINC_SERIAL_2814S = 0x03; // PLM
	public static final char DEV_SCAT_ICON_POWERLINC_USB_2814U = 0x04; // PLM
	public static final char DEV_SCAT_POWERLINE_MODEM = 0x05; // PLM
	public static final char DEV_SCAT_IRLINC = 0x06; // IRLinc
	public static final char DEV_SCAT_IRLINC_TRANSMITTER = 0x07; // ITrans 
	public static final char DEV_SCAT_POWERLINE_MODEM_USB = 0x0B; // PLM
	public static final char DEV_SCAT_COMPACTA_EZX10RF = 0x0D; // EZX10RF
	public static final char DEV_SCAT_COMPACTA_EZX10IR = 0x0F; // EZX10IR
	// Irrigation Control Sub-Categories
	public static final char DEV_SCAT_COMPACTA_EZRAIN_SPRINKLER_CONTROLLER = 0x00; // ezrain
	// Climate Control Sub-Categories
	public static final char DEV_SCAT_BROAN_SMSC080_EXHAUST_FAN = 0x00; // exhaust fan
	public static final char DEV_SCAT_COMPACTA_EZTHERM = 0x01; // EZTherm
	public static final char DEV_SCAT_BROAN_SMSC110_EXHAUST_FAN = 0x02; // exhaust fan
	public static final char DEV_SCAT_TOTALINE_THERMOSTAT = 0x03; // thermostat
	public static final char DEV_SCAT_COMPACTA_EZTHERMX = 0x04; // EZThermX
	public static final char DEV_SCAT_BROAN_VENMAR_BEST_RANGEHOODS = 0x05; // range hood
	public static final char DEV_SCAT_TOTALINE_THERMOSTAT_SP = 0x09; // Smartlabs only
	public static final char DEV_SCAT_TEMPLINC_2441ZTH = 0x0A; // thermostat
	public static final char DEV_SCAT_TEMPLINC_2441TH = 0x0B; // thermostat
	public static final char DEV_SCAT_INSTEON_THERMOSTAT_ADAPTER_2491T = 0x0E; // thermostat
	// Pool Control Sub-Categories
	public static final char DEV_SCAT_COMPACTA_EZPOOL = 0x00; // EZPool
	// Sensor/Actuator Sub-Categories
	public static final char DEV_SCAT_COMPACTA_EZ_POOL = 0x00; 
	public static final char DEV_SCAT_IO_LINC_2450 = 0x00; // IOLinc
	public static final char DEV_SCAT_COMPACTA_EZSENSE = 0x01; // EZSNS (EZSense)
	public static final char DEV_SCAT_COMPACTA_EZIO_8T = 0x02; // EZIO8T
	public static final char DEV_SCAT_COMPACTA_EZIO = 0x03; // EZIO4I (EZIO)
	public static final char DEV_SCAT_COMPACTA_EZIO_8 = 0x04; // EZIO8SA (EZIO8)
	public static final char DEV_SCAT_COMPACTA_EZSNS_RF = 0x05; // EZSNSRF
	public static final char DEV_SCAT_COMPACTA_EZISNS_RF = 0x06; // EZISNSRF
	public static final char DEV_SCAT_COMPACTA_EZIO_6I = 0x07; // EZIO6I
	public static final char DEV_SCAT_COMPACTA_EZIO_4O = 0x08; // EZIO4O
	public static final char DEV_SCAT_SYNCHRO_LINC = 0x09; // SynchroLinc
	public static final char DEV_SCAT_REF_IO_LINC_2450 = 0x0d; // I/O Linc 2450
	// Home Entertainment Sub-Categories
	public static final char DEV_SCAT_EMETER_ZBPCM = 0x00; // ZBPCMPLS
	public static final char DEV_SCAT_UNKNOWN = 0xff;
	// Energy Management Sub-Categories
	public static final char DEV_SCAT_IMETER_SOLO = 0x07; // iMeter Solo
	public static final char DEV_SCAT_DUAL_BAND_NO_RELAY_240V_2477SA1 = 0x0a; // Dual Band 240V SwitchLincRelay 2477SA1
	public static final char DEV_SCAT_DUAL_BAND_NC_RELAY_240V_2477SA2 = 0x0b; // Dual Band 240V SwitchLincRelay 2477SA2
	public static final char DEV_SCAT_ENERGY_DISPLAY_2448A2 = 0x0d; // Energy Display 2448A2
	// Built-In Appliance Control Sub-Categories
	public static final char DEV_SCAT_SOMFY_DRAPE_CONTROLLER_RF = 0x00; // Somfy Drape Controller RF
	// Window Cover Sub-Categories
	public static final char DEV_SCAT_MICRO_MODULE_OPEN_CLOSE_2444_222 = 0x01; // MicroModule Open CLose 2444-2
	public static final char DEV_SCAT_MICRO_MODULE_OPEN_CLOSE_2444_422 = 0x02; // MicroModule Open CLose 2444-4
	public static final char DEV_SCAT_MICRO_MODULE_OPEN_CLOSE_2444_522 = 0x03; // MicroModule Open CLose 2444-5
	// Access Control Sub-Categories
	public static final char DEV_SCAT_MORNING_LINC = 0x06; // MorningLinc
	// Security/Health/Safety Sub-Categories
	public static final char DEV_SCAT_MOTION_SENSOR_2420M = 0x01; // motion sensor (2420M)
	public static final char DEV_SCAT_TRIGGER_LINC_2421 = 0x02; // Trigger LInc (2421)
	public static final char DEV_SCAT_LEAK_SENSOR_2852_222 = 0x08; // leak sensor (2852-222)
	public static final char DEV_SCAT_OPEN_CLOSE_SENSOR_2843_222 = 0x09; // open/close sensor (2843-222)
	public static final char DEV_SCAT_MOTION_SENSOR_2420M_SP = 0x03; // motion sensor (2420M)
	public static final char DEV_SCAT_SMOKE_SENSOR = 0x0A; // smoke sensor
	public static final char DEV_SCAT_HIDDEN_DOOR_SENSOR_2845_222 = 0x11; // Door sensor 2845-222
	// Insteon Special Sub-Categories 
	public static final char DEV_SCAT_X10 = 0x01; // DEV_CAT_INSTEON_A10 - indicates X10 device
	public static final char DEV_SCAT_A10 = 0x02; // DEV_CAT_INSTEON_A10 - indicates A10 device
	
	static Map<Integer, Integer> compatMap;

    // each row: category first, followed by its sub categories
    public static char [][] deviceTypeIds = 
		new char [][]
		{
			{ //category controller
	          	DeviceTypes.DEV_CAT_CONTROLLER,
	          	DeviceTypes.DEV_SCAT_CONTROLINC_2430,
	          	DeviceTypes.DEV_SCAT_ICON_REMOTELINC_2843,
	          	DeviceTypes.DEV_SCAT_ICON_TABLETOP_2830, 
	          	DeviceTypes.DEV_SCAT_SIGNALINC_2442,
	          	DeviceTypes.DEV_SCAT_REMOTE_LINC_2_KEYPAD_4, 
	          	DeviceTypes.DEV_SCAT_REMOTE_LINC_2_SWITCH, 
	          	DeviceTypes.DEV_SCAT_REMOTE_LINC_2_KEYPAD_8, 
			},
			{ // dimmable devices
	          DeviceTypes.DEV_CAT_DIM_LIGHT_CONTROL,
	          DeviceTypes.DEV_SCAT_LAMPLINC_V2_2456D3,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_V2_DIMMER_2476D,
	          DeviceTypes.DEV_SCAT_INLINE_DIMMABLE,
	          DeviceTypes.DEV_SCAT_ICON_SWITCH_DIMMER_2876D3, 
	          DeviceTypes.DEV_SCAT_SWITCHLINC_V2_DIMMER_2476DH, 
	          DeviceTypes.DEV_SCAT_KEYPADLINC_TIMER_2484DWH8,
	          DeviceTypes.DEV_SCAT_LAMPLINC_2_PIN,
	          DeviceTypes.DEV_SCAT_ICON_LAMPLINC_V2_2_PIN_2856D2,
	          DeviceTypes.DEV_SCAT_KEYPADLINC_DIMMER_2486D,
	          DeviceTypes.DEV_SCAT_ICON_INWALL_CONTROLLER_2886D,
	          DeviceTypes.DEV_SCAT_KEYPADLINC_DIMMER_2486DWH8,
	          DeviceTypes.DEV_SCAT_SOCKETLINC_2454D,
	          DeviceTypes.DEV_SCAT_ICON_SWITCHLINC_DIMMER_BELL_CANADA,
	          DeviceTypes.DEV_SCAT_TOGGLELINC_DIMMER_2466D,
	          DeviceTypes.DEV_SCAT_COMPANION_DIMMER_2474D,
	          DeviceTypes.DEV_SCAT_KEYPAD_LINC_DIMMER_2486D_6,
	          DeviceTypes.DEV_SCAT_KEYPAD_LINC_DIMMER_2486D_8,
	          DeviceTypes.DEV_SCAT_SWITCH_LINC_DIMMER_2476DH,
	          DeviceTypes.DEV_SCAT_INLINE_LINC_DIMMER_2475D,
	          DeviceTypes.DEV_SCAT_BIPHY_LAMPLINC_B2457D2,
	          DeviceTypes.DEV_SCAT_ICON_SWITCH_DIMMER_2876DB,
	          DeviceTypes.DEV_SCAT_TOGGLELINC_DIMMER_2466D_2,
	          DeviceTypes.DEV_SCAT_LAMPLINC_2_PIN_DIMMER_2457D2X,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2477D,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2477DH,
	          DeviceTypes.DEV_SCAT_FANLINC_2475F,
	          DeviceTypes.DEV_SCAT_OUTLETLINC_DIMMER_2472D_DUAL_BAND,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2476D,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2478D,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2WIRE_2474DWH,
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2477D_SP, 
	          DeviceTypes.DEV_SCAT_SWITCHLINC_DIMMER_2477DH_SP,
	          DeviceTypes.DEV_SCAT_KEYPAD_LINC_DIMMER_2486D_8_SP, 
	          DeviceTypes.DEV_SCAT_LAMPLINC_2_PIN_DIMMER_2457D2X_SP,
	          DeviceTypes.DEV_SCAT_INLINELINC_DIMMER_2475D_SP,
	          DeviceTypes.DEV_SCAT_INLINELINC_DIMMER_2475DA1,
	          DeviceTypes.DEV_SCAT_LED_BULB_8WATT_2672_222,
	          DeviceTypes.DEV_SCAT_LED_BULB_12WATT_PAR38_2674_222,
	          DeviceTypes.DEV_SCAT_MICRO_MODULE_DIMMER_2442_222,
	          DeviceTypes.DEV_SCAT_MICRO_MODULE_DIMMER_2442_422,
	          DeviceTypes.DEV_SCAT_MICRO_MODULE_DIMMER_2442_522,
	          DeviceTypes.DEV_SCAT_DIN_RAIL_DIMMER_2452_222,
	          DeviceTypes.DEV_SCAT_DIN_RAIL_DIMMER_2452_422,
	          DeviceTypes.DEV_SCAT_DIN_RAIL_DIMMER_2452_522,
	          DeviceTypes.DEV_SCAT_PLUGIN_DIMMER_2632_422,
	          DeviceTypes.DEV_SCAT_PLUGIN_DIMMER_2632_432,
	          DeviceTypes.DEV_SCAT_PLUGIN_DIMMER_2632_442,
	          DeviceTypes.DEV_SCAT_PLUGIN_DIMMER_2632_522,
	          DeviceTypes.DEV_SCAT_KEYPAD_LINC_DIMMER_2334_2_8_BUTTON,
	          DeviceTypes.DEV_SCAT_KEYPAD_LINC_DIMMER_2334_2_5_BUTTON

			},
			{},
			{},
			{ // irrigation devices
				DeviceTypes.DEV_CAT_IRRIGATION_CONTROL,
				DeviceTypes.DEV_SCAT_COMPACTA_EZRAIN_SPRINKLER_CONTROLLER,
			},
			{ // climate devices
				DeviceTypes.DEV_CAT_CLIMATE_CONTROL,
				DeviceTypes.DEV_SCAT_BROAN_SMSC080_EXHAUST_FAN,
				DeviceTypes.DEV_SCAT_COMPACTA_EZTHERM,
				DeviceTypes.DEV_SCAT_BROAN_SMSC110_EXHAUST_FAN,
				DeviceTypes.DEV_SCAT_TOTALINE_THERMOSTAT,
				DeviceTypes.DEV_SCAT_COMPACTA_EZTHERMX,
				DeviceTypes.DEV_SCAT_BROAN_VENMAR_BEST_RANGEHOODS,
				DeviceTypes.DEV_SCAT_TOTALINE_THERMOSTAT_SP,
				DeviceTypes.DEV_SCAT_TEMPLINC_2441TH,
				DeviceTypes.DEV_SCAT_INSTEON_THERMOSTAT_ADAPTER_2491T,
			},
			{ // pool devices
				DeviceTypes.DEV_CAT_POOL_CONTROL,
				DeviceTypes.DEV_SCAT_COMPACTA_EZPOOL,
				DeviceTypes.DEV_SCAT_COMPACTA_EZ_POOL,
			},
			{ // sensors and actuators
				DeviceTypes.DEV_CAT_SENSOR_ACTUATOR,
				DeviceTypes.DEV_SCAT_IO_LINC_2450,
				DeviceTypes.DEV_SCAT_COMPACTA_EZSENSE,
				DeviceTypes.DEV_SCAT_COMPACTA_EZIO_8T,
				DeviceTypes.DEV_SCAT_COMPACTA_EZIO,
				DeviceTypes.DEV_SCAT_COMPACTA_EZIO_8,
				DeviceTypes.DEV_SCAT_COMPACTA_EZSNS_RF,
				DeviceTypes.DEV_SCAT_COMPACTA_EZISNS_RF,
				DeviceTypes.DEV_SCAT_COMPACTA_EZIO_6I,
				DeviceTypes.DEV_SCAT_COMPACTA_EZIO_4O,
				DeviceTypes.DEV_SCAT_SYNCHRO_LINC, 	
				DeviceTypes.DEV_SCAT_REF_IO_LINC_2450,
			},
			{ // energy management
				DeviceTypes.DEV_CAT_ENERGY_MANAGEMENT,
				DeviceTypes.DEV_SCAT_EMETER_ZBPCM,
				DeviceTypes.DEV_SCAT_IMETER_SOLO,
				DeviceTypes.DEV_SCAT_DUAL_BAND_NC_RELAY_240V_2477SA2,
				DeviceTypes.DEV_SCAT_DUAL_BAND_NO_RELAY_240V_2477SA1
			},
			{ // access control
				DeviceTypes.DEV_CAT_ACCESS_CONTROL,
				DeviceTypes.DEV_SCAT_MORNING_LINC
			},
			{},
			{},
		};

    
    static {
        compatMap = new HashMap<Integer, Integer>();

        // each row: category first, followed by sub categories that are compatible with each other
        char [][] compat = {
        		{},
        		{},
        		{DeviceTypes.DEV_CAT_DIM_LIGHT_CONTROL, 
        			DeviceTypes.DEV_SCAT_LAMPLINC_V2_2456D3,
        			DeviceTypes.DEV_SCAT_INLINE_DIMMABLE,
        			DeviceTypes.DEV_SCAT_LAMPLINC_2_PIN,
        			DeviceTypes.DEV_SCAT_ICON_LAMPLINC_V2_2_PIN_2856D2,
        			DeviceTypes.DEV_SCAT_SOCKETLINC_2454D,
        			DeviceTypes.DEV_SCAT_PLUGIN_DIMMER_2632_522,
        			DeviceTypes.DEV_SCAT_INLINE_LINC_DIMMER_2475D,
        			DeviceTypes.DEV_SCAT_BIPHY_LAMPLINC_B2457D2,
        			DeviceTypes.DEV_SCAT_LAMPLINC_2_PIN_DIMMER_2457D2X,
        			DeviceTypes.DEV_SCAT_LAMPLINC_2_PIN_DIMMER_2457D2X_SP,
        			DeviceTypes.DEV_SCAT_INLINELINC_DIMMER_2475D_SP,
        			DeviceTypes.DEV_SCAT_OUTLETLINC_DIMMER_2472D_DUAL_BAND,
        			DeviceTypes.DEV_SCAT_INLINELINC_DIMMER_2475DA1,
        			DeviceTypes.DEV_SCAT_LED_BULB_8WATT_2672_222,
        			DeviceTypes.DEV_SCAT_LED_BULB_12WATT_PAR38_2674_222
        		},
        		{},
        		{},
        		{},
        		{},
        		{},
        		{},
        		{DeviceTypes.DEV_CAT_SECURITY_HEALTH_SAFETY, 
        			DeviceTypes.DEV_SCAT_SMOKE_SENSOR
        		},
        		{},
        		{}
        		};
        		
        
        // map each cat/subcat pair to the index of its compatibility group
        for (int device = 0; device < compat.length; device++) {
            for (int i = 1; i < compat[device].length; i++) {
                compatMap.put(toKey(compat[device][0], compat[device][i]), device);
            }
        }
    }
    
   
    /**
     * return the udml type
     * 
     * @param cat
     * @param subcat
     * @return
     */
    public static String getUDML(char cat, char subcat) {
    	
    	return String.format("%X.%X", (int) cat, (int) subcat);
    	
    }

    /**
     * locate comp string for plm/controller
     */
    public static String getCLType() {
        return getUDML(DEV_CAT_CONTROLLER, DEV_SCAT_CONTROLINC_2430);
    }

    /**
     * locate comp string for responders
     */
    public static String getRLType() {
        return getUDML(DEV_CAT_CONTROLLER, DEV_SCAT_ICON_REMOTELINC_2843);
    }
    /**
     * get IRLinc device type udml
     * @return 
     */
    public static String getIRLType() {
        return getUDML(DEV_CAT_NETWORK_BRIDGE, DEV_SCAT_IRLINC);
    }
    /**
     * get IRLinc transmitter device type udml
     * @return 
     */
    public static String getIRLTxType() {
        return getUDML(DEV_CAT_NETWORK_BRIDGE, DEV_SCAT_IRLINC_TRANSMITTER);
    }
    
    /**
     * get network bridge type udml
     * @param subcat
     * @return 
     */
    public static String getNetworkBridgeType(char subcat) {
    	return getUDML(DEV_CAT_NETWORK_BRIDGE, subcat);
    }

    /**
     * get Sensors and Actuators type udml
     * @return 
     */
    public static String getEZSnSType() {
    	return getUDML(DEV_CAT_SENSOR_ACTUATOR, DEV_SCAT_COMPACTA_EZSNS_RF);
    }
    /**
     * get X10 rf receiver type udml
     * @return 
     */
    public static String getEZX10Type() {
    	return getUDML(DEV_CAT_NETWORK_BRIDGE, DEV_SCAT_COMPACTA_EZX10RF);
    }

    private static int toKey(char cat, char subcat) {
        return (cat << 8) | subcat;
    }

    public static boolean isCompatible(char cat1, char subcat1, char cat2,
            char subcat2) {
    	if (cat1 == DEV_CAT_INSTEON_A10){ // not supported
            return false;
    	}

        int key1 = toKey(cat1, subcat1);
        int key2 = toKey(cat2, subcat2);

        if ((cat1 == cat2) && (subcat1 == subcat2))
            return true;

        if (compatMap.containsKey(key1) && compatMap.containsKey(key2))
            return compatMap.get(key1).intValue() == compatMap.get(key2)
                    .intValue(); // return if the mapped values match

        return false;
    }

}
