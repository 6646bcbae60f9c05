package com.telrenix.device.model;

import com.telrenix.common.UDUtil;

/**
 * The space of the controller's file system in bytes (GetFSStat):
 * &lt;FSStat&gt;&lt;total&gt;..&lt;/total&gt;&lt;free&gt;..&lt;/free&gt;&lt;/FSStat&gt;. All 0 when unknown.
 */
public class FileSystemStat {

	public long total = 0;
	public long free = 0;

	public FileSystemStat() {
	}

	public FileSystemStat(String body) {
		java.util.Map<String, String> v = UDUtil.childValues(body);
		// Both total and free must be present and numeric or this throws; a blank reply does not
		// give 0.
		total = Long.parseLong(v.get("total").trim());
		free = Long.parseLong(v.get("free").trim());
	}
}
