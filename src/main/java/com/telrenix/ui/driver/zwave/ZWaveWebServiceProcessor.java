package com.telrenix.ui.driver.zwave;

import com.telrenix.common.Constants;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.soap.UDHTTPResponse;
import com.telrenix.upnp.UDControlPoint;

/**
 * Sends the Z-Wave actions, each with its argument elements, to the controller's Z-Wave web
 * service and hands back the reply.
 */
public class ZWaveWebServiceProcessor {
	/**
	 * The code Errors reports a refused request under.
	 */
	static final int REQUEST_REFUSED = 6000;

	private final UZW uzw;

	public ZWaveWebServiceProcessor(UZW uzw) {
		this.uzw = uzw;
	}

	/**
	 * The reply's body; null when the controller refused the action or could not be reached.
	 */
	public String submitRequest(String action, StringBuffer args) {
		// A null args sends an empty argument list.
		UDHTTPResponse resp = UDControlPoint.firstDevice.submitSOAPRequest(Constants.ZWAVE_WEB_SERVICE_ID, action,
				args == null ? new StringBuffer() : args, (short) 1, false, true);
		// Logs "null" as the status when there was no reply.
		UZW.println(action + " -> " + (resp == null ? null : resp.status));
		// A reply that succeeded without a body gives "", so success always differs from the null
		// of a refusal.
		return resp != null && resp.opStat ? (resp.body == null ? "" : resp.body) : null;
	}

	/**
	 * false, and the user told, when the controller refused the action.
	 */
	public boolean submitSimpleRequest(String action, StringBuffer args) {
		if (submitRequest(action, args) != null)
			return true;
		// The error names the refused action.
		Errors.showError(REQUEST_REFUSED, action);
		return false;
	}

	/**
	 * Reads the node information of every Z-Wave node into uzw.values.
	 */
	public void getAllNodeInfo() {
		// A refused read leaves uzw.values as it was.
		String xml = submitRequest("GetAllNodeInfo", null);
		if (xml != null)
			uzw.values.updateNodeInfo(xml);
	}

	/**
	 * The reply &lt;config paramNum= size= value=/&gt;, null when refused.
	 */
	public String queryConfigParam(String nodeAddress, int paramNum) {
		// Node "5", parameter 3 sends "<node>5</node><param>3</param>".
		return submitRequest("QueryConfigParam", new StringBuffer().append("<node>").append(nodeAddress)
				.append("</node><param>").append(paramNum).append("</param>"));
	}

	public boolean setConfigParam(String nodeAddress, int paramNum, int size, Integer value) {
		return submitSimpleRequest("SetConfigParam", new StringBuffer().append("<node>").append(nodeAddress)
				.append("</node><param>").append(paramNum).append("</param><size>").append(size).append("</size><value>")
				.append(value).append("</value>"));
	}
}
