package com.telrenix.resources.errormessages;

/**
 * Shows the errors that Errors routes to it. GUISystem registers itself as the handler once the
 * main frame exists.
 */
public interface GUIErrorHandler {

	/**
	 * msg holds the message text of the code followed by the detail; cmdLineMsg is the same
	 * report as one line for a console.
	 */
	public void showError(int errorCode, StringBuffer msg, String cmdLineMsg);

	public void showError(String message, String title, int msgType);
}
