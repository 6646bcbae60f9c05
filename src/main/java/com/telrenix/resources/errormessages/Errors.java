package com.telrenix.resources.errormessages;

import java.io.InputStream;
import java.util.Properties;

import com.telrenix.upnp.UDProxyDevice;

/**
 * The console's error table and router. The text of each code is read from errors.properties
 * beside this class; a code the table does not hold reads "Error <code>". Reports go to the
 * registered GUIErrorHandler, or to System.err while none is registered.
 */
public class Errors {

	private static final Properties messages = new Properties();
	static {
		try (InputStream is = Errors.class.getResourceAsStream("errors.properties")) {
			messages.load(is);
		} catch (Exception e) {
			System.err.println("Error table missing");
		}
	}

	private static GUIErrorHandler guiHandler = null;

	/**
	 * The code last shown. The same code reported again is only printed, so a failure that
	 * repeats (an event stream that keeps failing) brings up one dialog; resetStatus clears it.
	 */
	private static int status = 0;

	public static String getErrorMessage(int errorCode) {
		return messages.getProperty(Integer.toString(errorCode), "Error " + errorCode);
	}

	/**
	 * detail may be null; it is appended to the code's message.
	 */
	public static synchronized void showError(int errorCode, String detail) {
		StringBuffer msg = new StringBuffer(getErrorMessage(errorCode));
		if (detail != null)
			msg.append(": ").append(detail);
		String cmdLineMsg = "Error " + errorCode + ": " + msg;
		if (guiHandler == null || errorCode == status)
			System.err.println(cmdLineMsg);
		else
			guiHandler.showError(errorCode, msg, cmdLineMsg);
		status = errorCode;
	}

	/**
	 * An error of the controller device; its name is added to the detail.
	 */
	public static void showError(int errorCode, String detail, UDProxyDevice device) {
		if (device != null)
			detail = detail == null ? device.getFriendlyName() : detail + " (" + device.getFriendlyName() + ")";
		showError(errorCode, detail);
	}

	public static synchronized void showError(String message, String title, int msgType) {
		if (guiHandler == null)
			System.err.println(title + ": " + message);
		else
			guiHandler.showError(message, title, msgType);
	}

	public static synchronized void resetStatus() {
		status = 0;
	}

	public static synchronized void setGUIErrorHandler(GUIErrorHandler handler) {
		guiHandler = handler;
	}

	public static synchronized void removeGUIErrorHandler() {
		guiHandler = null;
	}
}
