package com.telrenix.device.model;

import java.util.Map;

import com.telrenix.common.UDUtil;

/**
 * The controller's system and NTP options (GetSystemOptions), sent back whole by toDIML:
 * <pre>
 * &lt;SystemOptions&gt;&lt;HTMLRole&gt;1&lt;/HTMLRole&gt;&lt;CompactEmail&gt;false&lt;/CompactEmail&gt;
 *   &lt;QueryOnInit&gt;true&lt;/QueryOnInit&gt;&lt;WaitBusyReading&gt;false&lt;/WaitBusyReading&gt;
 *   &lt;CatchUpSchedules&gt;false&lt;/CatchUpSchedules&gt;&lt;GracePeriod&gt;60&lt;/GracePeriod&gt;
 *   &lt;NTPEnabled&gt;true&lt;/NTPEnabled&gt;&lt;NTPActive&gt;true&lt;/NTPActive&gt;&lt;NTPHost&gt;..&lt;/NTPHost&gt;
 *   &lt;NTPInterval&gt;86400&lt;/NTPInterval&gt;&lt;/SystemOptions&gt;
 * </pre>
 * The grace period and the NTP interval are in seconds. Options made for the NTP part or the
 * system part alone write only that part.
 */
public class SystemOptions {

	public int htmlRole;
	public boolean compactEmail;
	public boolean queryOnInit;
	public boolean waitBusy;
	public boolean programCatchUp;
	public int programGracePeriod;
	public boolean ntpEnabled;
	public boolean isNTPActive;
	public int ntpCheckInterval;
	public String ntpHost;
	/**
	 * Which parts toDIML writes. Each one-part constructor clears the other, and the parsing
	 * constructor keeps both.
	 */
	private boolean ntpPart = true;
	private boolean systemPart = true;

	/**
	 * The NTP options alone, the interval in seconds.
	 */
	public SystemOptions(String ntpHost, int ntpCheckInterval, boolean ntpEnabled) {
		this.ntpHost = ntpHost;
		this.ntpCheckInterval = ntpCheckInterval;
		this.ntpEnabled = ntpEnabled;
		// The system fields stay at their defaults and are not written.
		systemPart = false;
	}

	/**
	 * The system options; config is not used. The grace period is in seconds, htmlRole counts
	 * from 1.
	 */
	public SystemOptions(String config, boolean compactEmail, boolean queryOnInit, boolean waitBusy,
			boolean programCatchUp, int programGracePeriod, int htmlRole) {
		this.compactEmail = compactEmail;
		this.queryOnInit = queryOnInit;
		this.waitBusy = waitBusy;
		this.programCatchUp = programCatchUp;
		this.programGracePeriod = programGracePeriod;
		this.htmlRole = htmlRole;
		// The NTP fields stay at their defaults and are not written, ntpHost included.
		ntpPart = false;
	}

	public SystemOptions(String body) {
		Map<String, String> v = UDUtil.childValues(body);
		htmlRole = UDUtil.parseInteger(v.get("HTMLRole"), 0);
		// Only the exact lowercase "true" counts; anything else, absent included, is false.
		compactEmail = "true".equals(v.get("CompactEmail"));
		queryOnInit = "true".equals(v.get("QueryOnInit"));
		waitBusy = "true".equals(v.get("WaitBusyReading"));
		programCatchUp = "true".equals(v.get("CatchUpSchedules"));
		programGracePeriod = UDUtil.parseInteger(v.get("GracePeriod"), 0);
		ntpEnabled = "true".equals(v.get("NTPEnabled"));
		isNTPActive = "true".equals(v.get("NTPActive"));
		// -1 when absent or not a number, where the integers above default to 0.
		ntpCheckInterval = UDUtil.parseInteger(v.get("NTPInterval"), -1);
		ntpHost = v.get("NTPHost");
	}

	public StringBuffer toDIML() {
		// Child elements only, with no enclosing SystemOptions element.
		StringBuffer s = new StringBuffer();
		if (systemPart) {
			s.append("<HTMLRole>").append(htmlRole).append("</HTMLRole>");
			s.append("<CompactEmail>").append(compactEmail).append("</CompactEmail>");
			s.append("<QueryOnInit>").append(queryOnInit).append("</QueryOnInit>");
			s.append("<WaitBusyReading>").append(waitBusy).append("</WaitBusyReading>");
			s.append("<CatchUpSchedules>").append(programCatchUp).append("</CatchUpSchedules>");
			s.append("<GracePeriod>").append(programGracePeriod).append("</GracePeriod>");
		}
		if (ntpPart) {
			// isNTPActive is read from the controller but never written back.
			s.append("<NTPEnabled>").append(ntpEnabled).append("</NTPEnabled>");
			// A null host is written as an empty element.
			s.append("<NTPHost>").append(ntpHost == null ? "" : ntpHost).append("</NTPHost>");
			s.append("<NTPInterval>").append(ntpCheckInterval).append("</NTPInterval>");
		}
		return s;
	}
}
