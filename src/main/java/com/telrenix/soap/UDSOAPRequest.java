package com.telrenix.soap;

import java.net.InetSocketAddress;

import com.telrenix.common.Constants;
import com.telrenix.upnp.UDProxyDevice;

/**
 * A SOAP action posted to the controller's control URL, and the UPnP SUBSCRIBE and UNSUBSCRIBE
 * of controllers older than 2.6.5 on its event URL.
 */
public class UDSOAPRequest extends AbstractHTTPRequest {

	private final UDProxyDevice device;

	private UDSOAPRequest(boolean ssl, String hostName, InetSocketAddress address, String method, String path,
			String authHeader, UDProxyDevice device) {
		super(ssl, hostName, address, method, path, authHeader);
		this.device = device;
	}

	public static UDSOAPRequest create(boolean ssl, String hostName, InetSocketAddress address, String method,
			String path, String authHeader, UDProxyDevice device) {
		return new UDSOAPRequest(ssl, hostName, address, method, path, authHeader, device);
	}

	public UDHTTPResponse submit(StringBuffer stateVariables, String operation, short tries, boolean ignoreTE,
			boolean readBody) {
		return submit(stateVariables, operation, null, tries, ignoreTE, readBody);
	}

	/**
	 * Posts the envelope of operation with stateVariables as its arguments, trying again while no
	 * reply arrives, up to tries times (at least once). readBody keeps the connection open in the
	 * reply once its body is read, for the events or the upload that follow on it. Replies carry
	 * a Content-Length, so ignoreTE changes nothing here.
	 */
	public UDHTTPResponse submit(StringBuffer stateVariables, String operation, String subscriptionId, short tries,
			boolean ignoreTE, boolean readBody) {
		String serviceType = device.getServiceType();
		StringBuilder envelope = new StringBuilder();
		envelope.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		envelope.append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
		envelope.append("<u:").append(operation).append(" xmlns:u=\"").append(serviceType).append("\">");
		if (stateVariables != null)
			envelope.append(stateVariables);
		envelope.append("</u:").append(operation).append("></s:Body></s:Envelope>");
		StringBuilder headers = new StringBuilder();
		headers.append("Content-Type: text/xml; charset=\"utf-8\"\r\n");
		headers.append("SOAPACTION: \"").append(serviceType).append('#').append(operation).append("\"\r\n");
		if (subscriptionId != null)
			headers.append("SID: ").append(subscriptionId).append("\r\n");
		byte[] content = envelope.toString().getBytes(UDHTTPUtil.UTF8);
		UDHTTPResponse resp;
		int attempt = 0;
		do {
			resp = send(headers.toString(), content, null, readBody);
		} while (resp.status == -1 && ++attempt < tries);
		return resp;
	}

	/**
	 * UPnP SUBSCRIBE: events are posted back to http://localHost:port/eventing, or written into
	 * this request's connection, which the reply then keeps, when reuseSocket is set.
	 */
	public UDHTTPResponse subscribe(boolean reuseSocket, String localHost, int port) {
		String callback = reuseSocket ? Constants.SOAP_SUBSCRIPTION_REUSE_SOCKET
				: "http://" + localHost + ":" + port + Constants.UD_EVENTING_URL;
		return send("CALLBACK: <" + callback + ">\r\nNT: upnp:event\r\nTIMEOUT: Second-"
				+ Constants.UD_SUBSCRIPTION_DURATION + "\r\n", null, null, reuseSocket);
	}

	public UDHTTPResponse unsubscribe() {
		return send("SID: " + device.getSubscriptionID() + "\r\n", null, null, false);
	}
}
