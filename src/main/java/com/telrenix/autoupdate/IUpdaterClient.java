package com.telrenix.autoupdate;

import com.telrenix.device.model.NetworkConfig;

/**
 * The side of an update that shows its progress to the user and acts on what it finds.
 */
public interface IUpdaterClient {

	public NetworkConfig getCurrentNetworkConfig();

	/**
	 * The bounds of the progress shown; setCompletedLength moves between them.
	 */
	public void setMinimumLength(int length);

	public void setMaximumLength(int length);

	public void setFileName(String name);

	public void setCompletedLength(int length);

	public int getCurrentLength();

	/**
	 * message is for the user.
	 */
	public void operationFailed(String message);

	/**
	 * The package changes the controller's network settings from oldConfig to newConfig.
	 */
	public void configureNetwork(IUpdateHandler handler, NetworkConfig oldConfig, NetworkConfig newConfig);

	/**
	 * handler is the controller to reboot; progName is as in IUpdateHandler.reboot.
	 */
	public void initiateDeviceReboot(IUpdateHandler handler, String progName);

	public void restartClient();
}
