/*
 * Supplies the English text for the client's device screens: plain labels, HTML dialog bodies, and
 * static builders that splice runtime values such as names, flags and status codes into HTML.
 * Larger messages are assembled from shared fragments, so the four programming-mode entries and
 * LINK_MANAGEMENT_NAME each feed several dialogs at once. A decoder reads a device type string as
 * a category char, a model char and an optional version char. It dispatches on the category to one
 * lookup table per family and reports unknown or unsupported types in a fallback format. Nested
 * classes group labels for particular option screens and for device-add status, and the only
 * outside state read is the client's product drivers for nodes outside the default family.
 */
package com.torriren.insteon.client;

import com.telrenix.common.UDUtil;
import com.telrenix.device.model.UDNode;
import com.telrenix.ui.UPnPClientApplet;

/**
 * All members are static and the class is used without instances. Most texts start with "<html>"
 * and use font colour and bold tags, so whatever displays them must render that markup. Plain
 * labels carry no tags.
 */
public class InsteonNLS{
	/**
	 * Besides serving as a label, this value is concatenated into
	 * getLinkControLincRemoteLincMessage, getLinkIRLincRxMessage, getLinkEZSnSMessage and
	 * getLinkEZX10Message as the first part of a new-device menu path. Renaming it changes the
	 * path text in all four messages.
	 */
	public static final String LINK_MANAGEMENT_NAME = "Link Management";
	public static final String LIGHT_NAME = "Name";
	public static final String LIGHT_ADDRESS = "Address";
	public static final String DEVICE_TYPE = "Type";

	public static final String ON_LEVEL = "On Level";
	public static final String OFF_LEVEL = "Off Level";
	public static final String RAMP_RATE = "Ramp Rate";
	public static final String STATUS = "Current State";

	public static final String LIGHT_ON = "On";
	public static final String LIGHT_OFF = "Off";
	public static final String LIGHT_FAST_ON = "Fast On";
	public static final String LIGHT_FAST_OFF = "Fast Off";
	public static final String LIGHT_DIM = "Dim";
	public static final String LIGHT_BRIGHTEN = "Brighten";
	public static final String LIGHT_MOVE_UP = "Move Up";
	public static final String LIGHT_MOVE_DOWN = "Move Down";

	public static final String SETPOINT = "Setpoint";
	public static final String HUMIDITY = "Humidity";
	public static final String TEMPERATURE = "Temperature";

	/**
	 * LOCK_DOOR and UNLOCK_DOOR are command words, while LOCKED_DOOR and UNLOCKED_DOOR are state
	 * names; only the two state names feed the coloured status strings below.
	 */
	public static final String LOCK_DOOR = "Lock";
	public static final String UNLOCK_DOOR = "Unlock";
	public static final String LOCKED_DOOR = "Locked";
	public static final String UNLOCKED_DOOR = "Unlocked";

	public static final String ACCUMULATED_POWER = "Accumulated Power";
	public static final String RESET = "Reset";
	public static final String ADVANCED = "Advanced";
	public static final String LED_BRIGHTNESS = "LED Brightness";

	/**
	 * Both parts are compile-time constants, so the compiler folds the concatenation into one
	 * constant. Editing LOCKED_DOOR also changes the text inside this red status, and classes
	 * compiled against the old value keep the inlined string until they are recompiled.
	 */
	public static final String LOCKED_DOOR_ST = "<html><font color=\"RED\">"+LOCKED_DOOR+"</font></html>";	
	/**
	 * Follows the same pattern as the locked status but uses green instead of red, so the two
	 * states differ in colour as well as wording.
	 */
	public static final String UNLOCKED_DOOR_ST = "<html><font color=\"GREEN\">"+UNLOCKED_DOOR+"</font></html>";	

	/**
	 * Retry labels for scene attributes. SCENE_ONE_RETRY keeps two leading spaces inside the
	 * string, and SCENE_N_RETRIES_SUFFIX holds only the word, so whoever joins them must supply
	 * the count and the spacing.
	 */
	public static final String SCENE_UNSUPPORTED_VALUE = "(Unsupported Value)";
	public static final String SCENE_NO_RETRIES = "No Retries";
	public static final String SCENE_ONE_RETRY = "  1 Retry";
	public static final String SCENE_N_RETRIES_SUFFIX = "Retries";
	public static final String SCENE_ADVANCED_PROPERTIES = "Show Advanced Properties";
	public static final String SCENE_DEVICE_COMMUNICATION_PROP = "Device Communication";

	public static final String PLM_COMMUNICATIONS_MENU = "PLM Communication";
	public static final String PLM_COMMUNICATIONS_TITLE = "PLM Communication";
	public static final String PLM_COMMUNICATIONS_DESC = "Communication to the PLM";

	/**
	 * Fan speed labels. FANLINC_OFF has the same text as LIGHT_OFF but is a separate constant, so
	 * changing one does not change the other.
	 */
	public static final String FANLINC_OFF = "Off";
	public static final String FANLINC_LOW = "Low";
	public static final String FANLINC_MED = "Med";
	public static final String FANLINC_HIGH = "High";
	
	/**
	 * The two EZFLORA labels share the zone prefix and differ only in the mode word after the
	 * colon.
	 */
	public static final String EZFLORA_ZONE_8_PUMP = "Zone 8: Pump";	
	public static final String EZFLORA_ZONE_8_NORMAL = "Zone 8: Normal";	

	/**
	 * The RL2 labels pair a scene count with a toggle or non-toggle variant; the 4-scene and
	 * 1-scene labels carry no toggle qualifier.
	 */
	public static final String RL2_LED_LABEL = "LED";
	public static final String RL2_BEEP_LABEL = "Beep";
	public static final String RL2_4_BUTTON_LABEL = "4-Scene";
	public static final String RL2_8_BUTTON_NON_TOG_LABEL = "8-Scene non-Toggle";
	public static final String RL2_8_BUTTON_TOG_LABEL = "8-Scene Toggle";
	public static final String RL2_1_BUTTON_LABEL = "1-Scene";
	public static final String RL2_2_BUTTON_NON_TOG_LABEL = "2-Scene non-Toggle";
	public static final String RL2_2_BUTTON_TOG_LABEL = "2-Scene Toggle";
	public static final String RL2_CHANGE_BUTTON_CONFIG_TITLE = "Change Button Configuration";
	/**
	 * Builds a confirmation body. name is passed through UDUtil.toXmlText before it enters the
	 * markup, while newConfig is appended as given, so any markup in newConfig is rendered rather
	 * than shown. The text opens html and bold tags and ends with the question.
	 */
	public static final String RL2_CHANGE_BUTTON_CONFIG_POPUP_TEXT(final String name,final String newConfig) {
		return "<html><b>This will change the button configuration<br>for " + UDUtil.toXmlText(name) + " to " + newConfig + "<br><br>Would you like to proceed?";
	}

	/**
	 * The degree sign is a non-ASCII character in the literal, so the source must be compiled with
	 * the encoding it was saved in; otherwise the label will show different characters.
	 */
	public static final String CLIMATE_INCREMENT_SETPOINT = "Setpoint Up 1°";
	public static final String CLIMATE_DECREMENT_SETPOINT = "Setpoint Down 1°";	
	
	/**
	 * Role names for the two sides of a link: the sending side is shown as "Controller" and the
	 * receiving side as "Responder".
	 */
	public static final String MASTER_CONTROLLER_LABEL = "Controller";
	public static final String SLAVE_LABEL = "Responder";

	public static final String SCENE_ATTRIBUTES = "Scene Attributes";
	public static final String COPYING_SCENE_ATTRIBUTES = "Copying Scene Attributes";
	public static final String GLOBALLY_CHANGE_SCENE_ATTRIBUTES = "Apply Changes To All Devices";

	/**
	 * Labels for the link-management menu. The three *_SUBLABEL values name the variants offered
	 * under the label just above them.
	 */
	public static final String NODE_LABEL = "INSTEON Device";
	public static final String A10_NODE_LABEL = "INSTEON/A10/X10 Device";
	public static final String LINK_SENSOR_LABEL = "Link a Sensor";
	public static final String LINK_HIDDEN_DOOR_SENSOR_LABEL = "Hidden Door Sensor";
	public static final String LINK_OPEN_CLOSE_DOOR_SENSOR_LABEL = "Open/Close Sensor";
	public static final String LINK_MOTION_SENSOR_LABEL = "Motion Sensor";
	public static final String LINK_REMOTELINC2_LABEL = "Link a RemoteLinc 2";
	public static final String LINK_REMOTELINC2_SWITCH_SUBLABEL = "Switch";
	public static final String LINK_REMOTELINC2_4SCENE_SUBLABEL = "4-Scene Keypad";
	public static final String LINK_REMOTELINC2_8SCENE_SUBLABEL = "8-Scene Keypad";
	public static final String LINK_CONTROLINC_LABEL = "Link a ControLinc";
	public static final String LINK_REMOTELINC_LABEL = "Link a RemoteLinc";
	public static final String LINK_IRLINC_RX_LABEL = "Add Button to IRLinc Receiver";
	public static final String LINK_IRLINC_TX_LABEL = "Add Button to IRLinc Transmitter";
	public static final String LINK_EZSNSRF_LABEL = "Add Sensor to EZSnSRF";
	public static final String LINK_EZX10RF_LABEL = "Add X10 Device to EZX10RF";

	/**
	 * An instruction fragment rather than a full message: it has no <html> wrapper and ends with
	 * "<br>", so it can be embedded. It appears in DOOR_SENSOR_PROGRAMMING_MODE,
	 * BATTERY_POWERED_PROGRAMMING_INSTRUCTIONS, getRestoreDevicesWithLinksMessage and
	 * getSwapPLMMessage, so a wording change shows up in all of them.
	 */
	public static final String DOOR_SENSOR_PROGRAMMING_MODE_ENTRY =
	"<b>Door Sensor<br>" +
	"&nbsp; &nbsp; Press and hold the <font color=\"red\">Set</font> Button on the side of the Door Sensor<br>" +
	"&nbsp; &nbsp; until the LED starts flashing green (takes about 3 seconds)</b><br>";

	/**
	 * Like the door sensor entry, this fragment is embedded in its own wrapper, in the
	 * battery-powered instructions and in both restore-style dialogs. Its extra first step about
	 * the on/off switch appears wherever it is embedded.
	 */
	public static final String REMOTELINC2_PROGRAMMING_MODE_ENTRY =
	"<b>RemoteLinc 2<br>" +
	"&nbsp; &nbsp; Ensure the on/off switch is in the On position.<br>" +
	"&nbsp; &nbsp; Press and hold the <font color=\"red\">Set</font> Button at the base of the RemoteLinc2<br>" +
	"&nbsp; &nbsp; until the LED starts flashing green (takes about 3 seconds)</b><br>";

	/**
	 * This is the only one of the four entries that asks for two buttons to be held together and
	 * gives the longest hold time. It is reused in the same places as the other entries.
	 */
	public static final String REMOTELINC_PROGRAMMING_MODE_ENTRY =
	"<b>RemoteLinc<br>" +
	"&nbsp; &nbsp; Simultaneously press and hold the <font color=\"red\">Dim & Bright</font> buttons on the RemoteLinc<br>" +
	"&nbsp; &nbsp; until the LED starts flashing (takes about 10 seconds)</b><br>";

	/**
	 * One fragment serves two sensor kinds, which is why the wrapper that embeds it names both in
	 * its heading.
	 */
	public static final String MOTION_SENSOR_PROGRAMMING_MODE_ENTRY =
	"<b>Motion Sensor or Open/Close Sensor<br>" +
	"&nbsp; &nbsp; Click and hold the <font color=\"red\">Set</font> button until the light starts flashing (takes about 5 seconds)</b><br>";

	/**
	 * All four *_PROGRAMMING_MODE constants follow this wrapper pattern: heading, blank line, the
	 * matching entry, one more break, then the Ok instruction. The entry must stay declared above
	 * this field, because Java rejects a simple-name reference to a static field declared later in
	 * an initializer.
	 */
	public static final String DOOR_SENSOR_PROGRAMMING_MODE =
		"<html><b>Your Door Sensor needs to be put into communications mode<br>"+
		"to complete this operation.</b>"+
		"<br><br>"+
		DOOR_SENSOR_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		"<b>Click <font color=\"red\">Ok</font> when complete</html>";

	/**
	 * Uses the same wrapper as the door sensor dialog, with only the device name and the embedded
	 * entry swapped.
	 */
	public static final String REMOTELINC2_PROGRAMMING_MODE =
		"<html><b>Your RemoteLinc2 needs to be put into communications mode<br>"+
		"to complete this operation.</b>"+
		"<br><br>"+
		REMOTELINC2_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		"<b>Click <font color=\"red\">Ok</font> when complete</html>";

	public static final String REMOTELINC_PROGRAMMING_MODE =
		"<html><b>Your RemoteLinc needs to be put into communications mode<br>"+
		"to complete this operation.</b>"+
		"<br><br>"+
		REMOTELINC_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		"<b>Click <font color=\"red\">Ok</font> when complete</html>";

	/**
	 * Its heading names both sensor kinds to match the shared entry it embeds; the structure is
	 * otherwise identical to the other three wrappers.
	 */
	public static final String MOTIONSENSOR_PROGRAMMING_MODE =
		"<html><b>Your Motion Sensor or Open/Close Sensor needs to be put into communications mode<br>"+
		"to complete this operation.</b>"+
		"<br><br>"+
		MOTION_SENSOR_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		"<b>Click <font color=\"red\">Ok</font> when complete</html>";

	/**
	 * Joins the four entry fragments in declaration order, each followed by an extra "<br>". Since
	 * every entry already ends in "<br>", the entry plus the separator gives two breaks, which
	 * leaves a blank line between devices. No <html> wrapper is added, so this is only a body
	 * fragment.
	 */
	public static final String BATTERY_POWERED_PROGRAMMING_INSTRUCTIONS =
		DOOR_SENSOR_PROGRAMMING_MODE_ENTRY +
		"<br>" +
		REMOTELINC2_PROGRAMMING_MODE_ENTRY +
		"<br>" +
		REMOTELINC_PROGRAMMING_MODE_ENTRY +
		"<br>" +
		MOTION_SENSOR_PROGRAMMING_MODE_ENTRY +
		"<br>";

	/**
	 * Wraps the combined instructions. No break is placed before the Ok line because the
	 * instructions already end with one.
	 */
	public static final String BATTERY_POWERED_PROGRAMMING_MODE =
		"<html><b>One or more of your battery powered devices need to be put in communications mode<br>"+
		"to complete this operation.</b><br><br>"+
		BATTERY_POWERED_PROGRAMMING_INSTRUCTIONS+
		"<b>Click <font color=\"red\">Ok</font> when complete</html>";
	
	public static final String A10_DEVICE_ADD_MESSAGE="<html><b>" +
			"On some A10 devices, you can programmatically assign an address. <br>" +
			"If you so desire, please put your device into programming mode before clicking the <font color=\"red\">Ok</font> button";

	public static final String KEYPADLINC = "KeypadLinc";
	public static final String BUTTONS_GROUPING = "Buttons Grouping";
	public static final String MUTUALLY_EXCLUSIVE_BUTTONS = "Mutually Exclusive Buttons";
	public static final String BUTTON_TOGGLE = "Buttons Toggle Mode";
	/**
	 * An alias of LED_BRIGHTNESS, so backlight and LED brightness controls always show the same
	 * label and change together.
	 */
	public static final String BUTTON_BACKLIGHT = LED_BRIGHTNESS;
	public static final String THERMOSTAT_HUMIDTY = "Report Humidty";
	
	public static final String PLM = "Modem (PLM)";
	
	public static final String TOGGLE_CONTROLLER_RESPONDER = "Controller/Responder";
	public static final String TOGGLE_BUTTON_TOGGLE = "Toggle On/Off";
	
	public static final String SET_TOGGLE_MODE = "Set Button Toggle Mode";
	public static final String TOGGLE_MODES = "Button Toggle Modes";

	public static final String ALL_TOGGLE_LABEL = "All Toggle";
	public static final String ALL_NON_TOGGLE_LABEL = "All Non-Toggle";

	public static final String SET_SCHEDULE = "Schedule";
	public static final String SET_OPTIONS = "Options";

	/**
	 * Starts with a space and a bracketed tag so it can be appended directly after another label
	 * without extra spacing.
	 */
	public static final String LOCAL_ONLY_LABEL = " [Applied Locally]";

	/**
	 * Menu and dialog titles for the modem and link-table tools. The tab padding between name and
	 * value only aligns the source and is not part of any string.
	 */
	public static final String AUTO_DISCOVER_LABEL = 	"Auto Discover";
	public static final String CHOOSE_BRIDGE_TYPE = 		"Choose INSTEON Bridge";
	public static final String GET_PLM_STATUS = 		"PLM Info/Status";
	public static final String SHOW_PLM_LINKS = 	"Show PLM Links Table";
	public static final String SHOW_DEVICE_LINKS = 	"Show Device Links Table";
	public static final String SHOW_ISY_LINKS = 	"Show ISY Links Table";
	public static final String PLM_LINKS_TABLE = 	"PLM Links Table";
	public static final String DEVICE_LINKS_TABLE = 	"Device Links Table";
	public static final String ADVANCED_OPTIONS = 		"Advanced Options";
	public static final String SCENE_TEST = "Scene Test";
	public static final String ADVANCED_OPTIONS_ENGINE = 	"Configure INSTEON Messaging:";
	
	/**
	 * The three choices for the messaging setting, each a bold name followed by a description. The
	 * second field holds the automatic choice.
	 */
	public static final String USE_I1_ONLY =				"<html><b>i1 Only</b>: ISY uses i1 messaging option</html>";
	public static final String CALBIRATE_ENGINE_VERSIONS =		"<html><b>Automatic</b>: ISY tries to find the most suitable messaging option</html>";
	public static final String DEVICE_REPORTED_VERSION =	"<html><b>Device Reported</b>: ISY uses the device reported messaging option</html>";

	public static final String ISY_LINK_TABLE   =  "ISY Links Table";
	/**
	 * DL_READ ends in a space so that a following count or label is separated when concatenated.
	 * DL_FROM_LINK, DL_LINKS and the address labels have no padding.
	 */
	public static final String DL_FROM_LINK = "From Link";
	public static final String DL_READ = "Read ";
	public static final String DL_LINKS = "Links";
	public static final String START_LINK_ADDRESS = "Start Address";
	public static final String END_LINK_ADDRESS = "End Address";

	public static final String SENSITIVITY_LEVEL = "Darkness Sensitivity";
	/**
	 * Each of these three labels spells out, on separate lines, what the checked and unchecked
	 * states mean. The *_CHECKED constants are shorter single-line texts for the checked state of
	 * night mode and on-only mode.
	 */
	public static final String SENSING_MODE = "<html>Sensing mode:<br>As motion is sensed (checked)<br>Only after timeout (unchecked)</html>";
	public static final String NIGHT_ONLY_MODE = "<html>Night mode:<br>Always (checked)<br>At night only (unchecked)</html>";
	public static final String ON_ONLY_MODE = "<html>On only mode:<br>On/off commands (checked)<br>On commands only (unchecked)</html>";
	public static final String NIGHT_ONLY_MODE_CHECKED = "Night only mode";
	public static final String ON_ONLY_MODE_CHECKED = "On commands only";
	public static final String PROGRAM_LOCK = "Local programming lockout";
	public static final String LED_ON_TX = "LED on TX";
	public static final String RELAY_FOLLOWS_INPUT = "Relay Follows Input";
	/**
	 * Four trigger mode labels, each a mode name followed by a red explanation. The IPT nested
	 * class repeats identical text under the same names, so a wording change must be made in both
	 * places to keep the screens consistent.
	 */
	public static final String MOMENTARY_A = "<html>Momentary A: <font color=\"red\">Triggered by either On or Off</font></html>";
	public static final String LATCH = "<html>Latching: <font color=\"red\">Continuous</font></html>";
	public static final String MOMENTARY_BOTH = "<html>Momentary B: <font color=\"red\">Triggered by both On and Off</font></html>";	
	public static final String MOMENTARY_LOOK_AT_SENSOR = "<html>Momentary C: <font color=\"red\">Trigger based on sensor input</font></html>";
	public static final String SEND_X10 = "Send X10 Send On (or Off)";
	public static final String TRIGGER_OFF = "Trigger Reverse";
	public static final String BEEP = "Beep";
	public static final String TIMER_ENABLED = "Countdown Timer Enabled";
	public static final String TRIGGER_GROUP_ON = "Trigger Group";
	public static final String LED_ON = "LED On";
	public static final String ONE_MIN_LOCAL_WARNING ="1 Minute Warning";
	/**
	 * Picks the unit from the flag: true gives "Momentary hold time (minutes)", false gives
	 * "Momentary hold time (10th of seconds)". getTimeoutLabel uses the same unit choice with a
	 * different prefix.
	 */
	public static String getIOLincTimeoutLabel(final boolean minutes)				{ return "Momentary hold time ("+(minutes?"minutes":"10th of seconds")+")";}

	public static final String DEFAULT_TIMEOUT_VALUE = "Default Timeout (min)";

	/**
	 * A full HTML warning that opens bold and closes both tags itself. ARE_YOU_SURE below is a
	 * tail fragment: it starts with two breaks and carries a closing bold and html tag but no
	 * opening ones, so it fits only after text that left both open.
	 */
	public static final String BUTTON_GROUPING_WARNING
	= "<html><b><font color=\"red\">WARNING:</font><br>It is highly recommended that button groupings are migrated/accomplished through <font color=\"red\">Scenes</font> by adjusting respective <font color=\"red\">On Levels</font>." +
	"<br>By doing so correct status of the buttons are also reflected in ISY regardless of their groupings." +
	"<br><font color=\"red\">Note:</font> any changes made on this screen, and especially <font color=\"red\">Reset</font> may irrecoverably corrupt any associated scenes!</b></html>";
	public static final String ARE_YOU_SURE =
	"<br><br>Are you sure you would like to proceed with this operation?</b></html>";

	public static String SCENE_TEST_WARNING = "<html><b>Programs may impact the outcome of this test!" +
	"<br/>Please ensure all programs are disabled before running this test.<br/>" +
	"<br/><font color=\"red\">Note:</font> This test will turn the scene on and then off.<br/>" +
	"<br/>Would you like to proceed?</b></html>";

	public static String SAFE_MODE_MESSAGE="<html><font color=\"red\"><b>Your system is in Safe Mode!</b></font><br/><br/>"+
		"This is normally caused when the system cannot communicate with the PLM.<br/>"+
		"Please check the connections/wiring to the PLM and then reboot your system.<br/>"+
		"If the problem persists, in all likelihood, the PLM is defective.</html>";

	public static final String TRIGGER_THRESHOLD_WATTS = "Trigger Threshold (Watts)";
	public static final String HOLD_OFF_SECS = "Holdoff (Secs)";
	public static final String HYSTERESIS_WATTS = "Hysteresis (Watts)";

	/**
	 * Nests a red font inside a blue one: the fixed lead-in is blue, msg is red, and the closing
	 * sequence ends both fonts before the bold and html tags. msg is appended unescaped, so markup
	 * in it is rendered. Example: msg "Den" produces "...From <font
	 * color="red">Den</font></font></b></html>".
	 */
	public static String copySceneAttributes(final String msg)
	{
		StringBuffer sb = new StringBuffer("<html><b><font color=\"blue\">Copy Scene Attributes From ");
		sb.append("<font color=\"red\">");
		sb.append(msg);
		sb.append("</font></font></b></html>");
		return sb.toString();
	}

	/**
	 * Uses String.format, which writes "null" for a null argument. For "Lamp" and "Evening" the
	 * bold red body reads "Lamp is already a member of scene Evening."
	 */
	public static String deviceAlreadyInScene(final String devName, final String sceneName)
	{
		return String.format("<html><b><font color=\"red\">%s is already a member of scene %s.", devName, sceneName);
	}

	/**
	 * msg is the device name shown in blue inside the red sentence. Only the inner font is closed
	 * before the bold and html end tags, so the blue text sits inside the red span.
	 */
	public static String noButtonsFromTheSameControLinc(final String msg)
	{
		StringBuffer sb = new StringBuffer("<html><b><font color=\"red\">You cannot have two (or more) buttons of the same <font color=\"blue\">");
		sb.append(msg);
		sb.append("</font> in the same scene.");
		sb.append("</b></html>");
		return sb.toString();
	}

	/**
	 * Built the same way as the previous builder, with an extra sentence suggesting synchronized
	 * buttons in blue italics.
	 */
	public static String noKPLControllerResponderInTheSameScene(final String msg)
	{
		StringBuffer sb = new StringBuffer("<html><b><font color=\"red\">You cannot have a controller/responder relationship between one or more buttons of the same <br> <font color=\"blue\">");
		sb.append(msg);
		sb.append("</font> in the same scene.");
		sb.append("Try <font color=\"blue\"> <i>Synchronized Buttons</i></font> instead.");
		sb.append("</b></html>");
		return sb.toString();
	}

	/**
	 * true produces "Enter the desired Setpoint:" and false produces "Enter the desired
	 * Temperature:", both in bold.
	 */
	public static String climateSettingMessage(final boolean setPoint)
	{
		StringBuffer sb = new StringBuffer("<html><b>Enter the desired ");
		sb.append(setPoint?"Setpoint":"Temperature");
		sb.append(":</b></html>");
		return sb.toString();				
	}

	/**
	 * true gives "Timeout (minutes)" and false gives "Timeout (10th of seconds)"; it is the
	 * general counterpart of getIOLincTimeoutLabel.
	 */
	public static String getTimeoutLabel(final boolean minutes)				{ return "Timeout ("+(minutes?"minutes":"10th of seconds")+")";}

	/**
	 * The restore warning is rebuilt on each call. The empty string literals joined into it add
	 * nothing to the text.
	 */
	public static String getRestoreFilesOnlyMessage()
	{
		return "<html><b>This action will replace all settings on ISY, reboot ISY, and close your browser.<br>"+
		"If the restored settings do not match the settings in your INSTEON Devices,<br> please run <font color=\"red\">File->Restore Devices</font> in your next browser session.<br><br>"+"" +
				"Would you like to proceed?</b></html>";
	}

	/**
	 * Embeds the four programming-mode entries in the same order as
	 * BATTERY_POWERED_PROGRAMMING_INSTRUCTIONS, separated by single breaks. An extra break before
	 * the closing question leaves it after a blank line.
	 */
	public static String getRestoreDevicesWithLinksMessage()
	{
		return "<html><b>This action will reprogram all of your INSTEON Devices using the settings stored in ISY.<br>"+
		"This will take 10 seconds to 2 minutes per device depending on the complexity of your network.<br><br>"+""+
		"If you have any battery powered devices, make sure they are in Programming Mode <font color=\"red\">before</font> you proceed.<br><br>"+
		""+DOOR_SENSOR_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		REMOTELINC2_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		REMOTELINC_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		MOTION_SENSOR_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		"<br>Would you like to proceed?</b></html>";
	}

	/**
	 * A shorter restore confirmation without the battery device steps; its time estimate is given
	 * per configuration rather than per device.
	 */
	public static String getRestoreDeviceMessage()
	{
		return "<html><b>This action will reprogram your INSTEON Devices using the settings stored in ISY.<br>"+
		"This will take 10 seconds to several minutes depending on the complexity of your configuration.<br><br>"+
		"Would you like to proceed?</b></html>";
	}

	/**
	 * Shares its instruction block and closing question with getRestoreDevicesWithLinksMessage;
	 * only the two opening sentences differ. Edits to the block must therefore be repeated in both
	 * methods.
	 */
	public static String getSwapPLMMessage()
	{
		return "<html><b>This action will take all the settings currently in ISY and use them to reconfigure the currently attached PLM.<br>"+
		"This action is most useful when ISY is started with a new PLM.<br><br>If you have any battery powered devices, make sure they are in Programming Mode <font color=\"red\">before</font> you proceed.<br><br>"+
		""+DOOR_SENSOR_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		REMOTELINC2_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		REMOTELINC_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		MOTION_SENSOR_PROGRAMMING_MODE_ENTRY+
		"<br>"+
		"<br>Would you like to proceed?</b></html>";
	}

	/**
	 * Unlike the other dialogs, it uses single-quoted attribute values and a centred h2 heading;
	 * the first warning paragraph is bold and red.
	 */
	public static String getRemovePLMMessage()
	{
		return "<html><center><h2><font color='RED'>! Warning !</font></h2></center><br>"+
		"<b><font color='RED'>Do not do this unless you intend to permanently remove your ISY from your INSTEON network.</font></b>"+
		"<br><br><b>This action will remove all the links to the PLM from all of your INSTEON devices and, thus, ISY's Triggers/Scheduler<br>will no longer work nor will ISY be in synch with the state of the INSTEON devices.<br><br>"+
		"This action is most useful when ISY is being removed from the INSTEON Network.<br><br>"+
		"To reattach an ISY to the INSTEON network, use the most current ISY backup to Restore ISY followed by Restore Devices.<br><br>"+
		"Would you like to proceed?</html>";
	}

	/**
	 * Returns the same fixed bold notice on every call; it takes no arguments and asks no
	 * confirmation question.
	 */
	public static String getLinkOptionMessage()
	{
		return "<html><b>This operation may take anywhere from 10 seconds to 2 minutes per device depending on the complexity of your network.<br>If you have a very complex network, it's advised to run this operation overnight.</b></html>";
	}

	/**
	 * tp is the device type text, shown in red at the start of the sentence. For "Relay" the body
	 * reads "Relay is a device that does not support On Level. What would you like it to do?"
	 */
	public static String relayOnLevelMessage(String tp)
	{
		StringBuffer sb = new StringBuffer("<html><b><font color=\"red\">");
		sb.append(tp);
		sb.append("</font>");
		sb.append(" is a device that does not support On Level. What would you like it to do?");
		sb.append("</b></html>");
		return sb.toString();
	}

	/**
	 * s1 and s2 form the phrase "s1 a s2", with s2 in red, and ret selects the status word. When
	 * ret is zero, nothing is added after the phrase.
	 */
	public static String getMoveNodeMessage(final String s1, final String s2, final char ret)
	{
		StringBuffer sb = new StringBuffer("<html>");
		sb.append(s1);
		sb.append(" a <font color=\"red\">");
		sb.append(s2);
		sb.append("</font>");

		// status codes: 1 in progress, 2 removed, 3 completed, 4 failed
		if (ret != 0) {
			// Any nonzero ret gets the " :" separator and bold tags, so codes outside 1 to 4 end
			// with an empty bold section. Example: s1 "Moving", s2 "Node", ret 3 gives
			// "<html>Moving a <font color="red">Node</font> :<b> Completed</b></html>".
			sb.append(" :<b> ");
			if (ret == 3) {
				sb.append("Completed");
			} else if (ret == 2) {
				sb.append("Removed");
			} else if (ret == 4) {
				sb.append("Failed");
			} else if (ret == 1) {
				sb.append("In Progress");
			}
			sb.append("</b>");

		}
		sb.append("</html>");
		return sb.toString();
	}

	/**
	 * Returns a String typed as Object. In relay mode tp is ignored and the text explains which
	 * state maps to which non-toggle variant. Otherwise it asks the user to click the device named
	 * by tp, set its state and confirm.
	 */
	public static Object showNonToggleMessage(String tp, boolean isInRelayMode)
	{
		StringBuffer sb = new StringBuffer("<html><b>");

		if (isInRelayMode) {
			sb.append("Choose Toggle Mode:<br><font color=\"red\">Off</font> for Non-Toggle-Off<br><font color=\"red\">On</font> for Non-Toggle-On");
		} else {
			sb.append("Physically click on <font color=\"red\">");
			sb.append(tp);
			sb.append("</font>, choose your desired state (on/off), and then click on Ok.");
		}
		sb.append("</b></html>");
		return sb.toString();
	}

	/**
	 * btnMode 2 yields only the prefix inside html tags, while 0 and 1 add ": " and a bold mode
	 * word. Example: prefix "B", btnMode 1, state "On" gives "<html>B: <b>Non-Toggle
	 * [On]</b></html>"; with state null the bracket is left out. Any other mode value gives
	 * "prefix: <b></b>".
	 */
	public static String getButtonToggleLabel(final String prefix, final char btnMode, final String state)
	{
		// button modes: 0 toggle, 1 non-toggle, 2 local control
		StringBuffer sb = new StringBuffer("<html>");
		sb.append(prefix);
		// The same btnMode != 2 test guards both the opening and the closing bold tag, so the tags
		// always come in pairs.
		if (btnMode != 2) {
			sb.append(": <b>");
		}
		if (btnMode == 0) {
			sb.append("Toggle");
		} else if (btnMode == 1) {
			sb.append("Non-Toggle");
			if (state != null) {
				sb.append(String.format(" [%s]", state));
			}
		}
		if (btnMode != 2) {
			sb.append("</b>");
		}

		sb.append("</html>");
		return sb.toString();
	}

	/**
	 * The arguments appear in reverse order in the text: tp2 names the item whose settings are
	 * removed and tp1 the item whose settings replace them. Example: tp1 "New", tp2 "Old" reads
	 * "removes all the settings for Old ... replaces them with those of New".
	 */
	public static String getConfirmReplaceMessage(final String tp1, final String tp2)
	{
		StringBuffer sb = new StringBuffer("<html><b>This operation removes all the settings for <font color=\"red\">");
		sb.append(tp2);
		sb.append("</font> and replaces them with those of <font color=\"red\">");
		sb.append(tp1);
		sb.append("</font>. <br>At the end of this operation, the application will close; you will have to start a new browser session.");

		sb.append("<br><br>Would you like to proceed?</b></html>");
		return sb.toString();
	}

	/**
	 * One flag picks the device name in three places and the button name in one: true yields the
	 * first device name and "Channel 1", false the second and "Button 1". The ternary and the
	 * if/else branches give matching results, and LINK_MANAGEMENT_NAME supplies the start of the
	 * menu path.
	 */
	public static final String getLinkControLincRemoteLincMessage(boolean isControlLinc)
	{
		StringBuffer sb = new StringBuffer("<html><b>Please Note: <font color=\"red\">ISY will clear all your ");
		sb.append((isControlLinc)?"ControLinc":"RemoteLinc");
		sb.append(" links </font>and starts fresh.");
		sb.append("<br>If you wish to import all of the existing links in the ");
		if (isControlLinc) {
			sb.append("ControLinc");
		} else {
			sb.append("RemoteLinc");
		}
		sb.append(", choose <font color=\"red\">");
		sb.append(LINK_MANAGEMENT_NAME);
		sb.append("->New INSTEON Device</font> instead.</b>");

		sb.append("<br><br><b>Click and hold the <font color=\"red\">");
		if (isControlLinc) {
			sb.append("Channel 1");
		} else {
			sb.append("Button 1");
		}
		sb.append("</font> button on your");
		if (isControlLinc) {
			sb.append(" ControLinc");
		} else {
			sb.append(" RemoteLinc");
		}
		sb.append(" for 10 seconds (or till its light starts flashing) and then click <font color=\"red\">Ok</font></b></html>");


		return sb.toString();
	}

	/**
	 * Fixed two-part instructions, one part per remote type. Both parts repeat the same mode
	 * steps, so a change to those steps must be made twice. Everything after the first note stays
	 * bold until the closing tags.
	 */
	public static final String getLinkIRLincRxMessage()
	{
		StringBuffer sb = new StringBuffer("<html><b>Please Note: If this is the first button you are adding, <font color=\"red\">ISY will clear all your IRLinc links </font>and starts fresh.");
		sb.append("<br>If you wish to import all of the existing links in the IRLinc, choose <font color=\"red\">");
		sb.append(LINK_MANAGEMENT_NAME);
		sb.append("->New INSTEON Device</font> instead.</b>");

		sb.append("<br>");

		sb.append("<br><b> ----- Using Credit Card (CC) Remote -----");
		sb.append("<br>1. Click and hold the CC Remote's <font color=\"red\">TO SCENE </font>button for about 5 seconds and then release. IRLinc's blue LED will turn off");
		sb.append("<br>2. Point the CC Remote at the IR Receiver and press the <font color=\"red\">SCENE </font>button you want learned");
		sb.append("<br>3. Mode: For <font color=\"red\">Toggle</font> mode continue to step 4");
		sb.append("<br>--For <font color=\"red\">Non-Toggle On</font> click the <font color=\"red\">Set</font> button once");
		sb.append("<br>--For <font color=\"red\">Non-Toggle Off</font> click the <font color=\"red\">Set</font> button twice");
		sb.append("<br>4. When the LED on the IRLinc starts blinking, click on <font color=\"red\">Ok</font> to link the learned button to ISY");

		sb.append("<br><br>");
		sb.append("<br> ----- Using Universal Remote (NEC) -----");
		sb.append("<br>1. Click and hold the IRLinc <font color=\"red\">Set </font>button for about 5 seconds and then release");
		sb.append("<br>2. Point the IR Remote at the IR Receiver and press the button you want learned");
		sb.append("<br>3. Mode: For <font color=\"red\">Toggle</font> mode continue to step 4");
		sb.append("<br>--For <font color=\"red\">Non-Toggle On</font> click the <font color=\"red\">Set</font> button once");
		sb.append("<br>--For <font color=\"red\">Non-Toggle Off</font> click the <font color=\"red\">Set</font> button twice");
		sb.append("<br>4. When the LED on the IRLinc starts blinking, click on <font color=\"red\">Ok</font> to link the learned button to ISY");


		sb.append("</b></html>");
		return sb.toString();
	}

	/**
	 * Each numbered step is bold. Sub-bullets close the bold with "</b>" and reopen it with "<b>"
	 * before the next line, so only the numbered steps render bold; keep that pairing when
	 * inserting lines.
	 */
	public static final String getLinkIRLincTxMessage()
	{
		return 
		"<html><b>" +
		"1. Double click the set button on the 2411T<br>" +
		" &nbsp; &nbsp; </b>- You should hear a beep and the LED will start flashing.<b><br>" +
		"2. Press the remote control button to be learned, aiming it at the base of the 2411T.<br>" +
		" &nbsp; &nbsp; </b>- You should hear a beep and the LED will stop flashing.<b><br>" +
		" &nbsp; &nbsp; </b>- If you hear 8 beeps, repeat steps 1-2.<b><br>" +
		"3. (Optional) Tap the Set button to test the learned IR Code<br>" +		
		" &nbsp; &nbsp; </b><font color='red'>*Note:</font> Although optional, it is <i>highly</i> recommended you follow this step.<b><br>" +
		" &nbsp; &nbsp; </b>- IRLinc will beep.  IR emitters will blink red and device should respond to IR Command.<b><br>" +
		" &nbsp; &nbsp; </b>- Repeat if desired.<b><br>" +
		" &nbsp; &nbsp; </b>- If the device does not respond to the IR command then repeat steps 1-2.<b><br>" +
		"4. Press and hold the set button on the 2411T for about 3 seconds<br>" +
		" &nbsp; &nbsp; </b>- You should hear beep indicating it is linking to the PLM (and ISY).<b><br>" +
		" &nbsp; &nbsp; </b>- You won't see the node in the tree.<b><br>" +
		"5. Wait for another beep from the 2411T indicating link is complete.<br>" +
		" &nbsp; &nbsp; </b>-  This beep happens about 3-5 seconds after the beep in step 4.<b><br>" +
		"6. Repeat steps 1-5 to add additional buttons.<br>" +
		"7. Click 'Ok' when you are done<br><br>" +
		"After you press 'Ok', you should start seeing nodes appear in the tree, one for each button you linked.<br>"+
		"</b></html>";
		
	}

	/**
	 * Built by plain concatenation; LINK_MANAGEMENT_NAME is the only part not fixed in this
	 * method.
	 */
	public static final String getLinkEZSnSMessage()
	{
		return
		"<html><b>Please Note: If this is the first sensor you are adding, <font color=\"red\">ISY will clear all its links </font>and starts fresh.<br>" +
		"If you wish to import all of the existing links in your EZSnSRF, choose <font color=\"red\">" + LINK_MANAGEMENT_NAME + "->New INSTEON Device</font> instead.</b><br><br>"+
		"<b>1. Click and hold the EZSnSRF <font color=\"red\">Set </font>button for 4 seconds and then release.  The LED on EZSnSRF will blink slowly.<br>" +
		"2. Use any method to activate the sensor to be linked; If linked successfully, the LED on EZSnSRF will blink more rapidly.<br>" +
		"3. Click on <font color=\"red\">Ok</font><br>" +
		"4. Wait while the System Busy dialog is present (This is Important!)<br>" +
		"5. Hold the EZSnSRF Set button for 4 seconds at which point the LED will turn off<br>" +
		"6. If you wish to set the timer, press the EZSnSRF Set button 1 to 31 times (each tap adds 30 seconds to the timer)<br>" +
		"7. Press and hold the EZSnSRF Set button for 4 seconds to end the session</b></html>";
	}

	/**
	 * Has the same structure as getLinkEZSnSMessage but with eight steps. All the numbered steps
	 * are one concatenated argument to a single append.
	 */
	public static final String getLinkEZX10Message()
	{
		StringBuffer sb = new StringBuffer("<html><b>Please Note: If this is the first X10 device you are adding, <font color=\"red\">ISY will clear all its links </font>and starts fresh.");
		sb.append("<br>If you wish to import all of the existing links in your EZX10RF, choose <font color=\"red\">");
		sb.append(LINK_MANAGEMENT_NAME);
		sb.append("->New INSTEON Device</font> instead.</b>");
		sb.append("<br><br>");
		sb.append("<b>1. Click and hold the EZX10RF <font color=\"red\">Set </font>button for 4 seconds and then release" +
		"<br>2. Use any method to cause your X10 device to send an <font color=\"red\">On</font> command; If linked successfully, the LED on EZX10RF will flash more rapidly " +
		"<br>3. Click on <font color=\"red\">Ok</font>" +
		"<br>4. Wait while the System Busy dialog is present (Important!)" +
		"<br>5. Click and hold the EZX10RF <font color=\"red\">Set </font>button for 4 seconds and then release" +
		"<br>6. The LED should be off on the EZX10RF" +
		"<br>7. If you wish to set the timer, press the EZX10RF Set button 1 to 31 times (each tap adds 30 seconds to the timer)" +
		"<br>8. Click and hold the EZX10RF <font color=\"red\">Set </font>button for 4 seconds to finish th process. The LED should return to steady dim glow" +

		"</b></html>");
		return sb.toString();
	}

	/**
	 * A node in the default family is described by the local table using node.type. Any other node
	 * is handed to the driver that the client's productDrivers returns for it. node must be
	 * non-null, because its method is called first.
	 */
	public static String getDeviceDescription(UDNode node) {
		if (node.isDefaultFamilyId()) {
			return getDeviceDescription(node.type);
		} else {
			return UPnPClientApplet.client.productDrivers.getDriver(node).getDeviceDescription(node);
		}

	}

	/**
	 * Returns a description for a raw type string. A type that is null or shorter than two chars
	 * gives the unknown-device text. Otherwise the first char picks a family table and the second
	 * the model, and a third char, when present, is appended as the version.
	 */
	public static String getDeviceDescription(String type) {
		String otherDes = null;
		if (type == null || type.length() < 2) {
			return getNLSBadDevice(true, type);
		}

		// first char selects the device category, second the model, an optional third the version
		char firstChar = type.charAt(0);

		// Category values not listed here, such as 0x06 or 0x08, leave otherDes null and fall
		// through to the unsupported text. The checks are not in numeric order, but each compares
		// a distinct value, so the order does not change the result.
		if (firstChar == 0x00) {
			otherDes = getNLSControllerInfo(type);
		} else if (firstChar == 0x01) {
			otherDes = getNLSDimLightInfo(type);
		} else if (firstChar == 0x02) {
			otherDes = getNLSSwitchLightInfo(type);
		} else if (firstChar == 0x03) {
			otherDes = getNLSNetworkBridgeInfo(type);
		} else if (firstChar == 0x05) {
			otherDes = getNLSClimateControlInfo(type);
		} else if (firstChar == 0x04) {
			otherDes = getNLSIrrigationControlInfo(type);
		} else if (firstChar == 0x07) {
			otherDes = getNLSIOControlInfo(type);
		} else if (firstChar == 0x0f) {
			otherDes = getNLSAccessControlInfo(type);
		} else if (firstChar == 0x10) {
			otherDes = getNLSSHS(type);
		} else if (firstChar == 0x71) {
			otherDes = getNLSInsteonA10(type);
		} else if (firstChar == 0x09) {
			otherDes = getNLSEnergyManagement(type);
		} else if (firstChar == 0x0e){
			otherDes = getNLSWindowsCovering(type);
		}

		// A null here means either the category or the model inside it is not listed, and the
		// result says unsupported rather than unknown. Example: chars 1 and 99 give "Unsupported
		// Device:1.99".
		if (otherDes == null) {
			return getNLSBadDevice(false, type);
		} else {
			StringBuffer sb = new StringBuffer(otherDes);
			// Only the third char is used; any further chars are ignored. Example: chars 1, 32 and
			// 65 give the dim-light entry for 32 plus " v.41", since 65 is 0x41, and a third char
			// of 5 gives " v.05". %02X sets a minimum width, so a char above 0xFF prints three or
			// four hex digits.
			if (type.length() > 2) {
				sb.append(" v.");
				sb.append(String.format("%02X", (int) type.charAt(2)));
			}
			return sb.toString();
		}
	}

	/**
	 * unknown chooses the first word. The two type chars are cast to byte before appending, so
	 * they print as signed decimal: 0x80 prints -128, 0xFF prints -1, and values above 0xFF wrap.
	 * A null or empty type returns only the two words, and a one-char type gets "?" as the model,
	 * as in "Unknown Device:5.?".
	 */
	private static String getNLSBadDevice(boolean unknown, String type) {
		StringBuffer sb = new StringBuffer();
		sb.append((unknown) ? "Unknown " : "Unsupported ");
		sb.append("Device");
		if (type != null && type.length() > 0) {
			sb.append(":");
			sb.append((byte) type.charAt(0));
			sb.append(".");
			if (type.length() > 1) {
				sb.append((byte) type.charAt(1));
			} else {
				sb.append("?");
			}
		}
		return sb.toString();
	}

	/**
	 * Category 0x71 is not looked up in this class but through getTypeDescription of a separate
	 * product list class. If that call returns null, the caller reports the type as unsupported
	 * like any other table miss.
	 */
	private static String getNLSInsteonA10(String type) {
		return InsteonA10ProductList.getTypeDescription(type);
	}
	/**
	 * Each family table reads only the second char, which the caller has already checked exists,
	 * and compares it with fixed numbers. Values not listed, such as 8, 9 or 10 here, return null.
	 */
	private static String getNLSNetworkBridgeInfo(String type) {
		char lastChar = type.charAt(1);

		if (lastChar == 1) {
			return "(2414S) PowerLinc Serial";
		} else if (lastChar == 2) {
			return "(2414U) PowerLinc USB";
		} else if (lastChar == 3) {
			return "(2814S) Icon PowerLinc Serial";
		} else if (lastChar == 4) {
			return "(2814U) Icon PowerLinc USB";
		} else if (lastChar == 5) {
			return "(2412S) PowerLine Modem";
		} else if (lastChar == 6) {
			return "(2411R) IRLinc Receiver";
		} else if (lastChar == 7) {
			return "(2411T) IRLinc Transmitter";
		} else if (lastChar == 11) {
			return "(2412U) PowerLine Modem USB";
		} else if (lastChar == 13) {
			return "EZX10-RF";
		} else if (lastChar == 15) {
			return "EZX10-IR";
		}
		return null;
	}

	/**
	 * Only model 0 is recognised in this family; every other model returns null.
	 */
	private static String getNLSIrrigationControlInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0) {
			return "EZRain/EZFlora Irrigation Controller";
		}
		return null;
	}


	/**
	 * Several models share a description: 13 and 26 return the same text, as do 14 and 41, and 30
	 * and 44. Gaps in the sequence, for example 27, 29, 36 or 38, return null.
	 */
	private static String getNLSSwitchLightInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 5) {
			return "(2486S/WH8) KeypadLinc Relay (8 buttons)";
		} else if (lastChar == 6) {
			return "(2456S3E) ApplianceLinc - Outdoor Plugin Module";
		} else if (lastChar == 7) {
			return "(2456S3T) TimerLinc";
		} else if (lastChar == 8) {
			return "(2473) OutletLinc";
		} else if (lastChar == 9) {
			return "(2456S3) ApplianceLinc";
		} else if (lastChar == 10) {
			return "(2476ST) SwitchLinc Relay";
		} else if (lastChar == 11) {
			return "(2876S) Icon On/Off Switch";
		} else if (lastChar == 12) {
			return "(2856S3) Icon Appliance Adapter";
		} else if (lastChar == 13 || lastChar == 26) {
			return "(2466S) ToggleLinc Relay";
		} else if (lastChar == 14 || lastChar == 41) {
			return "(2476ST) SwitchLinc Relay Timer";
		} else if (lastChar == 15) {
			return "(2486S/WH6) KeypadLinc Relay";
		} else if (lastChar == 16) {
			return "(2475S) In-LineLinc Relay";
		} else if (lastChar == 17) {
			return "EZSwitch30";
		} else if (lastChar == 18) {
			return "(2474S) Companion Switch";
		} else if (lastChar == 19) {
			return "Icon SwitchLinc Relay for Bell Canada";
		} else if (lastChar == 20) {
			return "(B2475S) In-LineLinc Relay W/ Sense";
		} else if (lastChar == 21) {
			return "(2476S) SwitchLinc Relay W/ Sense";
		} else if (lastChar == 22) {
			return "(2876SB)  Icon Relay Switch";
		} else if (lastChar == 23) {
			return "(2856S3B) Icon Relay 3-Pin";
		} else if (lastChar == 24) {
			return "(2494S220) SwitchLinc Relay 220 V.";
		} else if (lastChar == 25) {
			return "(2494S220) SwitchLinc Relay 220 V. w/Beeper";
		} else if (lastChar == 28) {
			return "(2476S) SwitchLinc Relay - Remote Control On/Off Switch";
		} else if (lastChar == 30 || lastChar == 44) {
			return "(2487S) Dual Band KeypadLinc Relay";
		} else if (lastChar == 31) {
			return "(2475SDB) Dual Band InlineLinc On/Off Switch";
		} else if (lastChar == 32) {
			return "(2486S/WH6-SP) KeypadLinc Relay";
		} else if (lastChar == 33) {
			return "(2473-SP) OutletLinc";
		} else if (lastChar == 34) {
			return "(2475S-SP) In-LineLinc Relay";
		} else if (lastChar == 35) {
			return "(2476S-SP) SwitchLinc Relay - Remote Control On/Off Switch";
		} else if (lastChar == 37) {
			return "(2484S/WH8) KeypadLinc Timer Relay (8 buttons)";
		} else if (lastChar == 42) {
			return "(2477S) Dual Band SwitchLinc On/Off Switch";
		} else if (lastChar == 45) {
			return "(2633-422) Plugin Relay";
		} else if (lastChar == 46) {
			return "(2453-222) Din Rail Relay";
		} else if (lastChar == 47) {
			return "(2443-222) Micro Module On/Off";
		} else if (lastChar == 48) {
			return "(2633-432) Plugin Relay";
		} else if (lastChar == 49) {
			return "(2443-422) Micro Module On/Off";
		} else if (lastChar == 50) {
			return "(2443-522) Micro Module On/Off";
		} else if (lastChar == 51) {
			return "(2453-422) Din Rail Relay";
		} else if (lastChar == 52) {
			return "(2453-522) Din Rail Relay";
		} else if (lastChar == 53) {
			return "(2633-442) Plugin Relay";
		} else if (lastChar == 54) {
			return "(2633-522) Plugin Relay";
		} else if (lastChar == 55) {
			return "(2635-222) On/Off Module";
		} else if (lastChar == 56) {
			return "(2634-222) On/Off Outdoor Module";
		} else if (lastChar == 57) {
			return "(2663-222) On/Off Outlet";
		}

		return null;
	}

	/**
	 * Models 23 and 31 share one branch, and models 1 and 48 return identical text through
	 * separate branches. Missing values such as 8, 16, 20 to 22, 35 or 38 return null.
	 */
	private static String getNLSDimLightInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0) {
			return "(2456D3) LampLinc";
		} else if (lastChar == 1) {
			return "(2476D) SwitchLinc Dimmer";
		} else if (lastChar == 2) {
			return "(2475D) In-LineLinc Dimmable";
		} else if (lastChar == 3) {
			return "(2876D3) Icon Switch Dimmer";
		} else if (lastChar == 4) {
			return "(2476DH) SwitchLinc Dimmer";
		} else if (lastChar == 5) {
			return "(2484DWH8) KeypadLinc Countdown Timer";
		} else if (lastChar == 6) {
			return "(2456D2) LampLinc 2 Pin";
		} else if (lastChar == 7) {
			return "(2856D2) Icon LampLinc 2 Pin";
		} else if (lastChar == 9) {
			return "(2486D) KeypadLinc Dimmer";
		} else if (lastChar == 10) {
			return "(2886D) Icon In-Wall Controller";
		} else if (lastChar == 11) {
			return "(2632-422) Plugin Dimmer";
		} else if (lastChar == 12) {
			return "(2486DWH8) KeypadLinc Dimmer 8 Button";
		} else if (lastChar == 13) {
			return "(2454D) SocketLinc";
		} else if (lastChar == 14) {
			return "(B2457D2) LampLinc BiPhy";
		} else if (lastChar == 15) {
			return "(2632-432) Plugin Dimmer";
		} else if (lastChar == 17) {
			return "(2632-442) Plugin Dimmer";
		} else if (lastChar == 18) {
			return "(2632-522) Plugin Dimmer";
		} else if (lastChar == 19) {
			return "Icon SwitchLinc Dimmer for Bell Canada";
		} else if (lastChar == 23 || lastChar == 31) {
			return "(2466D) ToggleLinc Dimmer";
		} else if (lastChar == 24) {
			return "(2474D) Companion Dimmer";
		} else if (lastChar == 25) {
			return "(2476D) SwitchLinc Dimmer W/Beeper";
		} else if (lastChar == 26) {
			return "(2475D) InlineLinc Dimmer";
		} else if (lastChar == 27) {
			return "(2486D) KeypadLinc Dimmer 6 Buttons";
		} else if (lastChar == 28) {
			return "(2486D) KeypadLinc Dimmer 8 Buttons";
		} else if (lastChar == 29) {
			return "(2476DH) SwitchLinc Dimmer 1000W";
		} else if (lastChar == 30) {
			return "(2876DB) Icon Dimmer";
		} else if (lastChar == 32) {
			return "(2477D) Dual Band SwitchLinc Dimmer";
		} else if (lastChar == 33) {
			return "(2472D) Dual Band OutletLinc Dimmer";
		} else if (lastChar == 34) {
			return "(2457D2X) LampLinc 2-Pin Dimmer";
		} else if (lastChar == 36) {
			return "(2474DWH) SwitchLinc Dimmer 2-Wire";
		} else if (lastChar == 37) {
			return "(2475DA2) Ballast Dimmer";
		} else if (lastChar == 39) {
			return "(2477D-SP) Dual Band SwitchLinc Dimmer";
		} else if (lastChar == 41) {
			return "(2486D-SP) KeypadLinc Dimmer 8 Buttons";
		} else if (lastChar == 42) {
			return "(2457D2X-SP) LampLinc 2-Pin Dimmer";
		} else if (lastChar == 43) {
			return "(2477DH-SP) Dual Band SwitchLinc Dimmer";
		} else if (lastChar == 44) {
			return "(2475D-SP) InlineLinc Dimmer";
		} else if (lastChar == 45) {
			return "(2477DH) Dual Band SwitchLinc Dimmer";
		} else if (lastChar == 46) {
			return "(2475F) FanLinc";
		} else if (lastChar == 48) {
			return "(2476D) SwitchLinc Dimmer";
		} else if (lastChar == 49) {
			return "(2478D) Dual Band SwitchLinc Dimmer (240V)";
		} else if (lastChar == 50) {
			return "(2475DA1) InLineLinc Dimmer";
		} else if (lastChar == 52) {
			return "(2452-222) Din Rail Dimmer";
		} else if (lastChar == 53) {
			return "(2442-222) Micro Module Dimmer";
		} else if (lastChar == 54) {
			return "(2452-422) Din Rail Dimmer";
		} else if (lastChar == 55) {
			return "(2452-522) Din Rail Dimmer";
		} else if (lastChar == 56) {
			return "(2442-422) Micro Module Dimmer";
		} else if (lastChar == 57) {
			return "(2442-522) Micro Module Dimmer";
		} else if (lastChar == 58) {
			return "(2672-222) Insteon LED Bulb 8 Watt (60W)";
		} else if (lastChar == 65) {
			return "(2334-2) KeypadLinc Dimmer 8 Buttons";
		} else if (lastChar == 66) {
			return "(2334-2) KeypadLinc Dimmer 5 Buttons";
		} else if (lastChar == 73) {
			return "(2674-222) Insteon LED Bulb PAR38 12 Watt";
		}

		return null;
	}

	/**
	 * Recognises seven model values: 0, 5, 6, 9, 16, 17 and 18; everything else returns null.
	 */
	private static String getNLSControllerInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0) {
			return "(2430) ControLinc";
		} else if (lastChar == 5) {
			return "(2440) RemoteLinc";
		} else if (lastChar == 6) {
			return "(2830) Icon Tabletop";
		} else if (lastChar == 9) {
			return "(2442) SignaLinc";
		} else if (lastChar == 16) {
			return "(2342-232) RemoteLinc 2 Keypad, 4 Scene";
		} else if (lastChar == 17) {
			return "(2342-242) RemoteLinc 2 Switch";
		} else if (lastChar == 18) {
			return "(2342-222) RemoteLinc 2 Keypad, 8 Scene";
		}
		return null;
	}

	/**
	 * Recognises ten model values. The text for 13 differs from the text for 0 only by its
	 * bracketed suffix.
	 */
	private static String getNLSIOControlInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0) {
			return "(2450) IOLinc";
		} else if (lastChar == 2) {
			return "Compacta EZIO8T: INSTEON I/O Controller";
		} else if (lastChar == 3) {
			return "Compacta EZIO 2x4: INSTEON I/O Controller";
		} else if (lastChar == 4) {
			return "Compacta EZIO8SA: INSTEON I/O Controller";
		} else if (lastChar == 5) {
			return "Compacta EZSnSRF";
		} else if (lastChar == 6) {
			return "Compacta EZSnSRF Interface";
		} else if (lastChar == 7) {
			return "Compacta EZIO6I";
		} else if (lastChar == 8) {
			return "Compacta EZIO4O";
		} else if (lastChar == 9) {
			return "(2423A5) SynchroLinc";
		} else if (lastChar == 13) {
			return "(2450) IOLinc (Refurbished)";
		}

		return null;
	}

	/**
	 * Compares with hex literals, so 0x0a and 0x11 are 10 and 17 in the decimal used by the other
	 * tables. Seven models are recognised.
	 */
	private static String getNLSSHS(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0x01) {
			return "(2842-222) INSTEON Motion Sensor";		
		} else if (lastChar == 0x02) {
			return "(2421) TriggerLinc";
		} else if (lastChar == 0x03) {
			return "(2420M-SP) INSTEON Motion Sensor";
		} else if (lastChar == 0x08) {
			return "(2852-222) Leak Sensor";
		} else if (lastChar == 0x09) {
			return "(2843-222) Open/Close Sensor";
		} else if (lastChar == 0x0a) {
			return "INSTEON Smoke Sensor";
		}else if (lastChar == 0x11) {
			return "(2845-222) INSTEON Hidden Door Sensor";
		}		
		return null;
	}

	/**
	 * Models 1 and 4 share one branch; ten model values are recognised in all.
	 */
	private static String getNLSClimateControlInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0) {
			return "BROAN SMSC080 Exhaust Fan";
		} else if (lastChar == 1 || lastChar == 4) {
			return "Compacta EZTherm";
		} else if (lastChar == 2) {
			return "BROAN SMSC110 Exhaust Fan";
		} else if (lastChar == 3) {
			return "(2441V) INSTEON Thermostat Adapter";
		} else if (lastChar == 5) {
			return "BROAN, Venmar, Best Rangehoods";
		} else if (lastChar == 9) {
			return "(2441V-SP) INSTEON Thermostat Adapter";
		} else if (lastChar == 10) {
			return "(2441ZTH) INSTEON Wireless Thermostat";
		} else if (lastChar == 11) {
			return "(2441TH) INSTEON Thermostat";
		} else if (lastChar == 14) {
			return "(2491T) All-In-One INSTEON Thermostat Adapter";
		}
		return null;
	}
	
	/**
	 * Recognises only 1, 2 and 3, so model 0 returns null here.
	 */
	private static String getNLSWindowsCovering(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 1) {
			return "(2444-222) Micro Module Open/Close";
		} else if (lastChar == 2) {
			return "(2444-422) Micro Module Open/Close";
		} else if (lastChar == 3) {
			return "(2444-522) Micro Module Open/Close";
		}
		return null;
	}

	/**
	 * Only model 6 is recognised in this family.
	 */
	private static String getNLSAccessControlInfo(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 6) {
			return "MorningLinc";
		}
		return null;
	}

	/**
	 * Recognises five values: 0, 7, 10, 11 and 13. Three of the texts put the bracketed model code
	 * after the name rather than before it.
	 */
	private static String getNLSEnergyManagement(String type) {
		char lastChar = type.charAt(1);
		if (lastChar == 0) {
			return "ZBPCM (iMeter Solo compat.)";
		} else if (lastChar == 7) {
			return "(2423A1) iMeter Solo";
		} else if (lastChar == 10) {
			return "Dual Band Normally Open 240V Load Controller (2477SA1)";
		} else if (lastChar == 11) {
			return "Dual Band Normally Closed 240V Load Controller (2477SA2)";
		} else if (lastChar == 13){
			return "Energy Display (2448A2)";
		}
		return null;
	}

	/**
	 * useCache true gives numbered steps for linking several devices before pressing Finish, while
	 * false gives only the two closing steps. Both branches open with the same tags and share the
	 * closing "<br><br></b></html>" appended after the branch.
	 */
	public static String getLinkingMessage(boolean useCache) {

		StringBuffer sb = new StringBuffer();
		if (useCache) {
			sb.append("<html><b><br>");
			sb.append("&nbsp;1. Press and hold the <font color=\"red\">Set</font> button on your INSTEON device for 3-5 seconds");
			sb.append("&nbsp;&nbsp;&nbsp;<br>&nbsp;2. Repeat step 1 for as many devices as you would like to link to ISY");
			sb.append("<br>&nbsp;3. When you are done linking all your devices:");
			sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a. Choose one of the three options below");
			sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b. Click on the <font color=\"red\">Finish</font> button to start initializing the linked devices");
		} else {
			sb.append("<html><b><br>");
			sb.append("1. Choose one of the three options below");
			sb.append("<br>2. Click on <font color=\"red\">Finish</font> to continue");
		}

		sb.append("<br><br></b></html>");
		return sb.toString();
	}

	/**
	 * Rebuilt on each call. The warning heading is red, the rest is bold, and the text ends with
	 * the confirmation question.
	 */
	public static String getI1OnlyMessage() {
		StringBuffer sb = new StringBuffer(
		"<html><b><font color=\"red\">WARNING</font><br><br>");
		sb.append("Using <font color=\"red\">i1 Only</font> messaging option shall cause inconsistent linking behavior at best and inoperable i2 devices at worst.");
		sb.append("<br>Please use this option if you are sure you do not have any i2 devices in your network.<br><br>Would you like to proceed?");

		return sb.toString();
	}

	/**
	 * isChecked means the pair is already mutually exclusive, so the text offers to break the
	 * relationship. Otherwise it asks to create it and states the effect in both directions by
	 * swapping the label order. Example: anchor "A", mutex "B" reads "When B is turned On A is
	 * turned Off and When A is turned On B is turned Off".
	 */
	public static String getMutexButtonMessage(final String anchorLabel, final String mutexButtonLabel,final boolean isChecked) {
		StringBuffer sb = new StringBuffer("<html><b>");
				
		if (isChecked) {
			sb.append(String.format("<font color=\"red\">%s</font> and <font color=\"red\">%s</font> are Mutually Exclusive.<br> Would you like to break this relationship?",anchorLabel,mutexButtonLabel));			
		} else {
			sb.append(String.format("Would you like to make <font color=\"red\">%s</font> and <font color=\"red\">%s</font> Mutually Exclusive?<br>",anchorLabel,mutexButtonLabel));
			sb.append(String.format("When %s is turned <font color=\"red\"> On </font> %s is turned <font color=\"red\">Off</font> and<br>",mutexButtonLabel,anchorLabel));
			sb.append(String.format("When %s is turned <font color=\"red\"> On </font> %s is turned <font color=\"red\">Off</font><br>",anchorLabel,mutexButtonLabel));
			sb.append("</b></html>");
		}


		return sb.toString();
	}
	
	/**
	 * The first sentence is always present. The hint about a very low On Level is added only when
	 * disJointScene is false.
	 */
	public static String getMutexNotSupportedMessage(final boolean disJointScene) {
		StringBuffer sb = new StringBuffer("<html>");
		sb.append("<b>KeypadLinc local sub-buttons cannot turn off the load!<br>");
		if (!disJointScene) {
			sb.append("You may want to choose a <font color=\"red\">very low</font> On Level instead.");
		}
		sb.append("</b></html>");
		return sb.toString();		
	}

	/**
	 * A label set for one option screen. CONFIRM_MODE_CHANGE and CLEANUP have the same text as the
	 * BDIM fields of the same names but are separate constants, so each must be edited on its own.
	 */
	public static class DS {
		public static final String CONFIRM_MODE_CHANGE = "<html><b>This will change the Device Mode<br><br>"
				+ "Would you like to proceed?";
		public static final String CLEANUP = "Send Cleanup Messages";
		public static final String CLOSEREP = "Repeat Sensor Closed Messages";
		public static final String OPENREP = "Repeat Sensor Open Messages";
		public static final String ONE_NODE = "One Node";
		public static final String TWO_NODES = "Two Nodes";
		public static final String LOW_BATT = "Low Battery Level";
		public static final String HEARTBEAT_INT = "Heartbeat Interval";
	}

	/**
	 * Labels for a second option screen. Several share wording with top-level constants but differ
	 * in case; for example, LED_ON_TX reads "LED on Tx" here and "LED on TX" at the top level.
	 */
	public static class BDIM {
		public static final String PLOCK = "Program Lock";
		public static final String LED_ON_TX = "LED on Tx";
		public static final String LED = "LED";
		public static final String BEEP = "Beep";
		public static final String RF = "RF";
		public static final String POWERLINE = "Powerline";
		public static final String TEND = "Ten_D";
		public static final String X10 = "X10";
		public static final String ERRBLINK = "Blink on Error";
		public static final String CLEANUP = "Send Cleanup Messages";
		public static final String SMARTHOPS = "Smart Hops";
		public static final String DIM_MODE = "Dimmer Mode";
		public static final String DUAL_RELAY_MODE = "Dual Relay Mode";
		public static final String CONFIRM_MODE_CHANGE = "<html><b>This will change the Device Mode<br><br>"
				+ "Would you like to proceed?";
		public static final String G1_ENABLE = "Group 1 Enable";
		public static final String G2_ENABLE = "Group 2 Enable";
		public static final String G3_ENABLE = "Group 3 Enable";
		public static final String G4_ENABLE = "Group 4 Enable";
		public static final String MIN_VOLTS = "Min Volts";
		public static final String MAX_VOLTS = "Max Volts";
		/**
		 * OL_RELAYS and OL_VOLTS keep six leading spaces inside the text, so they display indented
		 * relative to labels without padding.
		 */
		public static final String OL_RELAYS = "      Relays";
		public static final String OL_VOLTS = "      On Level Volts";
		public static final String RAMP_RATE = "Ramp Rate";
		/**
		 * The four relay states are ordered so that bit 0 of the index matches R1 and bit 1
		 * matches R2: index 0 is both off, 1 only R1 on, 2 only R2 on and 3 both on. The trailing
		 * comma is allowed by Java and adds no element.
		 */
		public static final String[] RELAY_OPTS = { "R1 Off / R2 Off",
				"R1 On  / R2 Off", "R1 Off / R2 On", "R1 On  / R2 On", };
	}

	/**
	 * An options label set. MOMENTARY_A, LATCH, MOMENTARY_BOTH, MOMENTARY_LOOK_AT_SENSOR, SEND_X10
	 * and LED_ON_TX repeat top-level texts exactly, while REVERSE matches TRIGGER_OFF and RELAY
	 * matches RELAY_FOLLOWS_INPUT.
	 */
	public static class IPT {
		public static final String BEEP = "Key Beep";
		public static final String LED_ON_TX = "LED on TX";
		public static final String LED = "LED";
		public static final String NO_LED = "No LED";
		public static final String LEDBL = "LED Backlight";
		public static final String PLOCK = "Program Lock";
		public static final String RDIM = "Resume Dim";
		public static final String RF = "RF Enabled";
		public static final String LSENSE = "Load Sense";
		public static final String LSENSETOP = "Load Sense (Top)";
		public static final String LSENSEBOT = "Load Sense (Bottom)";
		public static final String RELAY = "Relay Follows Input";
		public static final String SEND_X10 = "Send X10 Send On (or Off)";
		public static final String REVERSE = "Trigger Reverse";
		public static final String MOMENTARY_A = "<html>Momentary A: <font color=\"red\">Triggered by either On or Off</font></html>";
		public static final String LATCH = "<html>Latching: <font color=\"red\">Continuous</font></html>";
		public static final String MOMENTARY_BOTH = "<html>Momentary B: <font color=\"red\">Triggered by both On and Off</font></html>";	
		public static final String MOMENTARY_LOOK_AT_SENSOR = "<html>Momentary C: <font color=\"red\">Trigger based on sensor input</font></html>";
		/**
		 * In each of these three labels, the red "(Off)" phrase after the colon gives the meaning
		 * of the off state.
		 */
		public static final String LATCH_G = "<html>Momentary: <font color=\"red\">(Off) Latching</font></html>";
		public static final String SLINE = "<html>Dual Line: <font color=\"red\">(Off) Single Line</font></html>";
		public static final String THREE_WAY = "<html>Line high always On; Line low always Off: <font color=\"red\">(Off) Act as 3Way</font></html>";
		/**
		 * MTYPE fixes the unit as seconds, while getIOLincTimeoutLabel chooses between minutes and
		 * tenths; the two texts are independent.
		 */
		public static final String MTYPE = "Momentary hold time (seconds)";
		public static final String REPHUM = "Report Humidity";

	}

	/**
	 * Texts for device-add progress and failure. The first five are progress states, NONE holds
	 * the text "Success", and the rest describe why an add could not finish. DEVICE_TYPE here is
	 * distinct from the top-level DEVICE_TYPE label.
	 */
	public static class ILR {
		public static final String TO_BE_ADDED = "To be Added";
		public static final String ALREADY_ADDED = "Already Added";
		public static final String ADDING = "Adding";
		public static final String ADD_SUCCESS = "Added";
		public static final String ADD_FAILED = "Add Failed";
		public static final String NONE = "Success";
		public static final String UNDEFINED = "Cannot add Insteon Device";
		public static final String DEVICE_TYPE = "Cannot determine Insteon Device Type";
		public static final String ENGINE = "Cannot determine Insteon Engine";
		public static final String SETUP = "Device not set up properly";
		public static final String COMM = "Cannot communicate with the device";
		public static final String DB = "Cannot create a device database file";
		public static final String OUT_OF_NODES = "No more nodes are available";
		public static final String OLD_PLM = "Device is an old PLM, do Restore Modem and try again.";
		public static final String LINK_ADDR = "Cannot determine device link table address";
		public static final String UNSUPPORTED = "Device is not currently supported";
	}

}
