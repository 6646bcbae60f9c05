package com.telrenix.autoupdate;

import java.io.InputStream;

import com.telrenix.device.model.NetworkConfig;

/**
 * The controller side of an update: UDProxyDevice.
 */
public interface IUpdateHandler {

	/**
	 * is supplies the package and len its length in bytes; false rejects it.
	 */
	public boolean verifyUpdatePackage(InputStream is, long len);

	/**
	 * null when the controller takes uploads by HTTP POST (uploadFile) instead.
	 */
	public IUpdaterResponse requestProgramUpdate(String progName, int contentLength);

	/**
	 * client is the side that shows this upload to the user.
	 */
	public boolean uploadFile(String name, byte[] contents, char flag, IUpdaterClient client);

	public boolean reboot(String progName);

	public boolean isTLSSupported();

	public boolean saveAndProcessSystemConfigurationFile(String name, String contents);

	public boolean isClientAuthenticated();

	public NetworkConfig getNetworkConfig();
}
