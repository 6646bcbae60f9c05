package com.telrenix.soap;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * An HTTP request over TLS. The socket factory is shared by every TLS request, the SOAP ones
 * too, until cleanUp drops it with its cached sessions.
 */
public class UDHTTPSRequest extends AbstractHTTPRequest {

	private static SSLSocketFactory factory = null;

	UDHTTPSRequest(String hostName, InetSocketAddress address, String method, String path, String authHeader) {
		super(true, hostName, address, method, path, authHeader);
	}

	static synchronized Socket createSocket() throws IOException {
		if (factory == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, null, null);
				factory = context.getSocketFactory();
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		return factory.createSocket();
	}

	public static synchronized void cleanUp() {
		factory = null;
	}
}
