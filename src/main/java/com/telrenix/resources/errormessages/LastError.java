package com.telrenix.resources.errormessages;

import java.util.Map;

import com.telrenix.common.UDUtil;

/**
 * The controller's last error (GetLastError):
 * &lt;LastError&gt;&lt;code&gt;-251006&lt;/code&gt;&lt;param1&gt;..&lt;/param1&gt;&lt;/LastError&gt;.
 */
public class LastError {

	public static class Error {
		public int code;
		public String param1;
	}

	public final Error error = new Error();

	public LastError(String body) {
		Map<String, String> v = UDUtil.childValues(body);
		error.code = Integer.parseInt(v.get("code").trim());
		error.param1 = v.get("param1");
	}
}
