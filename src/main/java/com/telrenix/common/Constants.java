/*
 * Shared constants for service ids, discovery, timeouts, device file paths, remote pages and bit
 * flags, plus helpers that test os.name and compute a working directory. getTempDir runs once
 * during class initialisation to set UD_UI_CONFIG_DIR_ROOT. AUTO_UPDATE_FILE is built from it, so
 * it must stay declared after that field. CURR_APP_VERSION is the only field that is not final.
 */
package com.telrenix.common;

public class Constants {

	//-------CONSTANTS----------//
	public final static String ZWAVE_WEB_SERVICE_ID="UDIZWaveWebServices";
	public final static String UPB_WEB_SERVICE_ID="UDIUPBWebServices";
	public final static String SEP_WEB_SERVICE_ID="UDISEPWebServices";
	public final static String ELK_WEB_SERVICE_ID="UDIELKWebServices";

	/**
	 * Standard SSDP multicast address and port used for UPnP discovery.
	 */
	public final static String UPNP_GROUP_IP="239.255.255.250";
	public final static int UPNP_GROUP_PORT=1900;
	
    public final static String UD_UPNP_DEVICE="urn:udi-com:device:";

	public final static  int UPNP_SEARCH_TIMEOUT = 1000;
	/**
	 * Values are milliseconds: 5*60*1000 is 300000, five minutes; 20*1000 is 20 seconds.
	 */
	public final static int UPNP_SOAP_ACTION_LONG_TIMEOUT = 5*60*1000;  
	public final static int UPNP_SOAP_ACTION_TIMEOUT = 20*1000;  
	
	public final static int UPNP_SOAP_CONNECT_TIMEOUT = 10*1000;  
	public final static int UPNP_HTTPS_SOAP_CONNECT_TIMEOUT = 20*1000;  
	public final static int UPNP_SUBSCRIPTION_RESPONSE_TIMEOUT = 10*1000;  
	public final static int URL_CONNECT_TIME_OUT = 5000;
	public final static String SUBSCRIPTION_REUSE_SOCKET = "<REUSE_SOCKET>";
	public final static String SOAP_SUBSCRIPTION_REUSE_SOCKET = "REUSE_SOCKET";

	public final static int EVENTS_HANDLER_BACKLOG = 50;
	public final static String UD_EVENTING_URL ="/eventing";
	public final static String UD_SUBSCRIPTION_DURATION="infinite";

	public final static String DEFAULT_DESCRIPTION_URL="/desc";
	public final static String UD_CONFIG_URL_TAG="__CU";

	/**
	 * Bit flags; NODE_IS_IN_ERR and NODE_IS_MASTER both equal 0x10, so a mask test on one also
	 * matches the other.
	 */
	public final static char NODE_IS_DEVICE_PRIMARY=0x80;
	public final static char NODE_IS_A_GROUP=0x04;
	public final static char NODE_IS_ROOT=0x08;
	public final static char NODE_IS_IN_ERR=0x10;
	public final static char NODE_IS_MASTER=0x10;


	public final static char UD_LINK_MODE_MASTER=0x10;
	public final static char UD_LINK_MODE_SLAVE=0x20;

	public static final int DEV_ST_INITIALIZING=0;
	public static final int DEV_ST_QUERYING=1;
	public static final int DEV_ST_SEARCHING=2;
	public static final int DEV_ST_BUSY=3;
	/**
	 * States are not contiguous: READY is 10, while BUSY is 3.
	 */
	public static final int DEV_ST_READY=10;
	public static final short DEVICE_ALIVE_INTERVAL=10;
	/**
	 * Derived from DEVICE_ALIVE_INTERVAL, so 10 gives 10000 and changing one changes the other.
	 */
	public static final int DEVICE_ALIVE_INTERVAL_SEC=DEVICE_ALIVE_INTERVAL*1000;      // in milliseconds


	public static final String MAKE_DIR_URL="/file/mkdir";
	public static final String REMOVE_DIR_URL="/file/rmdir";
	public static final String DELETE_FILE_URL="/file/delete";
	public static final String FILE_UPLOAD_URL="/file/upload";

	public static final String PROGRAM_UPLOAD_URL="/program/upload/";
	public static final String PROGRAM_DELETE_URL="/program/delete/";

	/**
	 * Flags sent with a file upload; UDUpdater.updateProgram's fallback upload passes
	 * FILE_NO_ACTION_FLAG.
	 */
	public static final char FILE_NO_ACTION_FLAG=0x00;
	public static final char FILE_PROCESS_FLAG=0x01;
	public static final char FILE_DELETE_FLAG=0x02;


	public final static String REST_PROGRAMS_URL = "/rest/programs?subfolders=true";
	public final static String UD_MAIL_TO_PROVIDERS_URL = "/WEB/MAILTO.XML"; 
	public final static String UD_GEO_LOCATIONS_URL = "/WEB/LATLONG.XML"; 

	public final static String UD_IR_CONFIG_FILE_URL="/CONF/IR.CFG";
	public final static String UD_IR_REMOTE_CONFIG_FILE_URL="http://www.vendor.example/ir/99/IR.CFG";

	public final static String CONTROL_NOT_AVAILABLE="@#$&";

	public final static String CONTROL_NOT_AVAILABLE_STRING="N/A";

	public final static String UD_AUTO_UPDATE_PRODUCT_UPDATES="http://www.vendor.example/auto_update/updates_config";
	public final static String UD_PRODUCT_DISCLAIMER_URL="http://www.vendor.example/prod-disclaimer.pdf";

	public static final int SSDP_RECEIVE_TIME_OUT =10000;//10 sec


	/**
	 * 256*1024 is 262144 bytes.
	 */
	public static final int HTTP_BUFFER_SIZE = 256*1024;

	public static final char UD_EXTERNAL_URL='x';
	public static final String UD_EXTERNAL_URL_PATH="/x";


	public static final int MIN_USERID_PWD_LENGTH=3;
	public static final int MAX_USERID_PWD_LENGTH=10;



	/**
	 * Case-insensitive substring test: any os.name containing "vista" matches.
	 */
	public static boolean isVista() {
		String osName = null;
		osName = System.getProperty("os.name").toLowerCase();

		int i= osName.indexOf("vista");
		if (i != -1) {
			return true;
		} 

		return false;
	}
	/**
	 * Matches any os.name containing "mac" in any case, e.g. "Mac OS X".
	 */
	public static boolean isMac() {
		String osName = null;
		osName = System.getProperty("os.name").toLowerCase();

		int i= osName.indexOf("mac");
		if (i != -1) {
			return true;
		} 

		return false;
	}

	/**
	 * Returns java.io.tmpdir with a trailing separator, or null if reading or rewriting it throws.
	 */
	public static String getTempDir() {
		String homeDir = null;
		try {
			homeDir = System.getProperty("java.io.tmpdir");

			if(Constants.isVista()) {
				//substitute "Local" with "LocalLow" and strip the Temp folder
				String from="Local";
				String to = "LocalLow";
				// String.replace changes every occurrence, so ...\AppData\Local\Temp\ becomes
				// ...\AppData\LocalLow\Temp\, and the next step makes it ...\AppData\LocalLow\.
				homeDir = homeDir.replace(from, to);

				// Temp\Low is tested first so the longer segment is removed whole instead of
				// leaving Low behind.
				if(homeDir.indexOf("\\Temp\\Low\\") > 0) {
					from="\\Temp\\Low\\";
					to="\\";
				} else if(homeDir.indexOf("\\Temp\\") > 0) {
					from="\\Temp\\";
					to="\\";
				}

				homeDir = homeDir.replace(from, to);
			}

		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}

		// Appends the platform separator only when none ends the path, e.g. /tmp becomes /tmp/.
		char c = homeDir.charAt(homeDir.length()-1);
		if(c != '/' && c != '\\' ) {
			homeDir +=  System.getProperty("file.separator");;
		}

		return homeDir;
	}

	/**
	 * Set once at class initialisation; null if getTempDir failed.
	 */
	public final static String UD_UI_CONFIG_DIR_ROOT = getTempDir();

	/**
	 * Fixed download target, e.g. /tmp/ud.zip, overwritten by each UDUpdater.getUpdateImage call.
	 */
	public final static String AUTO_UPDATE_FILE = UD_UI_CONFIG_DIR_ROOT + "ud.zip";

	public final static char ENABLE_INTERNET_ACCESS_FLAG=0x18;
	public final static char DISABLE_INTERNET_ACCESS_FLAG=0x26;

	public final static String ELK_DISARM_COMMAND="a0";
	
	public final static String ELK_ARM_TO_NEXT_AWAY_MODE="a7";

	public final static String ELK_ARM_TO_NEXT_STAY_MODE="a8";
	
	//SECURITY
	public final static String DEFAULT_SSL_CERTIFICATE_DN="C=US, ST=California, L=Los Angeles, O=Vendor, OU=ISY, CN=default.device-mobile.example"; 
	public final static String INSTEON_SSL_MGMT_URL="https://www.vendor.example/ssl/insteon"; 
	public final static String SSL_TLS_MGMT_URL="http://www.vendor.example/docs/ISY994 Series Network Security Guide.pdf"; 
	public final static String ILLUMRA_SSL_MGMT_URL="https://www.vendor.example/ssl/illumra"; 
	public final static String UPB_SSL_MGMT_URL="https://www.vendor.example/ssl/upb"; 

	public final static String SECURITY_FILE_NAME="UD.DCF"; // Device Communication Configuration  
	public final static String ISY_SERVER_CERT_FILENAME="ISYSERVC.PEM"; //PEM file with server cert
	public final static String ISY_SERVER_PRIV_KEY_FILENAME="ISYSERVK.PEM"; //PEM file with server private key

	/**
	 * Device-side paths under /CONF built from the names above, e.g. /CONF/UD.DCF.
	 */
	public final static String WORKING_SECURITY_CONF_FILE="/CONF/"+SECURITY_FILE_NAME;
	public final static String WORKING_ISY_SSL_CERT_PEM="/CONF/"+ISY_SERVER_CERT_FILENAME; 
	public final static String WORKING_ISY_SSL_PRIV_KEY_PEM="/CONF/"+ISY_SERVER_PRIV_KEY_FILENAME; 

	public final static String MODULES_PURCHASE_URL="http://www.vendor.example/sales/modules"; 

	public final static String PRODUCT_MODULES_URL="http://www.vendor.example/sales/modules/status";
	
	public final static String UD_WEB_USER_DIRECTORY = "/USER";
	/**
	 * Evaluates to /USER/WEB; the bare directory name is kept separately below.
	 */
	public final static String UD_WEB_USER_WEB_DIRECTORY =UD_WEB_USER_DIRECTORY+"/WEB";
	public final static String UD_WEB_USER_WEB_DIRECTORY_NAME = "WEB";
	
	/**
	 * Starts as null and holds nothing until some code assigns it.
	 */
	public static String CURR_APP_VERSION = null;
	
}
