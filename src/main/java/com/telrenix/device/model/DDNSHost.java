package com.telrenix.device.model;

import java.util.Map;

import com.telrenix.common.UDUtil;

/**
 * A dynamic DNS host name and the identity (address) it stands for:
 * &lt;DDNSHost&gt;&lt;host&gt;..&lt;/host&gt;&lt;ip&gt;..&lt;/ip&gt;&lt;/DDNSHost&gt;.
 */
public class DDNSHost {

	public String host = null;
	public String ip = null;

	public DDNSHost() {
	}

	public DDNSHost(String body) {
		// A missing host or ip stays null.
		Map<String, String> v = UDUtil.childValues(body);
		host = v.get("host");
		ip = v.get("ip");
	}

	public StringBuffer toUDML() {
		// No enclosing DDNSHost element; the ip element is left out when ip is null.
		StringBuffer s = new StringBuffer("<host>").append(host).append("</host>");
		if (ip != null)
			s.append("<ip>").append(ip).append("</ip>");
		return s;
	}
}
