package com.telrenix.common.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import nanoxml.XMLElement;

/**
 * A date and time of the controller or of this computer: the NTP time (seconds since 1900 in
 * the wall-clock time of its own zone, offset and daylight saving included), the time zone
 * offset in seconds, daylight saving, and the location with its sunrise and sunset (wall-clock
 * too). The controller sends it as
 * <pre>
 * &lt;DT&gt;&lt;NTP&gt;..&lt;/NTP&gt;&lt;TMZOffset&gt;-18000&lt;/TMZOffset&gt;&lt;DST&gt;true&lt;/DST&gt;&lt;Lat&gt;..&lt;/Lat&gt;&lt;Long&gt;..&lt;/Long&gt;
 *   &lt;Sunrise&gt;..&lt;/Sunrise&gt;&lt;Sunset&gt;..&lt;/Sunset&gt;&lt;IsMilitary&gt;false&lt;/IsMilitary&gt;&lt;/DT&gt;
 * </pre>
 */
public class DateTime {

	/**
	 * Seconds from 1900 to 1970.
	 */
	public static final long NTP_UNIX_OFFSET = 2208988800L;

	/**
	 * Static: the last IsMilitary read or setMilitary call applies to every DateTime.
	 */
	private static boolean military = false;

	/**
	 * Wall-clock seconds since 1900, not UTC. format reads it back as UTC so the zone is not
	 * applied twice.
	 */
	public long ntp;
	/**
	 * In seconds, without daylight saving: -18000 for UTC-5.
	 */
	public double tmzOffset;
	public boolean isDST;
	public double latitude = 0.0;
	public double longitude = 0.0;
	public long sunrise_ntp = 0;
	public long sunset_ntp = 0;

	/**
	 * This computer's wall-clock time now (UTC, its offset and its daylight saving), with its
	 * own offset and daylight-saving flag.
	 */
	public DateTime() {
		long now = System.currentTimeMillis();
		TimeZone tz = TimeZone.getDefault();
		// getOffset includes daylight saving. Example: 12:00 UTC in UTC-5 during daylight saving
		// gives -14400000 ms, so ntp holds 08:00.
		ntp = (now + tz.getOffset(now)) / 1000 + NTP_UNIX_OFFSET;
		// The raw offset only; daylight saving goes in isDST.
		tmzOffset = tz.getRawOffset() / 1000;
		isDST = tz.inDaylightTime(new Date(now));
	}

	/**
	 * The controller's time, from its reply.
	 */
	public DateTime(String body) {
		update(body);
	}

	/**
	 * A copy of zone, at the NTP time ntp: the same offset, daylight saving and place.
	 */
	public static DateTime FromNTP(long ntp, DateTime zone) {
		// The computer's time it starts from is replaced by ntp; the sunrise and sunset stay 0.
		DateTime d = new DateTime();
		d.tmzOffset = zone.tmzOffset;
		d.isDST = zone.isDST;
		d.latitude = zone.latitude;
		d.longitude = zone.longitude;
		d.ntp = ntp;
		return d;
	}

	public void update(long ntp) {
		this.ntp = ntp;
	}

	/**
	 * Takes the values the reply holds; a value it lacks stays as it was.
	 */
	public void update(String body) {
		XMLElement e = new XMLElement();
		e.parseString(body);
		for (Object o : e.getChildren()) {
			XMLElement c = (XMLElement) o;
			String tag = c.getTagName();
			// Text that does not parse as a number throws NumberFormatException, after the earlier
			// values of the reply have been taken.
			String text = c.getContents().trim();
			if (tag.equals("NTP"))
				ntp = Long.parseLong(text);
			else if (tag.equals("TMZOffset"))
				tmzOffset = Double.parseDouble(text);
			else if (tag.equals("DST"))
				isDST = text.equalsIgnoreCase("true");
			else if (tag.equals("Lat"))
				latitude = Double.parseDouble(text);
			else if (tag.equals("Long"))
				longitude = Double.parseDouble(text);
			else if (tag.equals("Sunrise"))
				sunrise_ntp = Long.parseLong(text);
			else if (tag.equals("Sunset"))
				sunset_ntp = Long.parseLong(text);
			else if (tag.equals("IsMilitary"))
				military = text.equalsIgnoreCase("true");
		}
	}

	/**
	 * The 24-hour clock, as the controller keeps it.
	 */
	public static boolean isMilitary() {
		return military;
	}

	public static void setMilitary(boolean isMilitary) {
		military = isMilitary;
	}

	/**
	 * The wall-clock time that ntp holds.
	 */
	private String format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Subtracting NTP_UNIX_OFFSET gives Unix seconds, and times 1000 the milliseconds Date
		// takes.
		return f.format(new Date((ntp - NTP_UNIX_OFFSET) * 1000));
	}

	/**
	 * The time of day, on the 24-hour clock when it is set: "1:05:09 PM" or "13:05:09".
	 */
	public String toLongTimeString() {
		return format(military ? "HH:mm:ss" : "h:mm:ss a");
	}

	/**
	 * The date and the time of day, for example "Sat 2026/12/12 1:05:09 PM".
	 */
	@Override
	public String toString() {
		return format("EEE yyyy/MM/dd ") + toLongTimeString();
	}

	/**
	 * Year first, 24-hour clock, for example "2026/12/12 13:05:09".
	 */
	public String toLongInternationalDateTimeString() {
		return format("yyyy/MM/dd HH:mm:ss");
	}
}
