/*
 * Holds the client's shared Swing state and helpers as static members: it builds the main frame,
 * loads a large set of image icons from class-path resources, keeps the status bar labels current,
 * saves and restores window geometry, and derives dated file names. makeSystemFrame must run
 * first, since it calls createIcons and creates the tab pane, split pane and status labels that
 * most other methods read; Stop tears this down by disposing the frame and nulling many of the
 * same fields. Frame geometry goes out through saveState and comes back through restoreState in
 * one shared file layout, with dividerLocation passed between them and setDividerLocation. An
 * instance exists only to be registered with Errors as the GUI error handler, which turns error
 * reports into dialogs queued on the Swing event thread.
 */
package com.telrenix.common.ui;

import com.telrenix.common.Constants;
import com.telrenix.common.UDClientStatus;
import com.telrenix.common.datetime.DateTime;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.errormessages.GUIErrorHandler;
import com.telrenix.resources.nls.NLS;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;

/**
 * The UDClient framework's global common GUI class.<br>
 * 
 */
public class GUISystem implements GUIErrorHandler {	
	
	//tab indices on the main tabbed pane
	public static final int UDTAB_IX_MAIN = 0;
	/**
	 * These indices must match the order in which makeSystemFrame inserts tabs: main at 0,
	 * programs at 1 and configuration at 2, with the optional device tab at 3. isProgramsTab,
	 * isConfigurationTab and setConsoleMode address tabs by these numbers, so inserting a tab
	 * before one of them shifts it away from its constant.
	 */
	public static final int UDTAB_IX_PROGRAMS = 1;
	public static final int UDTAB_IX_CONFIG = 2;
	public static final int UDTAB_IX_DEVICE = 3;
	
	//row height for overview
	public static final int OVERVIEW_GRID_ROW_HEIGHT = 18;
	
	//tabs on the main panel
	public static JTabbedPane udTabPane = null;
		
	//main tab split 
	public static JSplitPane udTab_MainSplitPane = null;
		
	//panel on the First tab (hidden in case of SSL config)
	public static JPanel udTab_MainPanel = null;
	
	//panel on the second tab (hidden in case of SSL config)
	public static JPanel udTab_ProgramsPanel = null;
	
	//panel on the third tab (hidden in case of SSL config)
	public static JPanel udTab_ConfigPanel = null;
	
	//panel on the fourth (device specific) tab	
	public static JPanel udTab_DevicePanel = null;

	/**
	 * Main application frame created by makeSystemFrame; setActiveFrame can replace it, and
	 * centering, cursor changes, state saving and the error dialogs all use whatever frame it
	 * holds at the time.
	 */
	public static JFrame udFrame = null;
	
	//this is the frame in which floor plan editor is active
	public static JFrame flplFrame = null;
	/**
	 * Fresh CardLayout installed on the view panel by each makeSystemFrame call; callers switch
	 * the view panel's visible card through this layout.
	 */
	public static CardLayout viewManager = null;
	
	//root menu items
	public static JMenu selectedNodeMenu = null;

	//bottom info fields/panels
	private static JPanel sysStatusPanel = null;
	/**
	 * Bottom bar of the frame: its one-row grid holds the status label, two horizontal struts and
	 * the ADR price label, in that order.
	 */
	private static JPanel infoPanel = null;	
	/**
	 * These labels are created by makeSystemFrame and set to null by Stop; setTime, setSunrise,
	 * setSunset and setStatus return early while their label is null, so calls made before the
	 * frame exists or after shutdown are ignored.
	 */
	private static JLabel time = null;
	
	/**
	 * Sunrise and sunset labels start hidden and become visible on the first non-null value passed
	 * to setSunrise or setSunset.
	 */
	private static JLabel sunrise = null;
	private static JLabel sunset = null;
	private static JLabel status = null;
	private static JLabel adrPrice = null;
	/**
	 * Hidden until upgradeAvailable receives a version string; a null version hides it again.
	 */
	private static JLabel updateStatus = null;
	
	//system wide standard icons
	public static ImageIcon rootIcon = null;
	/**
	 * The icon fields stay null until createIcons fills them from the resource paths declared
	 * further down; a field whose resource is missing or empty stays null, so code that displays
	 * these icons must cope with a null icon.
	 */
	public static ImageIcon triggerFolderOpenIcon = null;
	public static ImageIcon triggerFolderOpenTrueIcon = null;
	public static ImageIcon triggerFolderOpenFalseIcon = null;
	public static ImageIcon triggerFolderOpenConditionsIcon = null;	
	public static ImageIcon triggerFolderOpenChangedIcon = null;
	
	public static ImageIcon triggerFolderClosedIcon = null;
	public static ImageIcon triggerFolderClosedTrueIcon = null;
	public static ImageIcon triggerFolderClosedFalseIcon = null;
	public static ImageIcon triggerFolderClosedConditionsIcon = null;	
	public static ImageIcon triggerFolderClosedChangedIcon = null;
	
	public static ImageIcon triggerTrueNotEnabledIcon = null;
	public static ImageIcon triggerFalseNotEnabledIcon = null;
	public static ImageIcon triggerNotLoadedNotEnabledIcon = null;
	
	public static ImageIcon triggerTrueEnabledIcon = null;
	public static ImageIcon triggerFalseEnabledIcon = null;
	
	public static ImageIcon triggerTrueRunningIcon = null;
	public static ImageIcon triggerFalseRunningIcon = null;
	public static ImageIcon triggerNotLoadedEnabledIcon = null;
	
	public static ImageIcon triggerIcon = null;
	public static ImageIcon triggerRunIfIcon = null;
	public static ImageIcon triggerRunThenIcon = null;
	public static ImageIcon triggerRunElseIcon = null;
	public static ImageIcon triggerNotEnabledIcon = null;
	public static ImageIcon triggerChangedIcon = null;
	public static ImageIcon folderChangedOverlayIcon = null;
	public static ImageIcon folderConditionsOverlayIcon = null;
	
	public static ImageIcon programSummaryIcon = null;
	public static ImageIcon programDetailsIcon = null;
	public static ImageIcon programsIcon = null;
	public static ImageIcon eventViewerIcon = null;
	public static ImageIcon variablesIcon = null;
	
	public static ImageIcon writingToDeviceIcon = null;
	public static ImageIcon deviceWritePendingIcon = null;
	public static ImageIcon deviceWriteHeldIcon = null;

	public static ImageIcon pendingIcon = null;
	public static ImageIcon advancedIcon = null;
	public static ImageIcon factoryResetIcon = null;
	public static ImageIcon synchronizeIcon = null;
	public static ImageIcon synchronizeSomeIcon = null;
	public static ImageIcon synchronizeAllIcon = null;
	
	public static ImageIcon cycleButtonIcon = null;
	public static ImageIcon cycleButtonHoverIcon = null;
	public static ImageIcon cycleButtonPressedIcon = null;

	public static ImageIcon genericX10Icon = null;
	public static ImageIcon genericA10Icon = null;
	
	public static ImageIcon menuRenameIcon = null;
	public static ImageIcon menuNotesIcon = null;
	
	public static ImageIcon deviceAddIcon = null;
	public static ImageIcon deviceAddSecureIcon = null;
	public static ImageIcon deviceRemoveIcon = null;
	public static ImageIcon replicateSendIcon = null;
	public static ImageIcon replicateRecvIcon = null;
	
	public static ImageIcon ledOnIcon = null; 
	public static ImageIcon ledOffIcon = null;
	public static ImageIcon ledOppIcon = null;
	public static ImageIcon ledNoChangeIcon = null;	
	public static ImageIcon ledNodeIcon = null;	

	public static ImageIcon bulbOnOnIcon = null;
	public static ImageIcon bulbOnOffIcon = null;
	public static ImageIcon bulbOffOnIcon = null;
	public static ImageIcon bulbOffOffIcon = null;
	public static ImageIcon bulbNoChangeIcon = null;
	
	public static ImageIcon doorIcon = null;
	public static ImageIcon eMonitorIcon = null;

	public static ImageIcon powerButtonIcon = null;
	
	public static ImageIcon nodeCtlIcon = null;
	public static ImageIcon nodeRspIcon = null;
	public static ImageIcon nodeCtlRspIcon = null;
	public static ImageIcon nodePrimeCtlIcon = null;
	public static ImageIcon nodePrimeRspIcon = null;
	public static ImageIcon nodePrimeCtlRspIcon = null;

	public static ImageIcon heartbeatIcon = null;
	public static ImageIcon healNetworkIcon = null;
	public static ImageIcon antennaIcon = null;

	public static ImageIcon isyIcon = null;
	public static ImageIcon nodeIcon = null;
	public static ImageIcon nodeConfigIcon = null;
	public static ImageIcon groupIcon = null;
	public static ImageIcon controllerIcon = null;
	public static ImageIcon errorIcon = null; 
	public static ImageIcon stopIcon = null;
	public static ImageIcon ntpActiveIcon = null;
	public static ImageIcon floorPlanIcon = null;
	
	public static ImageIcon expandAllIcon = null;
	public static ImageIcon collapseAllIcon = null;
	
	public static ImageIcon linkingIcon = null;
	public static ImageIcon queryIcon = null;
	public static ImageIcon removeIcon = null;
	public static ImageIcon replaceIcon = null;	
	public static ImageIcon restoreIcon = null;	
	public static ImageIcon restoreDeviceIcon = null;	
	public static ImageIcon restoreFromDeviceIcon = null;	
	
	public static ImageIcon removeFromIcon = null;	
	
	public static ImageIcon batchModeOnIcon = null;
	public static ImageIcon batchModeOffIcon = null;
	
	public static ImageIcon batteryDeviceWriteModeOnIcon = null;
	public static ImageIcon batteryDeviceWriteModeOffIcon = null;	

	public static ImageIcon diagnostics = null;
	public static ImageIcon toolsIcon = null;
	public static ImageIcon aboutIcon = null;
	public static ImageIcon modulesIcon = null;
	public static ImageIcon purchaseModulesIcon = null;
	public static ImageIcon securityIcon = null;
	public static ImageIcon protectedIcon = null;
	public static ImageIcon unprotectedIcon = null;
	public static ImageIcon uploadIcon = null;
	public static ImageIcon downloadIcon = null;
	public static ImageIcon credentialsIcon = null;
	public static ImageIcon globeIcon = null;
	public static ImageIcon firmUpgradeIcon = null;
	public static ImageIcon helpIcon = null;
	public static ImageIcon systemIcon = null;
	public static ImageIcon notificationsIcon = null;
	public static ImageIcon electricityIcon = null;
	public static ImageIcon weatherIcon = null;
	public static ImageIcon networkingIcon = null;
	public static ImageIcon irIcon = null;
	public static ImageIcon logIcon = null;
	public static ImageIcon logClearIcon = null;
	public static ImageIcon errorLogIcon = null;
	public static ImageIcon errorLogClearIcon = null;
	public static ImageIcon topologyIcon = null;
	public static ImageIcon loginIcon = null;
	public static ImageIcon disableIcon = null;
	public static ImageIcon enableIcon = null;
	public static ImageIcon enabledIcon = null;
	public static ImageIcon membershipIcon = null;
	public static ImageIcon searchIcon = null;
	public static ImageIcon copyIcon = null;
	public static ImageIcon copyFolderIcon = null;
	public static ImageIcon pasteIcon = null;
	public static ImageIcon clipboardIcon = null;
	public static ImageIcon editIcon = null;
	public static ImageIcon refreshIcon = null;
	public static ImageIcon stopProgramIcon = null;
	public static ImageIcon groupsIcon = null;
	public static ImageIcon notifCustIcon = null;

	public static ImageIcon sunriseIcon = null;
	public static ImageIcon sunsetIcon = null;	
	
	public static ImageIcon onlineIcon = null; 
	public static ImageIcon offlineIcon = null; 
	public static ImageIcon busyIcon = null;
	
	public static ImageIcon gasIcon = null;
	
	public static ImageIcon gotoIcon = null;
	
	public static ImageIcon ndpsIcon = null;
	public static ImageIcon thermostatIcon = null;

	/**
	 * These alarm and arming icons have no explicit initializer, which for static fields gives the
	 * same null default as the others.
	 */
	public static ImageIcon disarmedIcon;
	public static ImageIcon armedIcon;
	
	public static ImageIcon alarmActiveIcon;
	public static ImageIcon noAlarmActiveIcon;	
	public static ImageIcon alarmDelayIcon;
	public static ImageIcon alarmAbortDelayIcon;
	public static ImageIcon armUpWhiteIcon;
	public static ImageIcon armUpGreenIcon;
	public static ImageIcon armUpYellowIcon;
	public static ImageIcon armUpGreenTimerIcon;
	public static ImageIcon armUpYellowTimerIcon;
	public static ImageIcon armUpRedIcon;
	public static ImageIcon elkDisconnectedIcon;
	
	public static ImageIcon pulseCounterIcon = null;
	public static ImageIcon tempSensor = null;
	public static ImageIcon smokeSensor = null;
	public static ImageIcon motionSensorIcon = null;
	
	/**
	 * Set once addSecuritySystemPanel has placed a panel in the status area, so later calls add
	 * nothing; Stop resets it so the next frame can receive one.
	 */
	public static boolean sec_panel_added = false;
	/**
	 * Remembers the isSSL argument of the last makeSystemFrame call; when true no tab pane is
	 * built, and Stop then leaves the tab fields untouched.
	 */
	private static boolean isSSLConfig = false;
	/**
	 * Split pane divider position in pixels, shared by saveState, restoreState and
	 * setDividerLocation; setDividerLocation raises any value below the minimum view width of 285
	 * to 285 before applying it.
	 */
	private static int dividerLocation = 0;
	
	//UISystem related
	public static void setIsUD2(boolean isUD2) {
		// Only stores the flag; isUD2 reports it back, and nothing else in this class reads it.
		isUD2Flag = isUD2;
	}
	
	/**
	 * Compares the start of java.version. "1.4" and "1.5" give false and anything else gives true,
	 * for example "1.8.0_292" or "21".
	 */
	@SuppressWarnings("unchecked")
	public static boolean isJava6OrHigher() {
		String version = System.getProperty("java.version");
		if(version.startsWith("1.5") || version.startsWith("1.4"))
			return false;
		return true;
	}
	
	/**
	 * Evaluates os.name on every call with the same case-insensitive substring test that IS_MAC
	 * computes once when the class loads.
	 */
	public static boolean isMac() {
		if(System.getProperty("os.name").toLowerCase().indexOf("mac") != -1)
			return true;
		return false;
	}
	
	public static boolean isUD2() {
		return isUD2Flag;
	}

	private static boolean isUD2Flag = false;
		
	/**
	 * Capability flags with no effect inside this class; other code sets them through the setters
	 * and reads them back through the like-named getters.
	 */
	private static boolean supportVariables = false;
	private static boolean supportFullProgramVariables = false;
	
	public static void setSupportVariables(boolean isFlag) {
		supportVariables = isFlag;
	}
	
	public static boolean supportVariables() {
		return supportVariables;
	}
	
	public static void setSupportFullProgramVariables(boolean isFlag) {
		supportFullProgramVariables = isFlag;
	}
	
	public static boolean supportFullProgramVariables() {
		return supportFullProgramVariables;
	}
	
	/**
	 * Created when the class loads and shared by every caller of getClipboard; Stop sets it to
	 * null and nothing in this class creates a new one, so getClipboard returns null after Stop.
	 */
	private static UDClipboard clipboard = new UDClipboard();
	
	public static UDClipboard getClipboard() {
		return clipboard;
	}

	/**
	 * This method is used to intialize standard UI defaults for a 
	 * control
	 * 
	 * @param c component to be intialized
	 * @param delicate use the plain font instead of the bold one
	 * @return  intialized component
	 */
	public static JComponent initComponent(JComponent c, boolean delicate) {
		// Bold font unless delicate is true; the colors come from the non-final BACKGROUND_COLOR
		// and FOREGROUND_COLOR fields, so reassigning those fields changes only components
		// initialized afterwards.
		c.setFont(delicate ? UD_FONT_DELICATE : UD_FONT);
		c.setBackground(BACKGROUND_COLOR);
		c.setForeground(FOREGROUND_COLOR);
		return c;
	}
	
	/**
	 * Bold-font shorthand for initComponent(c, false); the inner call already returns c, so
	 * returning c here gives the same object.
	 */
	public static JComponent initComponent(JComponent c) {
		initComponent(c, false);
		return c;
	}
	
	/** "is the OS X" */
	public static final boolean IS_MAC = (System.getProperty("os.name").toLowerCase().indexOf("mac") != -1) ? true : false;
    /** "is the OS Windows Vista" */
	public static final boolean IS_VISTA = (System.getProperty("os.name").toLowerCase().indexOf("vista") != -1) ? true : false;
	/** "is the OS is Linux or not" */
	public static final boolean IS_LINUX = (System.getProperty("os.name").toLowerCase().indexOf("linux") != -1) ? true : false;
	
	/**
	 * These two colors are not final and are read at each use by initComponent, createButton,
	 * createTabbedPane, table formatting and initUIManager. GRID_CELL_FOREGROUND, however, copies
	 * the FOREGROUND_COLOR reference once when the class loads and keeps that object even if this
	 * field is later reassigned.
	 */
	public static Color BACKGROUND_COLOR = new Color(150, 180, 255);
	public static Color FOREGROUND_COLOR = new Color(0, 0, 180);
	
	public static final Color DISABLED_COLOR = Color.GRAY;
			
	public static final Color CELL_SELECTED_COLOR = Color.WHITE;
	public static final Color ROOT_NODE_COLOR = new Color(70, 60, 255);
	public static final Color SUBTITLE_COLOR = Color.white;
			
	/**
	 * Six-digit hex colors without a leading hash sign, spliced into the HTML font tag built by
	 * getDisplayed; TITLE_SIZE goes into that tag's size attribute.
	 */
	public static final String TITLE_COLOR = "000000";
	public static final String VALUE_COLOR = "5040FF";
	public static final String TITLE_SIZE = "12";
			
	public static final Color UD_IN_FOCUS_BACKGROUND_COLOR = Color.CYAN;
	public static final Color UD_OUT_OF_FOCUS_BACKGROUND_COLOR = Color.WHITE;
	
	/**
	 * Absolute class-path paths: the leading slash makes getResourceAsStream resolve them from the
	 * class-path root rather than relative to this class's package. Among the icon paths,
	 * LOCATION_NODE_ICON is the only one built from a different root.
	 */
	public static final String IMAGE_ICON_RESOURCE_PATH = "/com/telrenix/resources/images";
	public static final String ROOT_ICON                = IMAGE_ICON_RESOURCE_PATH + "/root.gif";
	public static final String GROUP_ICON                = IMAGE_ICON_RESOURCE_PATH + "/group.gif";
	public static final String CONTROLLER_ICON                = IMAGE_ICON_RESOURCE_PATH + "/scene.gif";
	public static final String ROOT_DEVICE_ICON         = IMAGE_ICON_RESOURCE_PATH + "/rootdevice.gif";
	public static final String LOCATION_NODE_ICON         = "/com/telrenix/client/ui/location.gif";
	public static final String NTP_ACTIVE_ICON = IMAGE_ICON_RESOURCE_PATH + "/dates.gif";
	
	
	public static final String GENERIC_X10_ICON         = IMAGE_ICON_RESOURCE_PATH + "/GenericX10.gif";
	public static final String GENERIC_A10_ICON         = IMAGE_ICON_RESOURCE_PATH + "/GenericA10.gif";

	public static final String ANTENNA_ICON = IMAGE_ICON_RESOURCE_PATH + "/antenna.png";
	public static final String HEARTBEAT_ICON = IMAGE_ICON_RESOURCE_PATH + "/heartbeat.png";
	public static final String HEAL_NETWORK_ICON = IMAGE_ICON_RESOURCE_PATH + "/healNetwork.png";

	public static final String ADVANCED_ICON = IMAGE_ICON_RESOURCE_PATH + "/advanced.png";
	public static final String FACTORY_RESET_ICON = IMAGE_ICON_RESOURCE_PATH + "/factoryReset.png";
	public static final String SYNCHRONIZE_ICON = IMAGE_ICON_RESOURCE_PATH + "/sync.png";
	public static final String SYNCHRONIZE_SOME_ICON = IMAGE_ICON_RESOURCE_PATH + "/syncSome.png";
	public static final String SYNCHRONIZE_ALL_ICON = IMAGE_ICON_RESOURCE_PATH + "/syncAll.png";
	
	public static final String CYCLE_BUTTON_ICON        = IMAGE_ICON_RESOURCE_PATH + "/cycleButton.png";
	public static final String CYCLE_BUTTON_HOVER_ICON  = IMAGE_ICON_RESOURCE_PATH + "/cycleButtonHover.png";
	public static final String CYCLE_BUTTON_PRESSED_ICON= IMAGE_ICON_RESOURCE_PATH + "/cycleButtonPressed.png";

	public static final String DEVICE_ADD_ICON          = IMAGE_ICON_RESOURCE_PATH + "/deviceAdd.png";
	public static final String DEVICE_ADD_SECURE_ICON          = IMAGE_ICON_RESOURCE_PATH + "/deviceAddSecure.png";
	public static final String DEVICE_REMOVE_ICON          = IMAGE_ICON_RESOURCE_PATH + "/deviceRemove.png";
	public static final String REPLICATE_SEND_ICON          = IMAGE_ICON_RESOURCE_PATH + "/replicateSendPrimary.png";
	public static final String REPLICATE_RECV_ICON          = IMAGE_ICON_RESOURCE_PATH + "/replicateLearnMode.png";

	public static final String LED_ON_ICON          = IMAGE_ICON_RESOURCE_PATH + "/ledOn.png";
	public static final String LED_OFF_ICON          = IMAGE_ICON_RESOURCE_PATH + "/ledOff.png";
	public static final String LED_OPP_ICON          = IMAGE_ICON_RESOURCE_PATH + "/ledOpp.png";
	public static final String LED_NO_CHANGE_ICON          = IMAGE_ICON_RESOURCE_PATH + "/ledNoChange.png";
	public static final String LED_NODE_ICON          = IMAGE_ICON_RESOURCE_PATH + "/ledNode.png";

	public static final String BULB_ON_ON_ICON          = IMAGE_ICON_RESOURCE_PATH + "/bulbOnOn.gif";
	public static final String BULB_ON_OFF_ICON          = IMAGE_ICON_RESOURCE_PATH + "/bulbOnOff.gif";
	public static final String BULB_OFF_ON_ICON          = IMAGE_ICON_RESOURCE_PATH + "/bulbOffOn.gif";
	public static final String BULB_OFF_OFF_ICON          = IMAGE_ICON_RESOURCE_PATH + "/bulbOffOff.gif";
	public static final String BULB_NO_CHANGE_ICON          = IMAGE_ICON_RESOURCE_PATH + "/bulbNoChange.gif";

	public static final String DOOR_ICON          = IMAGE_ICON_RESOURCE_PATH + "/door.png";
	public static final String EMONITOR_ICON          = IMAGE_ICON_RESOURCE_PATH + "/emonitor.png";

	public static final String POWER_BUTTON_ICON          = IMAGE_ICON_RESOURCE_PATH + "/powerButton.png";
	
	public static final String NODE_CTL_ICON          = IMAGE_ICON_RESOURCE_PATH + "/nodeCtl.gif";
	public static final String NODE_RSP_ICON          = IMAGE_ICON_RESOURCE_PATH + "/nodeRsp.gif";
	public static final String NODE_CTL_RSP_ICON          = IMAGE_ICON_RESOURCE_PATH + "/nodeCtlRsp.gif";
	
	/**
	 * The PRIME variants name the same three files as the plain node constants, so createIcons
	 * loads identical images into both sets of fields.
	 */
	public static final String NODE_PRIME_CTL_ICON          = IMAGE_ICON_RESOURCE_PATH + "/nodeCtl.gif";
	public static final String NODE_PRIME_RSP_ICON          = IMAGE_ICON_RESOURCE_PATH + "/nodeRsp.gif";
	public static final String NODE_PRIME_CTL_RSP_ICON          = IMAGE_ICON_RESOURCE_PATH + "/nodeCtlRsp.gif";

	public static final String WRITING_TO_DEVICE_ICON           = IMAGE_ICON_RESOURCE_PATH + "/deviceWriting.gif";
	public static final String DEVICE_WRITE_PENDING_ICON           = IMAGE_ICON_RESOURCE_PATH + "/deviceWritePending.gif";
	public static final String DEVICE_WRITE_HELD_ICON           = IMAGE_ICON_RESOURCE_PATH + "/deviceWriteHeld.gif";
	
	public static final String CONFIGURATION_ICON    = IMAGE_ICON_RESOURCE_PATH + "/configs.gif";

	public static final String PROGRAM_SUMMARY_ICON       = IMAGE_ICON_RESOURCE_PATH + "/programSummary.gif";
	public static final String PROGRAM_DETAILS_ICON       = IMAGE_ICON_RESOURCE_PATH + "/trigger.gif";
	/**
	 * PROGRAM_DETAILS_ICON, PROGRAMS_ICON and TRIGGER_ICON all point to trigger.gif, so the three
	 * icon fields loaded from them show the same image.
	 */
	public static final String PROGRAMS_ICON       = IMAGE_ICON_RESOURCE_PATH + "/trigger.gif";
	public static final String VARIABLES_ICON = IMAGE_ICON_RESOURCE_PATH + "/variables.png";
	public static final String EVENT_VIEWER_ICON       = IMAGE_ICON_RESOURCE_PATH + "/eventViewer.png";

	public static final String TRIGGER_ICON             = IMAGE_ICON_RESOURCE_PATH + "/trigger.gif";
	public static final String TRIGGER_FOLDER_OPEN_ICON             = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderOpen.png";
	public static final String TRIGGER_FOLDER_OPEN_TRUE_ICON        = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderOpenTrue.png";
	public static final String TRIGGER_FOLDER_OPEN_FALSE_ICON       = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderOpenFalse.png";
	public static final String TRIGGER_FOLDER_OPEN_CONDITIONS_ICON = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderOpenConditions.png";
	public static final String TRIGGER_FOLDER_OPEN_CHANGED_ICON     = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderOpenChanged.png";
	
	public static final String TRIGGER_FOLDER_CLOSED_ICON             = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderClosed.png";
	public static final String TRIGGER_FOLDER_CLOSED_TRUE_ICON        = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderClosedTrue.png";
	public static final String TRIGGER_FOLDER_CLOSED_FALSE_ICON       = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderClosedFalse.png";
	public static final String TRIGGER_FOLDER_CLOSED_CONDITIONS_ICON = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderClosedConditions.png";
	public static final String TRIGGER_FOLDER_CLOSED_CHANGED_ICON     = IMAGE_ICON_RESOURCE_PATH + "/triggerFolderClosedChanged.png";
	
	public static final String TRIGGER_TRUE_NOT_ENABLED_ICON                  = IMAGE_ICON_RESOURCE_PATH + "/triggerTrueNotEnabled.png";
	public static final String TRIGGER_FALSE_NOT_ENABLED_ICON                 = IMAGE_ICON_RESOURCE_PATH + "/triggerFalseNotEnabled.png";
	public static final String TRIGGER_NOT_LOADED_NOT_ENABLED_ICON            = IMAGE_ICON_RESOURCE_PATH + "/triggerNotLoadedNotEnabled.png";
	
	public static final String TRIGGER_TRUE_ENABLED_ICON                    = IMAGE_ICON_RESOURCE_PATH + "/triggerTrueEnabled.png";
	public static final String TRIGGER_FALSE_ENABLED_ICON                   = IMAGE_ICON_RESOURCE_PATH + "/triggerFalseEnabled.png";
	public static final String TRIGGER_NOT_LOADED_ENABLED_ICON              = IMAGE_ICON_RESOURCE_PATH + "/triggerNotLoadedEnabled.png";
	
	public static final String TRIGGER_TRUE_RUNNING_ICON                    = IMAGE_ICON_RESOURCE_PATH + "/triggerTrueRunning.png";
	public static final String TRIGGER_FALSE_RUNNING_ICON                   = IMAGE_ICON_RESOURCE_PATH + "/triggerFalseRunning.png";
	
	public static final String TRIGGER_RUN_IF_ICON                          = IMAGE_ICON_RESOURCE_PATH + "/runIf.png";
	public static final String TRIGGER_RUN_THEN_ICON                        = IMAGE_ICON_RESOURCE_PATH + "/runThen.png";
	public static final String TRIGGER_RUN_ELSE_ICON                        = IMAGE_ICON_RESOURCE_PATH + "/runElse.png";
	
	public static final String TRIGGER_NOT_ENABLED_ICON                        = IMAGE_ICON_RESOURCE_PATH + "/triggerDisabled.gif";
	public static final String TRIGGER_CHANGED_ICON                        = IMAGE_ICON_RESOURCE_PATH + "/triggerChanged.gif";
	public static final String FOLDER_CHANGED_OVERLAY_ICON                        = IMAGE_ICON_RESOURCE_PATH + "/folderChangedOverlay.gif";
	public static final String FOLDER_CONDITIONS_OVERLAY_ICON                        = IMAGE_ICON_RESOURCE_PATH + "/folderConditionsOverlay.gif";	
	
	public static final String MENU_RENAME_ICON         = IMAGE_ICON_RESOURCE_PATH + "/rename.png";
	public static final String MENU_NOTES_ICON     = IMAGE_ICON_RESOURCE_PATH + "/menuNotesIcon.gif";
	
	public static final String COLLAPSE_ALL_ICON        = IMAGE_ICON_RESOURCE_PATH + "/c_all.gif";
	public static final String EXPAND_ALL_ICON        = IMAGE_ICON_RESOURCE_PATH + "/e_all.gif";
	public static final String SORT_ICON = IMAGE_ICON_RESOURCE_PATH + "/sort.gif";
	
	public static final String SCENE_ICON    = IMAGE_ICON_RESOURCE_PATH + "/scene.gif";
	public static final String IRRIGATION_ICON    = IMAGE_ICON_RESOURCE_PATH + "/irrigation.png";
	public static final String CLIMATE_ICON    = IMAGE_ICON_RESOURCE_PATH + "/thermostat.gif";
	
	/**
	 * Several constants share files: ok.gif serves both VALUE_CHANGED_ICON and START_LINK_ICON,
	 * remove.png serves REMOVE_ICON and REMOVE_FILE_ICON, and thermostat.gif serves CLIMATE_ICON
	 * and THERMOSTAT_ICON.
	 */
	public static final String VALUE_CHANGED_ICON  = IMAGE_ICON_RESOURCE_PATH + "/ok.gif";
	public static final String START_LINK_ICON  = IMAGE_ICON_RESOURCE_PATH + "/ok.gif";
	public static final String STOP_LINK_ICON  = IMAGE_ICON_RESOURCE_PATH + "/stop.gif";
	public static final String QUERY_ICON  = IMAGE_ICON_RESOURCE_PATH + "/search.gif";
	public static final String REMOVE_ICON = IMAGE_ICON_RESOURCE_PATH + "/remove.png";
	public static final String REPLACE_ICON = IMAGE_ICON_RESOURCE_PATH + "/replace.png";
	public static final String RESTORE_ICON = IMAGE_ICON_RESOURCE_PATH + "/restore.png";
	public static final String RESTORE_DEVICE_ICON = IMAGE_ICON_RESOURCE_PATH + "/restoreDevice.png";
	public static final String RESTORE_FROM_DEVICE_ICON = IMAGE_ICON_RESOURCE_PATH + "/restoreFromDevice.png";
	public static final String REMOVE_FROM_ICON = IMAGE_ICON_RESOURCE_PATH + "/removeFrom.gif";
	public static final String REMOVE_FILE_ICON = IMAGE_ICON_RESOURCE_PATH + "/remove.png";
	public static final String PENDING_ICON = IMAGE_ICON_RESOURCE_PATH + "/pending.gif";
	public static final String ERROR_ICON = IMAGE_ICON_RESOURCE_PATH + "/error.gif";
	
	public static final String FLOOR_PLAN_ICON = IMAGE_ICON_RESOURCE_PATH + "/floorplan.gif";
	public static final String CHART_ICON = IMAGE_ICON_RESOURCE_PATH + "/chart.jpg"; 
	
	public static final String BATTERY_DEVICE_WRITE_MODE_ON_ICON = IMAGE_ICON_RESOURCE_PATH + "/batteryWriteOn.jpg";
	public static final String BATTERY_DEVICE_WRITE_MODE_OFF_ICON = IMAGE_ICON_RESOURCE_PATH + "/batteryWriteOff.jpg";

	public static final String BATCH_MODE_ON_ICON = IMAGE_ICON_RESOURCE_PATH + "/batchModeOn.jpg";
	public static final String BATCH_MODE_OFF_ICON = IMAGE_ICON_RESOURCE_PATH + "/batchModeOff.jpg";

	public static final String IO_DEVICE_INPUT_ICON = IMAGE_ICON_RESOURCE_PATH + "/input.gif";
	public static final String MOTION_SENSOR_ICON = IMAGE_ICON_RESOURCE_PATH + "/motion.gif";
	public static final String IO_DEVICE_OUTPUT_ICON = IMAGE_ICON_RESOURCE_PATH + "/output.gif";
	
	public static final String DIAGNOSTICS_ICON = IMAGE_ICON_RESOURCE_PATH + "/diag.png";
	public static final String ABOUT_ICON = IMAGE_ICON_RESOURCE_PATH + "/about.png";
	public static final String MODULES_ICON = IMAGE_ICON_RESOURCE_PATH + "/module.png";
	public static final String PURCHASE_MODULES_ICON = IMAGE_ICON_RESOURCE_PATH + "/purchaseModules.png";
	public static final String SECURITY_ICON = IMAGE_ICON_RESOURCE_PATH + "/security.png";
	public static final String PROTECTED_ICON = IMAGE_ICON_RESOURCE_PATH + "/protectedTrue.png";
	public static final String UNPROTECTED_ICON = IMAGE_ICON_RESOURCE_PATH + "/protectedFalse.png";
	public static final String UPLOAD_ICON = IMAGE_ICON_RESOURCE_PATH + "/upload.png";
	public static final String DOWNLOAD_ICON = IMAGE_ICON_RESOURCE_PATH + "/download.png";
	public static final String CREDENTIALS_ICON = IMAGE_ICON_RESOURCE_PATH + "/credentials.png";
	public static final String GLOBE_ICON = IMAGE_ICON_RESOURCE_PATH + "/globe.png";
	public static final String FIRM_UPGRADE_ICON = IMAGE_ICON_RESOURCE_PATH + "/firmUpgrade.png";
	public static final String HELP_ICON = IMAGE_ICON_RESOURCE_PATH + "/help.png";
	public static final String SYSTEM_ICON = IMAGE_ICON_RESOURCE_PATH + "/system.png";
	public static final String NOTIFICATIONS_ICON = IMAGE_ICON_RESOURCE_PATH + "/notifications.png";
	public static final String ELECTRICITY_ICON = IMAGE_ICON_RESOURCE_PATH + "/electricity.png";
	public static final String WEATHER_ICON = IMAGE_ICON_RESOURCE_PATH + "/weather.png";
	public static final String NETWORKING_ICON = IMAGE_ICON_RESOURCE_PATH + "/networking.png";
	public static final String IR_ICON = IMAGE_ICON_RESOURCE_PATH + "/ir.png";
	public static final String LOG_ICON = IMAGE_ICON_RESOURCE_PATH + "/log.png";
	public static final String LOG_CLEAR_ICON = IMAGE_ICON_RESOURCE_PATH + "/logClear.png";
	public static final String ERROR_LOG_ICON = IMAGE_ICON_RESOURCE_PATH + "/errorLog.png";
	public static final String ERR_LOG_CLEAR_ICON = IMAGE_ICON_RESOURCE_PATH + "/errorLogClear.png";
	public static final String TOPOLOGY_ICON = IMAGE_ICON_RESOURCE_PATH + "/topology.png";
	public static final String LOGIN_ICON = IMAGE_ICON_RESOURCE_PATH + "/login.png";
	public static final String DISABLE_ICON = IMAGE_ICON_RESOURCE_PATH + "/disable.png";
	public static final String ENABLE_ICON = IMAGE_ICON_RESOURCE_PATH + "/enable.png";
	public static final String ENABLED_ICON = IMAGE_ICON_RESOURCE_PATH + "/enabled.png";
	public static final String MEMBERSHIP_ICON = IMAGE_ICON_RESOURCE_PATH + "/membership.gif";
	
	public static final String SEARCH_ICON = IMAGE_ICON_RESOURCE_PATH + "/search.png";
	public static final String COPY_ICON = IMAGE_ICON_RESOURCE_PATH + "/copy.png";
	public static final String COPY_FOLDER_ICON = IMAGE_ICON_RESOURCE_PATH + "/copyFolder.png";
	public static final String PASTE_ICON = IMAGE_ICON_RESOURCE_PATH + "/paste.png";
	public static final String CLIPBOARD_ICON = IMAGE_ICON_RESOURCE_PATH + "/clipboard.png";
	public static final String EDIT_ICON = IMAGE_ICON_RESOURCE_PATH + "/edit.png";
	public static final String REFRESH_ICON = IMAGE_ICON_RESOURCE_PATH + "/refresh.png";
	public static final String STOP_PROGRAM_ICON = IMAGE_ICON_RESOURCE_PATH + "/stopProgram.png";
	public static final String GROUPS_ICON = IMAGE_ICON_RESOURCE_PATH + "/groups.png";
	public static final String NOTIFICATION_CUSTOMIZATION_ICON = IMAGE_ICON_RESOURCE_PATH + "/notifCust.png";
	
	public static final String SUNRISE_ICON    = IMAGE_ICON_RESOURCE_PATH + "/sunrise.png";
	public static final String SUNSET_ICON        = IMAGE_ICON_RESOURCE_PATH + "/sunset.png";
	
	public static final String ONLINE_ICON    = IMAGE_ICON_RESOURCE_PATH + "/online.png";
	public static final String OFFLINE_ICON   = IMAGE_ICON_RESOURCE_PATH + "/offline.png";
	public static final String BUSY_ICON      = IMAGE_ICON_RESOURCE_PATH + "/busy.png";
	
	public static final String GAS_ICON = IMAGE_ICON_RESOURCE_PATH + "/gas.png";

	public static final String GOTO_ICON = IMAGE_ICON_RESOURCE_PATH + "/goto.png";

	public static final String NDPS_ICON = IMAGE_ICON_RESOURCE_PATH + "/ndps.png";
	public static final String THERMOSTAT_ICON = IMAGE_ICON_RESOURCE_PATH + "/thermostat.gif";

	public static final String DISARMED_ICON = IMAGE_ICON_RESOURCE_PATH + "/disarmed.png";
	public static final String ARMED_ICON = IMAGE_ICON_RESOURCE_PATH + "/armed.png";
	
	public static final String ALARM_ACTIVE_ICON = IMAGE_ICON_RESOURCE_PATH + "/alarmActive.gif";
	public static final String NO_ALARM_ACTIVE_ICON = IMAGE_ICON_RESOURCE_PATH + "/alarmNotActive.png";
	public static final String ALARM_DELAY_ICON = IMAGE_ICON_RESOURCE_PATH + "/alarmDelay.gif";
	public static final String ALARM_ABORT_DELAY_ICON = IMAGE_ICON_RESOURCE_PATH + "/alarmAbortDelay.png";
	public static final String ARM_UP_WHITE_ICON = IMAGE_ICON_RESOURCE_PATH + "/armUpWhite.png";
	public static final String ARM_UP_GREEN_ICON = IMAGE_ICON_RESOURCE_PATH + "/armUpGreen.png";
	public static final String ARM_UP_YELLOW_ICON = IMAGE_ICON_RESOURCE_PATH + "/armUpYellow.png";
	public static final String ARM_UP_GREEN_TIMER_ICON = IMAGE_ICON_RESOURCE_PATH + "/armUpGreenTimer.gif";
	public static final String ARM_UP_RED_ICON = IMAGE_ICON_RESOURCE_PATH + "/armUpRed.png";
	public static final String ELK_DISCONNECTED_ICON = IMAGE_ICON_RESOURCE_PATH + "/elkDisconnected.gif";

	public static final String PULSE_COUNTER_ICON = IMAGE_ICON_RESOURCE_PATH + "/pulse.png";
	public static final String TEMP_SENSOR_ICON = IMAGE_ICON_RESOURCE_PATH + "/tempsensor.png";
	public static final String SMOKE_SENSOR_ICON = IMAGE_ICON_RESOURCE_PATH + "/fire.png";

	
	public static final String WIDGET_ID = "WIDGET";
	/**
	 * Length of WIDGET_ID as a short, 6 for the six characters of "WIDGET"; being derived, it
	 * follows the string automatically if WIDGET_ID changes.
	 */
	public static final short WIDGET_ID_LEN = (short) WIDGET_ID.length();
	
	public static final String DND_TREE_NODE_FLAVOR_TYPE = "DevintiXDataFlavor";
	
	public static final char DROP_CANCEL = 0xff;
	
	/**
	 * F12 pressed with no modifier keys, as the 0 modifier argument gives.
	 */
	public static final KeyStroke DEVINTIX_TREE_MENU_MNEMONIC = KeyStroke.getKeyStroke(KeyEvent.VK_F12,0);

	public static final String UD_D2D_VIEW_NAME = "A";
	public static final String UD_ROOT_VIEW_NAME = "B";
	public static final String UD_ROOT_DEVICE_VIEW_NAME = "C";
	public static final String UD_DEVICE_LOCATION_VIEW_NAME = "D";
	public static final String UD_DEVICE_LOCATION_CONFIG_VIEW_NAME = "E";
	public static final String UD_SCHEDULER_VIEW_NAME = "F";
	public static final String UD_ALARMS_VIEW_NAME = "G";
	public static final String UD_GROUP_VIEW_NAME = "H";
	public static final String UD_SYSTEM_CONFIG_VIEW_NAME = "I";
	public static final String UD_SCENES_VIEW_NAME = "J";
	
	public static final String FONT_FACE =  "Sans Serif";
	public static final String TITLE_FONT_FACE  = FONT_FACE;
	
	public static final String FONT_FACE_FIXED =  "Lucida Console";
	
	public static final int FONT_SIZE = 12;
	
	/**
	 * Sizes derive from FONT_SIZE 12: the small font is 10, tiny 9 and title 14 points, and only
	 * the fixed font uses the other face. If a named face is not installed, AWT substitutes a
	 * default font rather than failing.
	 */
	public static final Font UD_FONT = new Font(FONT_FACE, Font.BOLD, FONT_SIZE); 
	public static final Font UD_FONT_DELICATE = new Font(FONT_FACE, Font.PLAIN, FONT_SIZE); 
	public static final Font UD_FONT_FIXED = new Font(FONT_FACE_FIXED, Font.PLAIN, FONT_SIZE); 
	public static final Font UD_FONT_SMALL = new Font(FONT_FACE, Font.PLAIN, FONT_SIZE-2); 
	public static final Font UD_FONT_TINY = new Font(FONT_FACE, Font.PLAIN, FONT_SIZE-3); 
	public static final Font UD_FONT_TITLE = new Font(TITLE_FONT_FACE, Font.PLAIN, FONT_SIZE+2); 
	
	public static final Font TABLE_HDR_FONT = new Font(FONT_FACE, Font.PLAIN, 12); 
	public static final Color TABLE_HDR_FG_COLOR = Color.black;
	public static final Color TABLE_HDR_BG_COLOR = new Color(198, 210, 255);
	
	public static final int GRID_ROW_HEIGHT        =  20;
	public static final Color GRID_CELL_FOREGROUND = FOREGROUND_COLOR;
	
	public static Color EVEN_ROW_COLOR             = new Color(198, 210, 255);
	public static Color ODD_ROW_COLOR              = Color.WHITE;
	public static Color ROW_SELECTED_COLOR         = Color.PINK;
	
	public static final Border UD_BORDER              = BorderFactory.createEtchedBorder();
	public static final Border UD_THIN_BORDER         = BorderFactory.createEtchedBorder();

	public static final int SCHEDULE_CONFIGURATOR_WIDTH    = 500; 
	public static final int SCHEDULE_CONFIGURATOR_HEIGHT   = 375; 
	public static final Dimension REPORT_WIDGET_SIZE = new Dimension(50,25);
	public static final Dimension TEXT_FIELD_SIZE = new Dimension(125,25);
	public static final Dimension TOOL_BAR_BUTTON_SIZE = new Dimension(22,25);
		
	public static final int DEFAULT_SCHEDULER_REPEAT_INTERVAL = 15; //minutes
	public static final int DEFAULT_SCHEDULER_SUNRISE_SUNSET_OFFSET = 0; //minutes
	
	public static final Dimension DIALOG_DIMENSION = new Dimension(300, 120);
	
	/**
	 * Minimum size set on the view panel by makeSystemFrame; its width, 285, is also the lower
	 * bound setDividerLocation enforces on the split divider.
	 */
	public static final Dimension MIN_VIEW_DIMENSIONS = new Dimension(285, 600);
	
	//overview panel related
	public static final int DEFAULT_OVERVIEW_NODE_NAME_COLUMN = 0;
	public static final int DEFAULT_OVERVIEW_NODE_ADDRESS_COLUMN = 1;
			
	/**
	 * Taken from Constants.getTempDir once, when the class loads. The state and report paths below
	 * append bare file names to it with no separator, so the directory string must end with one
	 * for those files to land inside it.
	 */
	public static final String UD_UI_CONFIG_DIR_ROOT = Constants.getTempDir();

			
	public static final short OVERVIEW_FORMAT_NONE = 0;
	public static final short OVERVIEW_FORMAT = 8;

	public static final Rectangle TIME_CONFIG_BOUNDS = new Rectangle(0,0,680,340);
	public static final Rectangle SCH_CONFIG_BOUNDS = new Rectangle(0,0,680,400);
	
	//tries in case of authentication failure
	public static final int MAX_AUTHENTICATION_RETRY_TIMES = 3; 
	
	//in minutes
	public static final int MINIMUM_SCHEDULER_REPEAT_INTERVAL = 5; //minutes 
	public static final int MAXIMUM_SCHEDULER_REPEAT_INTERVAL = 1440; //minutes 

	public static final String TOPOLOGY_FILE_NAME = "ISY Topology";
	
	public static final String TOPOLOGY_FILE_PATH = UD_UI_CONFIG_DIR_ROOT;
	public static final String BACKUP_FILE_PATH = UD_UI_CONFIG_DIR_ROOT;
	public static final String CERT_FILE_PATH = UD_UI_CONFIG_DIR_ROOT;
	
	/**
	 * FRAME_STATE_PATH and UD_FINDER_STATE_PATH are the files saveState writes and restoreState
	 * reads, for the main frame and for finder windows respectively; the other state paths here
	 * are not read or written by this class.
	 */
	public static final String TREE_STATE_PATH = UD_UI_CONFIG_DIR_ROOT + "udi_tree.state";
	public static final String FINDER_STATE_PATH = UD_UI_CONFIG_DIR_ROOT + "udi_finder.state";
	public static final String FRAME_STATE_PATH = UD_UI_CONFIG_DIR_ROOT + "udi_frame.state";
	public static final String UD_FINDER_STATE_PATH = UD_UI_CONFIG_DIR_ROOT + "ud_finder.state";
	public static final String UD2SKIN_STATE_PATH = UD_UI_CONFIG_DIR_ROOT + "udi_skin.state";
	public static final String TRIGGER_STATE_PATH = UD_UI_CONFIG_DIR_ROOT + "udi_pgm.state";
	public static final String UD_EXCEL_REPORT_FILE = UD_UI_CONFIG_DIR_ROOT + "ud.xls";
	
	public static final String UD_REPORT_FILE_NAME = "UDReport.txt";
	public static final String UD_REPORT_FILE_NAME_XLS = "UDReport.xls";
	public static final String UD_REPORT_FILE = UD_UI_CONFIG_DIR_ROOT + UD_REPORT_FILE_NAME;
	public static final String UD_REPORT_FILE_XLS = UD_UI_CONFIG_DIR_ROOT + UD_REPORT_FILE_NAME_XLS;
	public static final String UD_ERROR_LOG_FILE_NAME = "UDError.txt";
	public static final String UD_ERROR_LOG_FILE = UD_UI_CONFIG_DIR_ROOT + UD_ERROR_LOG_FILE_NAME;
	public static final String UD_REPORT_RESOURCE = "/com/telrenix/log/ud.xls";
	
	public static final long REPORT_REFRESH_INTERVAL = 10000; //millisecs
	
	public static final long AUTO_UPDATE_WAIT_INTERVAL = 30000; //milliseconds
	public static final String UD_UI_PRODUCT_DRIVER_FILE = "/com/telrenix/client/oem/ui/DRIVER.XML";
	
	public static final int LINK_OPTIONS_SPACING = 5;
	
	public static String NO_ID = "~~";
	
	public static final String MANUAL_UPDATE_REQUEST = "FUM:";
	public static final String AUTO_UPDATE_REQUEST = "FUA:";
	public static final String REPLACE_NODE_REQUEST = "RPN:";
	public static final String RESTORE_LINK_REQUEST = "RLR:";
	public static final String ENABLE_INTERNET_ACCESS_REQUEST = "INT1:";
	public static final String DISABLE_INTERNET_ACCESS_REQUEST = "INT0:";
	
	public static final int MINIMUM_SCHEDULER_SUNRISE_SUNSET_OFFSET = -240; //minutes
	public static final int MAXIMUM_SCHEDULER_SUNRISE_SUNSET_OFFSET = 240; //minutes
	public static final boolean IS_UNITED_STATES = true;
	
	public static final short REPORT_FORMAT = 10;

	public static final int VALUE_CHANGED_TIMEOUT = 500;

	/**
	 * Move states numbered consecutively from 0: INIT 0, IN_PROGRESS 1, REMOVED 2, COMPLETED 3 and
	 * FAILED 4. Each is defined from the previous one, so inserting a state in the chain shifts
	 * every later value.
	 */
	public static final char MOVE_NODE_INIT = 0;
	public static final char MOVE_NODE_IN_PROGRESS = MOVE_NODE_INIT+1;
	public static final char MOVE_NODE_REMOVED = MOVE_NODE_IN_PROGRESS+1;
	public static final char MOVE_NODE_COMPLETED = MOVE_NODE_REMOVED +1;
	public static final char MOVE_NODE_FAILED = MOVE_NODE_COMPLETED +1;
	
	public static final String ISY_TREE_NODE_DATA_FLAVOR = "ISY/tree-node";
	public static String FLOOR_PLAN_CLASS = "com.telrenix.ui.floorplan.SceneSupport";	
	public static char PROMPT_FOR_DROP_FLAG = 0x99;
	
	/**
	 * Resolves resourcePath through obj's class, so the lookup uses that class's loader and, for a
	 * path without a leading slash, that class's package; the stream is then decoded by
	 * getImageIconFromStream.
	 */
	public static ImageIcon getImageIconFromResource(Object obj, String resourcePath) {
		InputStream file = obj.getClass().getResourceAsStream(resourcePath);
		return getImageIconFromStream(file, resourcePath);
	}
	
	/**
	 * Same as getImageIconFromResource but resolved through GUISystem itself; createIcons loads
	 * every icon this way, and a resource that does not exist gives null.
	 */
	public static ImageIcon getImageIcon(String imageName) {
		InputStream file = GUISystem.class.getResourceAsStream(imageName);
		return getImageIconFromStream(file, imageName);
	}
	
	/**
	 * Opens the URL and hands the buffered stream to getImageIconFromStream, which closes it. A
	 * malformed URL or any exception while connecting is swallowed and gives null.
	 */
	public static ImageIcon getImageIconFromURL(String url) {
		try {			
			URL aURL = new URL(url);
			BufferedInputStream inStream = new BufferedInputStream(aURL.openStream());
			return getImageIconFromStream(inStream, url);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Reads with one read call into a buffer of 75*1000 = 75,000 bytes and closes the stream; a
	 * null stream, or a read returning 0 or -1, gives null. The bytes go to Toolkit.createImage,
	 * which decodes them lazily, and the ImageIcon constructor waits for the image to load before
	 * returning. A read exception reports error 1100 with the image name through Errors.
	 */
	public static ImageIcon getImageIconFromStream(InputStream file, String imageName) {
		if(file == null) return null;
		byte[] image = new byte[75*1000];
		try {
			if(file.read(image) <= 0) {
				file.close();
				return null;
			} else
				file.close();
		} catch (Exception e) {
			Errors.showError(1100, imageName);
		}

		return new ImageIcon(Toolkit.getDefaultToolkit().createImage(image), null);
	}
	
	/**
	 * Non-SSL shorthand, so the full tabbed layout is always built.
	 */
	public static void makeSystemFrame(String title, WindowListener wndListener, JPanel viewPanel, JMenuBar menubar) {
		makeSystemFrame(false, title, wndListener, viewPanel, menubar);
	}
	
	/**
	 * Loads every icon field from its resource path. A non-null rootIcon makes this return at
	 * once, so repeated calls do no work; Stop clears rootIcon, so the next call after Stop
	 * reloads everything. isyIcon is loaded only when still null, so a value assigned to it before
	 * this call is kept.
	 */
	public static void createIcons() {
		//icons are loaded only once
		if(rootIcon != null)
			return;
		
		advancedIcon = getImageIcon(ADVANCED_ICON);		
		factoryResetIcon = getImageIcon(FACTORY_RESET_ICON);		
		synchronizeIcon = getImageIcon(SYNCHRONIZE_ICON);
		synchronizeSomeIcon = getImageIcon(SYNCHRONIZE_SOME_ICON);
		synchronizeAllIcon = getImageIcon(SYNCHRONIZE_ALL_ICON);

		triggerIcon = getImageIcon(TRIGGER_ICON);
		triggerFolderOpenIcon = getImageIcon(TRIGGER_FOLDER_OPEN_ICON);
		triggerFolderOpenTrueIcon = getImageIcon(TRIGGER_FOLDER_OPEN_TRUE_ICON);
		triggerFolderOpenFalseIcon = getImageIcon(TRIGGER_FOLDER_OPEN_FALSE_ICON);
		triggerFolderOpenConditionsIcon = getImageIcon(TRIGGER_FOLDER_OPEN_CONDITIONS_ICON);
		triggerFolderOpenChangedIcon = getImageIcon(TRIGGER_FOLDER_OPEN_CHANGED_ICON);
		triggerFolderClosedIcon = getImageIcon(TRIGGER_FOLDER_CLOSED_ICON);
		triggerFolderClosedTrueIcon = getImageIcon(TRIGGER_FOLDER_CLOSED_TRUE_ICON);
		triggerFolderClosedFalseIcon = getImageIcon(TRIGGER_FOLDER_CLOSED_FALSE_ICON);
		triggerFolderClosedConditionsIcon = getImageIcon(TRIGGER_FOLDER_CLOSED_CONDITIONS_ICON);
		triggerFolderClosedChangedIcon = getImageIcon(TRIGGER_FOLDER_CLOSED_CHANGED_ICON);
		triggerTrueNotEnabledIcon = getImageIcon(TRIGGER_TRUE_NOT_ENABLED_ICON);
		triggerFalseNotEnabledIcon = getImageIcon(TRIGGER_FALSE_NOT_ENABLED_ICON);
		triggerNotLoadedNotEnabledIcon = getImageIcon(TRIGGER_NOT_LOADED_NOT_ENABLED_ICON);
		triggerTrueEnabledIcon = getImageIcon(TRIGGER_TRUE_ENABLED_ICON);
		triggerFalseEnabledIcon = getImageIcon(TRIGGER_FALSE_ENABLED_ICON);
		triggerTrueRunningIcon = getImageIcon(TRIGGER_TRUE_RUNNING_ICON);
		triggerFalseRunningIcon = getImageIcon(TRIGGER_FALSE_RUNNING_ICON);
		triggerNotLoadedEnabledIcon = getImageIcon(TRIGGER_NOT_LOADED_ENABLED_ICON);
		triggerRunIfIcon = getImageIcon(TRIGGER_RUN_IF_ICON);
		triggerRunThenIcon = getImageIcon(TRIGGER_RUN_THEN_ICON);
		triggerRunElseIcon = getImageIcon(TRIGGER_RUN_ELSE_ICON);
		triggerNotEnabledIcon = getImageIcon(TRIGGER_NOT_ENABLED_ICON);
		triggerChangedIcon = getImageIcon(TRIGGER_CHANGED_ICON);
		
		folderChangedOverlayIcon = getImageIcon(FOLDER_CHANGED_OVERLAY_ICON);
		folderConditionsOverlayIcon = getImageIcon(FOLDER_CONDITIONS_OVERLAY_ICON);

		
		programSummaryIcon = getImageIcon(PROGRAM_SUMMARY_ICON);
		programDetailsIcon = getImageIcon(PROGRAM_DETAILS_ICON);
		programsIcon = getImageIcon(PROGRAMS_ICON);
		
		variablesIcon = getImageIcon(VARIABLES_ICON);
		eventViewerIcon = getImageIcon(EVENT_VIEWER_ICON);

		genericX10Icon = getImageIcon(GENERIC_X10_ICON);
		genericA10Icon = getImageIcon(GENERIC_A10_ICON);
		
		menuRenameIcon = getImageIcon(MENU_RENAME_ICON);
		menuNotesIcon = getImageIcon(MENU_NOTES_ICON);

		deviceAddIcon           = getImageIcon(DEVICE_ADD_ICON);
		deviceAddSecureIcon           = getImageIcon(DEVICE_ADD_SECURE_ICON);
		deviceRemoveIcon        = getImageIcon(DEVICE_REMOVE_ICON);
		replicateSendIcon        = getImageIcon(REPLICATE_SEND_ICON);
		replicateRecvIcon        = getImageIcon(REPLICATE_RECV_ICON);

		ledOnIcon        = getImageIcon(LED_ON_ICON);
		ledOppIcon        = getImageIcon(LED_OPP_ICON);
		ledOffIcon        = getImageIcon(LED_OFF_ICON);
		ledNoChangeIcon        = getImageIcon(LED_NO_CHANGE_ICON);
		ledNodeIcon        = getImageIcon(LED_NODE_ICON);
		
		bulbOnOnIcon        = getImageIcon(BULB_ON_ON_ICON);
		bulbOnOffIcon        = getImageIcon(BULB_ON_OFF_ICON);
		bulbOffOnIcon        = getImageIcon(BULB_OFF_ON_ICON);
		bulbOffOffIcon        = getImageIcon(BULB_OFF_OFF_ICON);
		bulbNoChangeIcon        = getImageIcon(BULB_NO_CHANGE_ICON);
		
		doorIcon       = getImageIcon(DOOR_ICON);
		eMonitorIcon       = getImageIcon(EMONITOR_ICON);
	
		powerButtonIcon        = getImageIcon(POWER_BUTTON_ICON);

		nodeCtlIcon      = getImageIcon(NODE_CTL_ICON);
		nodeRspIcon      = getImageIcon(NODE_RSP_ICON);
		nodeCtlRspIcon      = getImageIcon(NODE_CTL_RSP_ICON);
		
		nodePrimeCtlIcon      = getImageIcon(NODE_PRIME_CTL_ICON);
		nodePrimeRspIcon     = getImageIcon(NODE_PRIME_RSP_ICON);
		nodePrimeCtlRspIcon      = getImageIcon(NODE_PRIME_CTL_RSP_ICON);

		if(isyIcon == null)
			isyIcon       = getImageIcon(ROOT_DEVICE_ICON);
		nodeIcon       = getImageIcon(LOCATION_NODE_ICON);
		nodeConfigIcon  = getImageIcon(CONFIGURATION_ICON);
		groupIcon       = getImageIcon(GROUP_ICON);
		controllerIcon       = getImageIcon(CONTROLLER_ICON);
		errorIcon       = getImageIcon(ERROR_ICON);
		stopIcon       = getImageIcon(STOP_LINK_ICON);
		linkingIcon       = getImageIcon(START_LINK_ICON);
		expandAllIcon       = getImageIcon(EXPAND_ALL_ICON);
		collapseAllIcon       = getImageIcon(COLLAPSE_ALL_ICON);
		ntpActiveIcon       = getImageIcon(NTP_ACTIVE_ICON);
		
		heartbeatIcon = getImageIcon(HEARTBEAT_ICON);
		
		healNetworkIcon = getImageIcon(HEAL_NETWORK_ICON);
		
		antennaIcon = getImageIcon(ANTENNA_ICON);

		queryIcon = getImageIcon(QUERY_ICON);
		removeIcon = getImageIcon(REMOVE_ICON);
		restoreIcon = getImageIcon(RESTORE_ICON);
		restoreDeviceIcon = getImageIcon(RESTORE_DEVICE_ICON);
		restoreFromDeviceIcon = getImageIcon(RESTORE_FROM_DEVICE_ICON);
		replaceIcon = getImageIcon(REPLACE_ICON);
		removeFromIcon = getImageIcon(REMOVE_FROM_ICON);

		pendingIcon = getImageIcon(PENDING_ICON);
		
		writingToDeviceIcon = getImageIcon(WRITING_TO_DEVICE_ICON);
		deviceWritePendingIcon = getImageIcon(DEVICE_WRITE_PENDING_ICON);
		deviceWriteHeldIcon = getImageIcon(DEVICE_WRITE_HELD_ICON);

		batchModeOnIcon = getImageIcon(BATCH_MODE_ON_ICON);
		batchModeOffIcon= getImageIcon(BATCH_MODE_OFF_ICON);

		batteryDeviceWriteModeOnIcon = getImageIcon(BATTERY_DEVICE_WRITE_MODE_ON_ICON);
		batteryDeviceWriteModeOffIcon = getImageIcon(BATTERY_DEVICE_WRITE_MODE_OFF_ICON);
		
		diagnostics = getImageIcon(DIAGNOSTICS_ICON);
		// toolsIcon shares the diagnostics image object instead of loading its own copy.
		toolsIcon = diagnostics;
		aboutIcon = getImageIcon(ABOUT_ICON);
		modulesIcon = getImageIcon(MODULES_ICON);		
		purchaseModulesIcon = getImageIcon(PURCHASE_MODULES_ICON);
		securityIcon = getImageIcon(SECURITY_ICON);
		protectedIcon = getImageIcon(PROTECTED_ICON);
		unprotectedIcon = getImageIcon(UNPROTECTED_ICON);
		
		uploadIcon = getImageIcon(UPLOAD_ICON);
		downloadIcon = getImageIcon(DOWNLOAD_ICON);
		credentialsIcon = getImageIcon(CREDENTIALS_ICON);
		globeIcon = getImageIcon(GLOBE_ICON);
		firmUpgradeIcon = getImageIcon(FIRM_UPGRADE_ICON);
		helpIcon = getImageIcon(HELP_ICON);
		systemIcon = getImageIcon(SYSTEM_ICON);
		notificationsIcon = getImageIcon(NOTIFICATIONS_ICON);
		electricityIcon = getImageIcon(ELECTRICITY_ICON);
		weatherIcon = getImageIcon(WEATHER_ICON);		
		
		networkingIcon = getImageIcon(NETWORKING_ICON);
		irIcon = getImageIcon(IR_ICON);
		logIcon = getImageIcon(LOG_ICON);
		logClearIcon = getImageIcon(LOG_CLEAR_ICON);
		errorLogIcon = getImageIcon(ERROR_LOG_ICON);
		errorLogClearIcon = getImageIcon(ERR_LOG_CLEAR_ICON);
		topologyIcon = getImageIcon(TOPOLOGY_ICON);
		loginIcon = getImageIcon(LOGIN_ICON);
		disableIcon = getImageIcon(DISABLE_ICON);
		enableIcon = getImageIcon(ENABLE_ICON);
		enabledIcon = getImageIcon(ENABLED_ICON);
		membershipIcon = getImageIcon(MEMBERSHIP_ICON);
		
		searchIcon = getImageIcon(SEARCH_ICON);
		copyIcon = getImageIcon(COPY_ICON);
		copyFolderIcon = getImageIcon(COPY_FOLDER_ICON);
		pasteIcon = getImageIcon(PASTE_ICON);
		clipboardIcon = getImageIcon(CLIPBOARD_ICON);
		editIcon = getImageIcon(EDIT_ICON);
		refreshIcon = getImageIcon(REFRESH_ICON);
		stopProgramIcon = getImageIcon(STOP_PROGRAM_ICON);
		groupsIcon = getImageIcon(GROUPS_ICON);
		notifCustIcon = getImageIcon(NOTIFICATION_CUSTOMIZATION_ICON);

		sunriseIcon       = getImageIcon(SUNRISE_ICON);
		sunsetIcon       = getImageIcon(SUNSET_ICON);

		onlineIcon       = getImageIcon(ONLINE_ICON);
		offlineIcon       = getImageIcon(OFFLINE_ICON);
		busyIcon      = getImageIcon(BUSY_ICON);

		gasIcon       = getImageIcon(GAS_ICON);

		gotoIcon       = getImageIcon(GOTO_ICON);

		ndpsIcon       = getImageIcon(NDPS_ICON);
		thermostatIcon       = getImageIcon(THERMOSTAT_ICON);

		disarmedIcon       = getImageIcon(DISARMED_ICON);
		armedIcon       = getImageIcon(ARMED_ICON);
		
		alarmActiveIcon       = getImageIcon(ALARM_ACTIVE_ICON);
		noAlarmActiveIcon       = getImageIcon(NO_ALARM_ACTIVE_ICON);
		alarmDelayIcon       = getImageIcon(ALARM_DELAY_ICON);
		alarmAbortDelayIcon       = getImageIcon(ALARM_ABORT_DELAY_ICON);
		armUpWhiteIcon       = getImageIcon(ARM_UP_WHITE_ICON);
		armUpGreenIcon       = getImageIcon(ARM_UP_GREEN_ICON);
		armUpYellowIcon       = getImageIcon(ARM_UP_YELLOW_ICON);
		armUpGreenTimerIcon       = getImageIcon(ARM_UP_GREEN_TIMER_ICON);
		armUpYellowTimerIcon       = getImageIcon(ALARM_DELAY_ICON);
		armUpRedIcon       = getImageIcon(ARM_UP_RED_ICON);
		elkDisconnectedIcon       = getImageIcon(ELK_DISCONNECTED_ICON);
		
		pulseCounterIcon       = getImageIcon(PULSE_COUNTER_ICON);
		tempSensor       = getImageIcon(TEMP_SENSOR_ICON);
		smokeSensor       = getImageIcon(SMOKE_SENSOR_ICON);
		motionSensorIcon       = getImageIcon(MOTION_SENSOR_ICON);
		// Kept as the last assignment: the guard at the top treats a non-null rootIcon as a sign
		// that all earlier fields were already loaded.
		rootIcon = getImageIcon(ROOT_ICON);
		
	}
	
	/**
	 * Re-applies look and feel and color defaults; components already on screen keep their current
	 * UI delegates until their UI is updated, so the new values mainly reach components created
	 * afterwards.
	 */
	public static void refreshSettings() {
		initUIManager();
	}
	
	/**
	 * Builds the application frame and stores its parts in static fields. The steps run in a
	 * required order: icons load before any tab or label uses them, the tab pane exists before
	 * addTab inserts into it, and the status label exists before setStatus writes the initial
	 * offline text. When isSSL is true no tab pane or split pane is created and viewPanel is not
	 * placed in the frame here. The frame is not made visible by this method.
	 */
	public static void makeSystemFrame(boolean isSSL, String title, WindowListener wndListener, JPanel viewPanel, JMenuBar menubar) {
		// Stored first so Stop later knows whether the tab fields were set up.
		isSSLConfig = isSSL;
		udFrame = new JFrame(title);	
		
		udFrame.setBackground(BACKGROUND_COLOR);								
					
		udFrame.setLayout(new BorderLayout());
		// Must precede addTab, whose icons rootIcon, programsIcon and nodeConfigIcon would
		// otherwise still be null.
		createIcons();
		
		// A new CardLayout replaces any earlier one; views are switched through viewManager on
		// viewPanel.
		viewManager = new CardLayout();
		viewPanel.setMinimumSize(MIN_VIEW_DIMENSIONS);

		viewPanel.setLayout(viewManager);

		// Everything tab-related is skipped in SSL mode, leaving udTabPane and udTab_MainSplitPane
		// null, so isProgramsTab, isConfigurationTab, addDeviceSpecificTab and saveState for the
		// frame need the non-SSL layout.
		if(!isSSLConfig) {	
			udTabPane = new JTabbedPane();
			
			udTabPane.setBackground(BACKGROUND_COLOR);
			udTabPane.setForeground(FOREGROUND_COLOR);
			udTabPane.setFont(UD_FONT_DELICATE);
			udTabPane.setBorder(BorderFactory.createEmptyBorder());

			//this is the first tab
			udTab_MainPanel = addTab("         Main         ", UDTAB_IX_MAIN, rootIcon);
			// The true argument turns on continuous layout, so both sides redraw while the divider
			// is dragged; the view panel goes on the right and the left side is not set here.
			udTab_MainSplitPane  = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
			udTab_MainSplitPane.setBackground(BACKGROUND_COLOR);
			udTab_MainPanel.add(udTab_MainSplitPane);

			//this is the second tab
			udTab_ProgramsPanel = addTab("Programs", UDTAB_IX_PROGRAMS, programsIcon);

			//this is the thrid tab
			udTab_ConfigPanel = addTab("Configuration", UDTAB_IX_CONFIG, nodeConfigIcon);
						
			//adjust viewpanel
			udTab_MainSplitPane.setRightComponent(viewPanel);
			// Tab pane fills the frame's center; the status area goes north and the info bar south
			// further down.
			udFrame.add(udTabPane, BorderLayout.CENTER);
			// dividerLocation holds 0 on a first start, so the divider is placed at 285.
			// restoreState for the frame can only run once udFrame exists and only stores the
			// saved value, so setDividerLocation must be called again after it to apply that
			// value.
			setDividerLocation();
		}

		//create the sys status panel
		sysStatusPanel = new JPanel();	
		initComponent(sysStatusPanel);
		sysStatusPanel.setLayout(new BorderLayout());

		JPanel topPanel = new JPanel();
		initComponent(topPanel);
		// With a nonzero row count GridLayout derives the column count from the number of
		// children, so the three children added below get three equal cells despite the 4.
		topPanel.setLayout(new GridLayout(1,4));
		sysStatusPanel.add(topPanel,BorderLayout.NORTH);
	
		// A single space instead of empty text gives the label one line of height before any value
		// arrives; setOpaque(true) makes it paint the background color set by initComponent.
		time = new JLabel(" ", SwingConstants.LEFT);
		time.setOpaque(true);		
		initComponent(time);
		// initComponent sets the bold font, so the plain font has to be applied after it, here and
		// for each label below.
		time.setFont(UD_FONT_DELICATE);
		topPanel.add(time);
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,2));
		initComponent(p);
		
		sunrise = new JLabel(" ", SwingConstants.LEFT);	
		sunrise.setIcon(sunriseIcon);
		sunrise.setOpaque(true);
		// Hidden until setSunrise provides a value, so an unset time takes no visible space in its
		// half of the panel.
		sunrise.setVisible(false);
		initComponent(sunrise);
		sunrise.setFont(UD_FONT_DELICATE);
		p.add(sunrise);

		sunset = new JLabel(" ", SwingConstants.LEFT);		
		sunset.setIcon(sunsetIcon);
		sunset.setVisible(false);
		sunset.setOpaque(true);
		initComponent(sunset);
		sunset.setFont(UD_FONT_DELICATE);
		p.add(sunset);
		
		topPanel.add(p);
		
		
		updateStatus = new JLabel(" ", SwingConstants.LEFT);
		updateStatus.setOpaque(true);
		updateStatus.setVisible(false);
		initComponent(updateStatus);
		updateStatus.setFont(UD_FONT_DELICATE);
		topPanel.add(updateStatus);

		sysStatusPanel.setBorder(UD_THIN_BORDER);
		udFrame.add(sysStatusPanel, BorderLayout.NORTH);

		//now insert the menu bar
		udFrame.setJMenuBar(menubar);

		//setup wnd listeners
		udFrame.addWindowListener(wndListener);
		// The frame does nothing on its own when the close button is pressed; the supplied window
		// listener is the only code that reacts to it.
		udFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// Registers a fresh instance so Errors routes error reports to the showError methods at
		// the end of this class; Stop unregisters it.
		Errors.setGUIErrorHandler(new GUISystem());
		
		//info panel
		infoPanel = new JPanel();	
		// Four cells: status text, two 10-pixel struts as spacers, then the ADR price label.
		infoPanel.setLayout(new GridLayout(1,4));
		initComponent(infoPanel);
		infoPanel.setBorder(UD_THIN_BORDER);
		status = new JLabel(" ", SwingConstants.LEFT);
		status.setOpaque(true);
		initComponent(status);
		status.setFont(UD_FONT_DELICATE);
		infoPanel.add(status);
		// Initial status is empty text with the offline icon; setBusy later switches in the ready
		// or busy text and icon.
		setStatus("", offlineIcon);
		infoPanel.add(Box.createHorizontalStrut(10));
		infoPanel.add(Box.createHorizontalStrut(10));
		// Centered, unlike the other labels, and filled only by setADRPrice.
		adrPrice = new JLabel(" ", SwingConstants.CENTER);
		adrPrice.setOpaque(true);
		initComponent(adrPrice);
		adrPrice.setFont(UD_FONT_DELICATE);
		infoPanel.add(adrPrice);
		udFrame.add(infoPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Requires the tabbed layout: udTabPane is null when the frame was built with isSSL true or
	 * after Stop, and the call then throws.
	 */
	public static boolean isProgramsTab() {
		if(udTabPane.getSelectedIndex() == UDTAB_IX_PROGRAMS)
			return true;
		return false;
	}
	
	
	/**
	 * Same precondition as isProgramsTab; index 2 is the configuration tab.
	 */
	public static boolean isConfigurationTab() {
		if(udTabPane.getSelectedIndex() == UDTAB_IX_CONFIG)
			return true;
		return false;
	}

	/**
	 * Creates an empty BorderLayout panel and inserts it as tab ix. JTabbedPane.insertTab rejects
	 * an index larger than the current tab count, so tabs must be added in ascending index order,
	 * as makeSystemFrame does.
	 */
	private static JPanel addTab(String title, int ix, ImageIcon icon) {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.setBackground(BACKGROUND_COLOR);
		udTabPane.insertTab(title, icon, p, null, ix);
		return p;
	}
	
	/**
	 * Public variant for caller-built panels. The same index rule applies, and inserting before an
	 * existing tab moves that tab and each later one up by one, away from its UDTAB_IX constant.
	 */
	public static void insertTab(String title, JPanel p, ImageIcon icon, int ix) {
		udTabPane.insertTab(title, icon, p, null, ix);
	}
	
	/**
	 * Adds the device tab at index 3 only once; later calls keep the first title and icon. It
	 * needs the three standard tabs to exist already.
	 */
	public static void addDeviceSpecificTab(String title, ImageIcon icon) {
		if(udTab_DevicePanel == null)
			udTab_DevicePanel = addTab(title, UDTAB_IX_DEVICE, icon);
	}
	
	/**
	 * Puts the panel in the center of the status area, below the top row in the north slot;
	 * sysStatusPanel is created by makeSystemFrame, so that must run first.
	 */
	public static void addSecuritySystemPanel(JPanel secSysPanel) {
		if(sec_panel_added)
			return;		
		sysStatusPanel.add(secSysPanel, BorderLayout.CENTER);
		sec_panel_added = true;
	}
	
	/**
	 * A null version hides the label; any other value shows the localized update text from NLS
	 * with a fixed tooltip.
	 */
	public static void upgradeAvailable(String version) {
		if(version == null) {
			updateStatus.setVisible(false);
			return;
		}
		updateStatus.setVisible(true);
		updateStatus.setToolTipText("Please use the Help Menu to automatically upgrade");
		updateStatus.setText(NLS.updateAvailable(version));
	}
	
	/**
	 * Saves main-frame bounds, window state and divider position to FRAME_STATE_PATH.
	 */
	public static void saveState() {
		saveState(FRAME_STATE_PATH, udFrame, true);
	}
	
	/**
	 * Finder windows share one state file and never write the frame-only fields.
	 */
	public static void saveFinderState(Window w) {
		saveState(UD_FINDER_STATE_PATH, w, false);
	}
	
	/**
	 * Writes, in order, the window bounds as a serialized Rectangle, then for a frame its extended
	 * state and the split divider position as ints, and last the ID of the screen device the
	 * window is on as raw bytes. restoreState reads the same fields in the same order, so both
	 * methods must change together. Any exception is caught and ignored.
	 */
	public static void saveState(String pathName, Window w, boolean isFrame) {
		try {
			FileOutputStream fos  = new FileOutputStream(pathName);
			ObjectOutput os = new ObjectOutputStream(fos);
			os.writeObject(w.getBounds());
			if(isFrame) {
				os.writeInt(((JFrame)w).getExtendedState());
				// Also refreshes the shared field, so a later setDividerLocation reuses the
				// current position even without a restore.
				dividerLocation = udTab_MainSplitPane.getDividerLocation();
				os.writeInt(dividerLocation);
			}
			// writeBytes keeps only the low byte of each character, and restoreState reads these
			// bytes back into a 1024-byte buffer.
			os.writeBytes(w.getGraphicsConfiguration().getDevice().getIDstring());
			os.flush();
			os.close();					
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Takes height first, then width; both serve only as the fallback size when the state file
	 * cannot be read.
	 */
	public static void restoreState(int Height, int Width) {
		restoreState(FRAME_STATE_PATH, udFrame, Height, Width, true);
	}
	
	/**
	 * Reads UD_FINDER_STATE_PATH; the window is not treated as a JFrame, so no extended state is
	 * read or applied.
	 */
	public static void restoreFinderState(Window w, int Height, int Width) {
		restoreState(UD_FINDER_STATE_PATH, w, Height, Width, false);
	}
	
	/**
	 * Reads the fields saveState wrote, finds the screen that held the window, pulls the bounds
	 * back toward that screen and applies them. If the file is missing or cannot be read, the
	 * window falls back to position (10, 10) at Width by Height and, for a frame, is maximized.
	 */
	public static void restoreState(String pathName, Window w, int Height, int Width, boolean isFrame) {
		Rectangle totalScreenBounds = null;
		
		try {
			FileInputStream   fis  = new FileInputStream(pathName);
			ObjectInputStream is = new ObjectInputStream(fis);
			Rectangle bounds = (Rectangle)is.readObject();
			Integer	extState = 0;
			if(isFrame) {
				// The extended state is present only for frames; for other windows extState stays
				// 0.
				extState = Integer.valueOf(is.readInt());
				// Reset first, so a file that ends before the divider int leaves 0, which
				// setDividerLocation later raises to 285.
				dividerLocation = 0;
				try {
					dividerLocation = is.readInt();
				} catch (Exception e) {	}
			}
			String deviceID = null;
			// ObjectInputStream.read returns raw block data, which is where writeBytes put the
			// device ID; the rest of the 1024-byte buffer stays zero.
			try {
				byte[] bytes = new byte[1024];
				is.read(bytes);
				deviceID = new String(bytes);				
			} catch (Exception e) {
				e.printStackTrace();
			}
			is.close();

			if(deviceID != null) {
				// trim removes every leading and trailing character up to U+0020, which includes
				// the zero bytes of the unused buffer, so the ID can compare equal to the device's
				// own trimmed ID.
				deviceID = deviceID.trim();
				GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();		
				GraphicsDevice graphicsDevices[] = ge.getScreenDevices();
				// Uses the bounds of the first screen whose ID matches; with no match, for example
				// after the monitor setup changed, the default screen's bounds are used instead.
				for (int i = 0; i < graphicsDevices.length; i++)  {
					if(graphicsDevices[i].getIDstring().trim().equals(deviceID)) {
						totalScreenBounds = graphicsDevices[i].getDefaultConfiguration().getBounds();
						break;
					}
				}
			}
			
			if(totalScreenBounds == null) {
				totalScreenBounds =	GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
			}
			
			// The vertical check runs only when the right edge already fits. Example: screen at x
			// 0 with width 1920 and window at x 1500 with width 600 give 2100 > 1920, so x becomes
			// 1920 - 600 = 1320 and y stays as read.
			if (bounds.x + bounds.width > totalScreenBounds.x + totalScreenBounds.width)
				bounds.x = totalScreenBounds.x + totalScreenBounds.width - bounds.width;
			else if (bounds.y + bounds.height > totalScreenBounds.y + totalScreenBounds.height)
				bounds.y = totalScreenBounds.y + totalScreenBounds.height - bounds.height;

			w.setBounds(bounds);
			// On macOS the saved extended state is not reapplied at all. Elsewhere a state with
			// the ICONIFIED bit is not restored as minimized; the frame is maximized instead, so a
			// frame saved while minimized reopens maximized.
			if(!isMac()) {
				int stateInt = extState.intValue(); 
				if((stateInt & JFrame.ICONIFIED) != JFrame.ICONIFIED) {
					if(isFrame)
						((JFrame)w).setExtendedState(stateInt);
				} else {
					if(isFrame)
						((JFrame)w).setExtendedState( ((JFrame)w).getExtendedState() | JFrame.MAXIMIZED_BOTH );
				}
			}
		} catch (Exception e) {
			// Fallback for any exception, including a missing file on first start or a stream
			// whose layout does not match what this method reads.
			w.setBounds(10, 10, Width, Height);
			if(isFrame)
				((JFrame)w).setExtendedState( ((JFrame)w).getExtendedState() | JFrame.MAXIMIZED_BOTH );
		}
	}
	
	/**
	 * A null table is returned unchanged, and the header is styled only when present, since a
	 * table's header can be set to null. Grid lines take BACKGROUND_COLOR, and the table is made
	 * non-opaque so it does not fill its own background.
	 */
	public static JTable setTableFormattingDefaults(JTable table) {
		if(table != null) {
			JTableHeader hdr = table.getTableHeader();
			if(hdr != null) {
				hdr.setFont(TABLE_HDR_FONT);			
				hdr.setForeground(TABLE_HDR_FG_COLOR);
			}
			table.setShowGrid(true);
			table.setGridColor(BACKGROUND_COLOR);							
			table.setOpaque(false);
		}
		return table;
	}
	
	/**
	 * Separate tab pane with the same colors, plain font and empty border as the main one built in
	 * makeSystemFrame.
	 */
	public static JTabbedPane createTabbedPane() {
		JTabbedPane tb = new JTabbedPane();
		tb.setBackground(BACKGROUND_COLOR);
		tb.setForeground(FOREGROUND_COLOR);
		tb.setFont(UD_FONT_DELICATE);
		tb.setBorder(BorderFactory.createEmptyBorder());
		return tb;
	}
	
	/**
	 * No action command is set, so Swing reports the button text as the command.
	 */
	public static JButton createButton(String text) {
		return createButton(text, null);
	}
	
	/**
	 * The background is set but the button is non-opaque, so the look and feel decides whether it
	 * is painted; a null actionCommand keeps Swing's default, which is the button text.
	 */
	public static JButton createButton(String text, String actionCommand) {
		JButton btn = new JButton(text);
		btn.setBackground(BACKGROUND_COLOR);
		btn.setOpaque(false);
		if(actionCommand != null)
			btn.setActionCommand(actionCommand);
		return btn;
	}
	
	/**
	 * Places c centered over udFrame in screen coordinates, shifted by xoff and yoff; c must
	 * already have its size. Example: a frame at (100, 50) sized 800 by 600 and c sized 200 by 100
	 * with zero offsets give parentCenterX 300 and parentCenterY 250, so c lands at (400, 300). A
	 * null frame or one not showing on screen throws, which is caught and reported on stderr.
	 */
	public static void centerComponent(Component c, int xoff, int yoff) {
		try {
			Point curLoc = udFrame.getLocationOnScreen();
	
			int parentCenterX = xoff+(udFrame.getWidth() - c.getWidth())/2;
			int parentCenterY = yoff+(udFrame.getHeight() - c.getHeight())/2;
				
			c.setBounds(curLoc.x +parentCenterX, curLoc.y +parentCenterY, c.getWidth(), c.getHeight());
		} catch (Exception e) {System.err.println("No frame");}
	}
	
	/**
	 * Same as centerComponent, except a negative offset inside the frame is raised to 0, so a
	 * component larger than the frame lines up with the frame's left or top edge. Example: frame
	 * width 800 and c width 1000 with xoff 0 give (800 - 1000) / 2 = -100, clamped to 0.
	 */
	public static void centerComponentInsideFrame(Component c, int xoff, int yoff) {
		try {
			Point curLoc = udFrame.getLocationOnScreen();
	
			int parentCenterX = xoff+(udFrame.getWidth() - c.getWidth())/2;
			int parentCenterY = yoff+(udFrame.getHeight() - c.getHeight())/2;
			
			if(parentCenterX < 0)
				parentCenterX = 0;
			
			if(parentCenterY < 0)
				parentCenterY = 0;
							
			c.setBounds(curLoc.x +parentCenterX, curLoc.y +parentCenterY, c.getWidth(), c.getHeight());
		} catch (Exception e) {System.err.println("No frame");}
	}
	
	/**
	 * Delegates to UDClientStatus; setBusy further down writes the same state and mirrors it in
	 * the status label.
	 */
	public static boolean isBusy() {
		return UDClientStatus.isBusy();
	}

	public static void waitBusy() {
		UDClientStatus.waitBusy();
	}

	/**
	 * Synchronized so that concurrent setBusy callers set the flag and the matching status text
	 * one at a time. Busy shows the NLS text of DEV_ST_BUSY with busyIcon; otherwise that of
	 * DEV_ST_READY with onlineIcon.
	 */
	public static synchronized void setBusy(boolean busy) {
		// isBusy is read back after the update instead of reusing the argument, so the label shows
		// whatever state UDClientStatus reports.
		UDClientStatus.setBusy(busy);
		setStatus(isBusy() ? NLS.getSystemStatus(Constants.DEV_ST_BUSY) : NLS.getSystemStatus(Constants.DEV_ST_READY),
				isBusy() ? busyIcon:onlineIcon);
	}
	
	/**
	 * Switches the main frame between the wait and default cursors; does nothing before the frame
	 * exists or after Stop.
	 */
	public static void setHourGlass(boolean hourglass) {
		if(udFrame == null) return;
		udFrame.setCursor(Cursor.getPredefinedCursor(hourglass ? Cursor.WAIT_CURSOR:Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Same cursor switch for any component; c must not be null.
	 */
	public static void setHourGlass(Component c, boolean hourglass) {
		c.setCursor(Cursor.getPredefinedCursor(hourglass ? Cursor.WAIT_CURSOR:Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Wraps strg in an HTML font tag so Swing renders it as HTML; strg is inserted as is, so text
	 * that may contain angle brackets should go through escape first. Both choices use the same
	 * face, since TITLE_FONT_FACE equals FONT_FACE. Example: getDisplayed("On", false) gives
	 * <html><font face="Sans Serif" color="5040FF" size="12">On</font>.
	 */
	public static String getDisplayed(String strg, boolean bBlack) {
		StringBuffer s = new StringBuffer("<html><font face=\"");
		s.append(bBlack ? TITLE_FONT_FACE:FONT_FACE);
		s.append("\" color=\"");
		if(bBlack)
			s.append(TITLE_COLOR);
		else
			s.append(VALUE_COLOR);
		
		s.append("\" size=\"");
		s.append(TITLE_SIZE);
		s.append("\">");
		s.append(strg);
		s.append("</font>");

		return s.toString(); //render html
	}
	
	/**
	 * Rejects a name containing < or >; any other name, including an empty one, passes. On
	 * rejection it either shows message 4001 in red HTML in a dialog, with $minLength and
	 * $maxLength replaced by 3 and 10, or reports error 4000, and then calls Errors.resetStatus.
	 * Returns true when the name is accepted.
	 */
	public static boolean validateElement(String name, boolean showDialog) {
		boolean hasError = false;
		if(name.indexOf('<')>=0 ||
			name.indexOf('>')>=0)
			hasError = true;
				
		if(hasError) {
			if(showDialog) {
				StringBuffer s = new StringBuffer("<html><b><font color=\"red\">");
				String str = Errors.getErrorMessage(4001);
				str = str.replace("$minLength", Integer.toString(3));
				str = str.replace("$maxLength", Integer.toString(10));
	
				s.append(str);
				
				
				s.append("</font></b></html>");
				Errors.showError(s.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			} else {
				Errors.showError(4000, null);
			}
			Errors.resetStatus();
		}
		return !hasError;
	}
	
	/**
	 * Enables or disables only the programs and configuration tabs; the main and device tabs stay
	 * usable. Being static synchronized, it shares the class lock with setBusy. Does nothing
	 * without a tab pane.
	 */
	public static synchronized void setConsoleMode(boolean enabled) {
		if(udTabPane == null) return;
		udTabPane.setEnabledAt(UDTAB_IX_PROGRAMS, enabled);
		udTabPane.setEnabledAt(UDTAB_IX_CONFIG, enabled);	
	}	

	/**
	 * Replaces only angle brackets with HTML entities, so "a<b>" becomes "a&lt;b&gt;". replaceAll
	 * treats its first argument as a regular expression, but < has no special meaning there, so
	 * both calls do plain replacement.
	 */
	public static String escape(String s) {
		s = s.replaceAll("<", "&lt;");
		s = s.replace(">", "&gt;");
		return s;		
	}
	
	/**
	 * The floor plan frame, when set, takes precedence over the main frame; showError with an
	 * error code uses this to choose between a dialog and stderr.
	 */
	public static JFrame getActiveFrame() {
		return flplFrame == null ? udFrame : flplFrame;
	}
	
	/**
	 * Replaces udFrame itself rather than a separate field, so later centering, cursor changes,
	 * state saving and dialogs all use the new frame.
	 */
	public static void setActiveFrame(JFrame activeFrame) {
		udFrame = activeFrame;
	}

	public static void setTime(String time_) {
		if(time == null) return;
		if(time_ == null) return;
		time.setText(time_);
	}

	public static void setSunrise(String sunrise_) {
		if(sunrise == null) return;
		if(sunrise_ == null) return;

		// Example: "06:45" becomes "06:45 [Sunrise]", and the label, hidden since creation,
		// becomes visible.
		sunrise.setText(String.format("%s [%s]", sunrise_, "Sunrise"));
		sunrise.setVisible(true);
	}

	public static void setSunset(String sunset_) {
		if(sunset == null) return;
		if(sunset_ == null) return;
		sunset.setText(String.format("%s [%s]", sunset_, "Sunset"));
		sunset.setVisible(true);
	}

	/**
	 * A null icon keeps the label's previous icon, while null text leaves the label unchanged
	 * entirely.
	 */
	public static void setStatus(String status_, ImageIcon icon) {
		if(status == null) return;
		if(status_ == null) return;
		status.setText(status_);
		if(icon != null)
			status.setIcon(icon);
	}
	
	/**
	 * Returns "N/A" when no status label exists, before makeSystemFrame or after Stop.
	 */
	public static String getStatus() {
		return (status == null) ? "N/A": status.getText();
	}
	
	/**
	 * Builds a two-line HTML label: an optional OpenADR line, then the price. price is in
	 * hundredths, so 1234 shows as $12.34. isError turns both parts red and shows Error in place
	 * of adrStatus, and a null adrStatus or adrLevel reduces the first line to a single space.
	 * adrPrice is not null-checked, so this needs makeSystemFrame first.
	 */
	public static void setADRPrice(String adrStatus, String adrLevel, int expires, int price, boolean isError, 	boolean updated) {
		String head = "<font color=\"blue\">";
		String tail = "</font>";
		if(isError)
			head = "<font color=\"red\">";
		StringBuffer str = new StringBuffer();
		if(adrStatus == null || adrLevel == null)
			str.append(" ");
		else
			str.append(String.format("<b>%s:</b> %s%s | %s%s<br/>", "OpenADR", head, isError ? "Error":adrStatus, adrLevel, tail));
		
		adrPrice.setText(String.format("<html>%s<b>%s:</b> %s$%2.2f%s</html>", str.toString(), "Price", head, price/100.0, tail));
	}
	
	/**
	 * Shuts the GUI down in a fixed order: stops UDClientStatus, disposes the frame, then drops
	 * references so the next makeSystemFrame and createIcons start fresh. Exceptions in the first
	 * two steps are ignored so the clearing still happens. Tab fields are cleared only when the
	 * frame was built without SSL, and the GUI error handler is unregistered last.
	 */
	public static void Stop() {
		try {
			UDClientStatus.Stop();
		} catch (Exception e) {}
		try {
			if(udFrame != null)
				udFrame.dispose();
		} catch (Exception e) {
			
		}
		
		clipboard = null;
		status = null;
		adrPrice = null;
		udFrame = null;
		flplFrame = null;
		viewManager = null;
		selectedNodeMenu = null;
		
		// Clearing rootIcon is what lets createIcons load the icons again on the next start.
		rootIcon = null;
				
		triggerIcon = null;
		triggerNotEnabledIcon = null;
		triggerChangedIcon = null;
		programSummaryIcon = null;
		programDetailsIcon = null;
		programsIcon = null;

		isyIcon = null;
		heartbeatIcon = null;
		nodeIcon = null;
		nodeConfigIcon = null;
		groupIcon = null;
		errorIcon = null; 
		stopIcon = null;
		expandAllIcon = null;
		linkingIcon = null;
		queryIcon = null;
		removeIcon = null;
		collapseAllIcon = null;
		ntpActiveIcon = null;
		batchModeOnIcon = null;
		batchModeOffIcon = null;
		
		diagnostics = null;
		aboutIcon = null;
		modulesIcon = null;
		purchaseModulesIcon = null;
		securityIcon = null;
		uploadIcon = null;
		downloadIcon = null;
		credentialsIcon = null;
		globeIcon = null;

		firmUpgradeIcon = null;
		helpIcon = null;
		systemIcon = null;
		notificationsIcon = null;
		electricityIcon = null;
		weatherIcon = null;		

		networkingIcon = null;
		irIcon = null;
		logIcon = null;
		logClearIcon = null;
		errorLogIcon = null;
		errorLogClearIcon = null;
		topologyIcon = null;
		loginIcon = null;
		disableIcon = null;
		enableIcon = null;
		membershipIcon = null;
				
		searchIcon = null;
		copyIcon = null;
		pasteIcon = null;

		clipboardIcon = null;

		editIcon = null;
		refreshIcon = null;
		stopProgramIcon = null;
		groupsIcon = null;
		notifCustIcon = null;

		sunriseIcon       = null;
		sunsetIcon       = null;

		onlineIcon       = null;
		offlineIcon       = null;
		busyIcon      = null;

		gasIcon       = null;

		gotoIcon       = null;

		ndpsIcon       = null;
		
		doorIcon = null;
		eMonitorIcon = null;
		powerButtonIcon = null;
		pulseCounterIcon       = null;
		tempSensor = null;
		smokeSensor = null;
		
		time = null;
		sunrise = null;
		sunset = null;
		updateStatus = null;
		// Lets a security panel be added again to the next frame's status area.
		sec_panel_added = false;
		if(!isSSLConfig) {
			udTab_MainPanel  = null;
			udTab_MainSplitPane = null;
			udTab_ProgramsPanel = null;
			udTab_ConfigPanel = null;
			udTab_DevicePanel = null;
			udTabPane = null;
		}
		Errors.removeGUIErrorHandler();
	}
	
	/**
	 * Reads the driver resource through obj's class with the same single read into a 75,000-byte
	 * buffer as getImageIconFromStream, then decodes the whole buffer with the platform default
	 * charset. A missing or empty resource gives null, and a read error gives null after reporting
	 * error 1100.
	 */
	public static String getUIDriverFile(Object obj) {
		InputStream file = obj.getClass().getResourceAsStream(UD_UI_PRODUCT_DRIVER_FILE);
		if(file == null) return null;
		byte[] document = new byte[75*1000];
		try {
			if(file.read(document) <= 0) {
				file.close();
				return null;
			} else
				file.close();
		} catch (Exception e) {
			Errors.showError(1100, UD_UI_PRODUCT_DRIVER_FILE);
			return null;
		}
		return new String(document);
	}
	
    /**
     * Replaces each of the nine characters \ / : * ? " < > | with newChar. Example: "a:b/c" with
     * "." gives "a.b.c".
     */
    public static final String replaceIllegalFilenameChars(String filename, String newChar) {
        return filename.replace("\\", newChar).
            replace("/", newChar).
            replace(":", newChar).
            replace("*", newChar).
            replace("?", newChar).
            replace("\"", newChar).
            replace("<", newChar).
            replace(">", newChar).
            replace("|", newChar); 
    }
	
	
	/**
	 * Builds baseName, then ".v", the app version and two underscores when a version is set, or
	 * just a dot otherwise, then the current date-time text, a dot and the extension, and finally
	 * turns illegal file name characters into dots. With base "ISY Topology", version V and
	 * extension html the result has the form "ISY Topology.vV__<date-time>.html", with any colon
	 * in the date-time text replaced by a dot.
	 */
	public static final String getFileNameWithSystemDate(String baseName, String extension) {
    	StringBuffer s = new StringBuffer(baseName);
    	if(Constants.CURR_APP_VERSION != null) {
    		s.append(".v");
    		s.append(Constants.CURR_APP_VERSION);
    		s.append("__");
    	} else
    		s.append(".");

   		s.append(new DateTime().toLongInternationalDateTimeString());

   		s.append(".");
   		s.append(extension);
   		
    	return replaceIllegalFilenameChars(s.toString(), ".");
    }

	public static final String getTopologyFileName() {
		// Name only; getTopologyFilePath prefixes the config root directory.
		return getFileNameWithSystemDate(TOPOLOGY_FILE_NAME, "html");
	}
	
	/**
	 * Concatenates without a separator, relying on the config root string ending in one.
	 */
	public static final String getTopologyFilePath() {
    	return TOPOLOGY_FILE_PATH + getTopologyFileName();
    }
	
	public static final String getBackupFileName() {
		return getStdFileName("-Backup", "zip");
	}
	
	public static final String getNetRulesFileName() {
		return getStdFileName("-NetRules-Backup", "zip");
	}
	
	public static final String getWebModuleBackupFileName() {
		return getStdFileName("-WebModule-Backup", "zip"); 
	}
	
	public static final String getProgramExportFileName(String name) {
		return	getFileNameWithSystemDate(name, "isy");
    }
	
	/**
	 * Returns the bare file name with no directory, unlike getTopologyFilePath;
	 * getEventViewerFilePath does the same.
	 */
	public static final String getProgramExportFilePath(String name) {
    	return	getProgramExportFileName(name);
    }
	
	public static final String getEventViewerFileName() {
		return getStdFileName("-EventViewer", "txt"); 
	}

	public static final String getEventViewerFilePath() {
    	return getEventViewerFileName();
    }
	
	
	/**
	 * Prefixes name with the product acronym that UD2Skin returns for key oem.product.acronym,
	 * with "ISY" passed as the second argument, then adds version, date-time and extension.
	 * getBackupFileName therefore yields a name of the form
	 * "<acronym>-Backup.vV__<date-time>.zip".
	 */
	public static final String getStdFileName(final String name, final String type) {
		return getFileNameWithSystemDate(String.format("%s%s", UD2Skin.getString("oem.product.acronym", "ISY"), name), type);
	}

	/**
	 * Plain alias for getFileNameWithSystemDate.
	 */
	public static final String getDefaultFile(String baseName, String extension) {
		return getFileNameWithSystemDate(baseName, extension);
	}

	/**
	 * Builds a shell command line that opens url in a browser, chosen by os.name. On Windows a URL
	 * that java.net.URL accepts goes to url.dll's FileProtocolHandler, and one it rejects goes to
	 * SHELL32's ShellExec_RunDLL. macOS uses open and Linux starts firefox in a new window. Any
	 * other OS, or a null url, gives null, so callers must check before executing.
	 */
	public static String getExecCommand(String url) {
		if(url == null) return null;
		String osName = System.getProperty("os.name" ).toLowerCase();

		if (osName.indexOf("windows") >= 0) {
			try {
				final URL helpURL = new URL(url);
				return "rundll32 url.dll,FileProtocolHandler " + helpURL.toString();
			} catch (Exception ex) {
				return "rundll32 SHELL32.DLL,ShellExec_RunDLL " + url;
			}
		} else if (osName.indexOf("mac") >= 0) {
			return "open " + url;
		} else if (osName.indexOf("linux") >= 0) {
			return "firefox -new-window " + url;
		}
		return null;
	}
	
	/**
	 * Shows msg in a dialog when some frame is active, otherwise prints cmdLineMsg to stderr; the
	 * check uses getActiveFrame, so an open floor plan frame counts as active.
	 */
	@Override
	public void showError(int errorCode, StringBuffer msg, String cmdLineMsg) {
		String message = msg.toString();
		if(getActiveFrame() != null) {
			showError(message, "Error", JOptionPane.ERROR_MESSAGE);
		} else
			System.err.println(cmdLineMsg);
	}
	
	/**
	 * Queues the dialog on the Swing event thread so this can be called from any thread. udFrame
	 * is checked when the task runs, not when it is queued, so if the frame is gone by then
	 * nothing is shown.
	 */
	@Override
	public void showError(final String message, final String title, final int msgType) {				
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				if(udFrame != null)
					JOptionPane.showMessageDialog(udFrame, message, title, msgType);
			}
		});		
	}
	
	/**
	 * Raises dividerLocation to at least the minimum view width and applies it only when it
	 * differs from the split pane's current value. Example: a stored 120 becomes 285, while a
	 * stored 400 is kept. Does nothing without a split pane.
	 */
	public static void setDividerLocation() {
		if(udTab_MainSplitPane == null) return;
		int minWdth = (int)MIN_VIEW_DIMENSIONS.getWidth();
		if(dividerLocation < minWdth)
			dividerLocation = minWdth;
		if(udTab_MainSplitPane.getDividerLocation() != dividerLocation)
			udTab_MainSplitPane.setDividerLocation(dividerLocation);
	}
	
	/**
	 * Sets a 20-second tooltip dismiss delay, switches to the platform's native look and feel,
	 * then puts colors into the UIManager defaults for option panes, buttons, panels, menus and
	 * labels, plus the TabbedPaneUI entry. UIManager values are read when component UIs are
	 * created, so this must run before the frame is built to affect it. An exception ends the
	 * method at that point, skipping the remaining puts, and reports error 1001.
	 */
	public static void initUIManager() {

		try {
			ToolTipManager.sharedInstance().setDismissDelay(20000);
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			UIManager.put("OptionPane.background", BACKGROUND_COLOR);
			UIManager.put("OptionPane.foreground", FOREGROUND_COLOR);
			UIManager.put("OptionPane.messageForeground", FOREGROUND_COLOR);
			UIManager.put("Button.foreground", FOREGROUND_COLOR);
			UIManager.put("Panel.background", BACKGROUND_COLOR);
			UIManager.put("Panel.foreground", FOREGROUND_COLOR);
			
			UIManager.put("MenuItem.foreground", FOREGROUND_COLOR);
			UIManager.put("MenuItem.disabledForeground", DISABLED_COLOR);
			UIManager.put("Menu.foreground", FOREGROUND_COLOR);
			UIManager.put("Menu.disabledForeground", DISABLED_COLOR);
			
			UIManager.put("Label.foreground", FOREGROUND_COLOR);
			UIManager.put("Label.background", BACKGROUND_COLOR);
			UIManager.put("TabbedPaneUI","javax.swing.plaf.basic.BasicTabbedPaneUI");

			} catch (Exception e) {
			Errors.showError(1001, null);
		}
	}

}
