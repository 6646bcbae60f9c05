package com.telrenix.autoupdate;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The reply to an upload request, with the connection the upload then goes through.
 */
public interface IUpdaterResponse {

	public boolean hasSucceeded();

	/**
	 * The connection of the upload; the two streams below are its ends.
	 */
	public Socket getSocket();

	public InputStream getInputStream();

	public OutputStream getOutputStream();
}
