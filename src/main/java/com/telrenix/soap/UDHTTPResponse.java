package com.telrenix.soap;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import com.telrenix.autoupdate.IUpdaterResponse;
import com.telrenix.upnp.UDProxyDevice;

/**
 * A parsed HTTP reply, or the header of a message read from an event connection. opStat is true
 * for status 200. When the request asked to keep its connection, s, is and os stay open for the
 * caller.
 */
public class UDHTTPResponse implements IUpdaterResponse {

	public boolean opStat = false;
	public int status;
	public String body = null;
	public String sid = null;
	public Socket s = null;
	public InputStream is = null;
	public OutputStream os = null;

	private byte[] rawBody = null;
	private int contentLen = -1;

	/**
	 * device is the controller the reply comes from; -1 stands for no reply at all.
	 */
	public UDHTTPResponse(int status, UDProxyDevice device) {
		setStatus(status);
	}

	void setStatus(int status) {
		this.status = status;
		this.opStat = status == 200;
	}

	void setBody(byte[] raw) {
		rawBody = raw;
		body = raw == null ? null : new String(raw, UDHTTPUtil.UTF8);
	}

	void setContentLen(int len) {
		contentLen = len;
	}

	/**
	 * The body as received, as a byte[]; null when there was none.
	 */
	public Object getBody() {
		return rawBody;
	}

	/**
	 * The Content-Length header, or -1 when there was none.
	 */
	public int getContentLen() {
		return contentLen;
	}

	@Override
	public boolean hasSucceeded() {
		return opStat;
	}

	@Override
	public Socket getSocket() {
		return s;
	}

	@Override
	public InputStream getInputStream() {
		return is;
	}

	@Override
	public OutputStream getOutputStream() {
		return os;
	}
}
