package com.telrenix.common.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date and time of the controller or of this computer.
 */
public class DateTime {

	private final Date date;

	/**
	 * This computer's current local time.
	 */
	public DateTime() {
		date = new Date();
	}

	/**
	 * Year first, 24-hour clock, for example "2026/12/12 13:05:09".
	 */
	public String toLongInternationalDateTimeString() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
	}
}
