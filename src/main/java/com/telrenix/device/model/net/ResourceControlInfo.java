package com.telrenix.device.model.net;

/**
 * How a network resource is sent: protocol, host, port, timeout (ms), the HTTP method, the
 * body's mode (NLS.NET_MODES) and whether the URL is encoded.
 */
public class ResourceControlInfo {

	/**
	 * All values stay as text; port and timeout are neither parsed nor checked here.
	 */
	private final String mode;
	private final String protocol;
	private final String host;
	private final String port;
	/**
	 * The timeout is text in milliseconds, so "5000" means five seconds.
	 */
	private final String timeout;
	private final String httpMethod;
	private final boolean encodeURLs;

	public ResourceControlInfo(String mode, String protocol, String host, String port, String timeout, String httpMethod,
			boolean encodeURLs) {
		this.mode = mode;
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		this.timeout = timeout;
		this.httpMethod = httpMethod;
		this.encodeURLs = encodeURLs;
	}

	public String getMode() {
		return mode;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getTimeout() {
		return timeout;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public boolean isEncodeURLs() {
		return encodeURLs;
	}
}
