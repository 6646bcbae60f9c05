package com.telrenix.ui.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import com.telrenix.common.datetime.DateTime;
import com.telrenix.dialog.UDDialog;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDLabel;

/**
 * Edits a date and a time of day, as the controller's clock shows them.
 */
public class ScheduleAndTimeConfiguratorDialog extends UDDialog {

	private static final long serialVersionUID = 1L;

	private final JSpinner date = new JSpinner(new SpinnerDateModel());
	private final JSpinner time = new JSpinner(new SpinnerDateModel());
	/**
	 * getDateTime before refreshFromDateTime uses this default DateTime as the zone.
	 */
	private DateTime zone = new DateTime();

	/**
	 * isClock: the date and time of the clock, else those of a schedule.
	 */
	public ScheduleAndTimeConfiguratorDialog(boolean isClock) {
		super(isClock ? NLS.ADJUST_DATE_TIME : NLS.SCHEDULE_CONFIGURATOR);
		setModal(true);
		addKeyHandlers();
		date.setEditor(new JSpinner.DateEditor(date, "yyyy/MM/dd"));
		time.setEditor(new JSpinner.DateEditor(time, "HH:mm:ss"));
		// Both spinners format in UTC. The fields shown are then the UTC fields of the Date, which
		// refreshFromDateTime builds from the zone's local time.
		utc(date);
		utc(time);
		body.add(new UDLabel("Date", true));
		body.add(date);
		body.add(new UDLabel("Time", true));
		body.add(time);
	}

	private static void utc(JSpinner s) {
		((JSpinner.DateEditor) s.getEditor()).getFormat().setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * The wall-clock time of dt in its own zone.
	 */
	public void refreshFromDateTime(DateTime dt) {
		zone = dt;
		// ntp minus NTP_UNIX_OFFSET gives seconds from the Unix epoch, and times 1000 gives the
		// milliseconds Date takes. No zone offset is applied, so the UTC fields read as the zone's
		// wall clock.
		Date wall = new Date((dt.ntp - DateTime.NTP_UNIX_OFFSET) * 1000);
		date.setValue(wall);
		time.setValue(wall);
	}

	/**
	 * The edited date and time in the zone given to refreshFromDateTime; without withDate, the
	 * date stays that zone's current date. itemType is the kind of schedule item the time is for.
	 */
	public DateTime getDateTime(boolean withDate, short itemType) {
		// UTC, like the spinners' format, so the fields read back are the ones shown.
		Calendar d = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Without withDate only the date part is used, taken from the time last given to
		// refreshFromDateTime.
		d.setTime(withDate ? (Date) date.getValue() : new Date((zone.ntp - DateTime.NTP_UNIX_OFFSET) * 1000));
		Calendar t = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		t.setTime((Date) time.getValue());
		// Only hours, minutes and seconds come from the time spinner. Whatever time of day d held
		// is replaced.
		d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		d.set(Calendar.SECOND, t.get(Calendar.SECOND));
		// The reverse of refreshFromDateTime: milliseconds / 1000 plus NTP_UNIX_OFFSET. The
		// milliseconds are dropped by the division.
		return DateTime.FromNTP(d.getTimeInMillis() / 1000 + DateTime.NTP_UNIX_OFFSET, zone);
	}

	@Override
	public boolean ok() {
		// The dialog accepts any value.
		return true;
	}
}
