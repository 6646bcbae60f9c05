package com.telrenix.soap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import com.telrenix.autoupdate.IUpdaterClient;
import com.telrenix.common.Constants;

/**
 * An HTTP/1.1 request on a plain socket, or over TLS when made for https. A reply is read up to
 * its Content-Length, or to the end of the connection when it has none.
 */
public abstract class AbstractHTTPRequest {

	private static int sendBufferSize = 8 * 1024;

	protected final boolean ssl;
	protected final String hostName;
	protected final InetSocketAddress address;
	protected final String method;
	protected final String path;
	protected final String authHeader;
	private int timeoutMillis = Constants.UPNP_SOAP_ACTION_TIMEOUT;

	protected AbstractHTTPRequest(boolean ssl, String hostName, InetSocketAddress address, String method,
			String path, String authHeader) {
		this.ssl = ssl;
		this.hostName = hostName;
		this.address = address;
		this.method = method;
		this.path = path;
		this.authHeader = authHeader;
	}

	/**
	 * A GET of url. A malformed url throws IllegalArgumentException.
	 */
	public static AbstractHTTPRequest create(String url, String authHeader) {
		URL u;
		try {
			u = new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(url, e);
		}
		boolean ssl = u.getProtocol().equalsIgnoreCase("https");
		return create(ssl, u.getHost(), new InetSocketAddress(u.getHost(), UDHTTPUtil.getPort(ssl, u.getPort())),
				"GET", u.getFile(), authHeader);
	}

	/**
	 * hostName goes into the Host header; the socket connects to address.
	 */
	public static AbstractHTTPRequest create(boolean ssl, String hostName, InetSocketAddress address, String method,
			String path, String authHeader) {
		if (ssl)
			return new UDHTTPSRequest(hostName, address, method, path, authHeader);
		return new AbstractHTTPRequest(false, hostName, address, method, path, authHeader) {
		};
	}

	/**
	 * Controllers from 2.8.0 on take larger writes.
	 */
	public static void setSendBufferSize(boolean large) {
		sendBufferSize = large ? 64 * 1024 : 8 * 1024;
	}

	public void setSocketTimeoutMillis(int millis) {
		timeoutMillis = millis;
	}

	public boolean isSSL() {
		return ssl;
	}

	public String getHost() {
		return hostName;
	}

	public int getPort() {
		return address.getPort();
	}

	/**
	 * The body of the reply, or null when the request fails or is not answered with 200.
	 */
	public String get() {
		UDHTTPResponse resp = send(null, null, null, false);
		return resp.opStat ? resp.body : null;
	}

	/**
	 * Sends content as the body. keepConnection leaves the socket open in the reply. The client,
	 * when given, follows the bytes sent.
	 */
	public UDHTTPResponse post(byte[] content, boolean keepConnection, IUpdaterClient client) {
		return send(null, content, client, keepConnection);
	}

	/**
	 * Sends the request with the extra header lines (each ending in CRLF) and the body, and
	 * reads the reply. A failure gives status -1.
	 */
	protected UDHTTPResponse send(String extraHeaders, byte[] content, IUpdaterClient client, boolean keepConnection) {
		Socket s = null;
		try {
			s = openSocket();
			OutputStream os = s.getOutputStream();
			StringBuilder head = new StringBuilder();
			head.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
			head.append("Host: ").append(hostName).append(':').append(address.getPort()).append("\r\n");
			if (authHeader != null)
				head.append("Authorization: ").append(authHeader).append("\r\n");
			if (extraHeaders != null)
				head.append(extraHeaders);
			if (content != null)
				head.append("Content-Length: ").append(content.length).append("\r\n");
			head.append("Connection: ").append(keepConnection ? "keep-alive" : "close").append("\r\n\r\n");
			os.write(head.toString().getBytes(UDHTTPUtil.UTF8));
			if (content != null) {
				for (int off = 0; off < content.length; off += sendBufferSize) {
					int len = Math.min(sendBufferSize, content.length - off);
					os.write(content, off, len);
					if (client != null)
						client.setCompletedLength(client.getCurrentLength() + len);
				}
			}
			os.flush();

			InputStream is = s.getInputStream();
			UDHTTPResponse resp = UDHTTPUtil.parseHTTPHeader(readHeader(is));
			resp.setBody(readBody(is, resp.getContentLen()));
			if (keepConnection) {
				resp.s = s;
				resp.is = is;
				resp.os = os;
			} else
				s.close();
			return resp;
		} catch (Exception e) {
			try {
				if (s != null)
					s.close();
			} catch (IOException e1) {
			}
			return new UDHTTPResponse(-1, null);
		}
	}

	protected Socket openSocket() throws IOException {
		Socket s = ssl ? UDHTTPSRequest.createSocket() : new Socket();
		s.connect(address, ssl ? Constants.UPNP_HTTPS_SOAP_CONNECT_TIMEOUT : Constants.UPNP_SOAP_CONNECT_TIMEOUT);
		s.setSoTimeout(timeoutMillis);
		return s;
	}

	private static String readHeader(InputStream is) throws IOException {
		StringBuilder hdr = new StringBuilder();
		int c;
		while ((c = is.read()) != -1) {
			hdr.append((char) c);
			if (c == '\n' && hdr.length() >= 4 && hdr.substring(hdr.length() - 4).equals("\r\n\r\n"))
				return hdr.toString();
		}
		throw new IOException("connection closed in the header");
	}

	private static byte[] readBody(InputStream is, int len) throws IOException {
		if (len >= 0)
			return is.readNBytes(len);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		is.transferTo(body);
		return body.toByteArray();
	}
}
