package com.telrenix.ui.d2d;

import java.util.List;
import java.util.Vector;

/**
 * Builds the value lists of the catalog. A value n is written as n * 10^prec; with step 0 the
 * list goes from min to max in steps of sub / 10^prec. Both ends are in the list.
 */
public class UDTriggerUtil {

	@SuppressWarnings("rawtypes")
	public static void addRange(List v, String cmd, String category, int min, int max, int step, int sub, int prec,
			String uom, String label) {
		addRange(v, cmd, category, min, max, step, sub, prec, 0, uom, label);
	}

	/**
	 * end is added to max * 10^prec as the last value: -1 leaves max out, for a range the next
	 * one goes on from.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void addRange(List v, String cmd, String category, int min, int max, int step, int sub, int prec,
			int end, String uom, String label) {
		// prec 2 gives scale 100.
		long scale = (long) Math.pow(10, prec);
		// With step 0 the increment is sub, raised to at least 1 so the loop always ends. min 0,
		// max 1, step 0, sub 25, prec 2 gives 0, 25, 50, 75, 100.
		long inc = step != 0 ? step * scale : Math.max(sub, 1);
		// With end -1 the bound becomes max * scale - 1. In the example above that drops 100, and
		// with step 1 at prec 2 it drops max itself. The ints are widened by the long scale, so
		// min * scale doesn't overflow int.
		for (long value = min * scale; value <= max * scale + end; value += inc) {
			// With a step the shown value is the whole number value / scale. With step 0 it has
			// prec decimals in the default locale's format, e.g. 25 at prec 2 shows 0.25.
			String shown = step != 0 ? Long.toString(value / scale)
					: String.format("%." + prec + "f", value / (double) scale); //$NON-NLS-1$ //$NON-NLS-2$
			// trim drops the trailing space left by an empty uom.
			String name = (label == null ? "" : label + " ") + shown + " " + uom; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// What gets written is the scaled integer, e.g. 72 °F at prec 2 is "7200".
			v.add(NCAEntry.create(name.trim(), cmd, Long.toString(value), category));
		}
	}

	public static void addRange(Vector<NCAEntry> v, String cmd, int min, int max, int step, int sub, int prec, String uom) {
		addRange(v, cmd, null, min, max, step, sub, prec, uom, null);
	}

	/**
	 * The list of addRange; the module's electricity values are built with it.
	 */
	public static void addRangeF(Vector<NCAEntry> v, String cmd, int min, int max, int step, int sub, int prec, String uom) {
		addRange(v, cmd, null, min, max, step, sub, prec, uom, null);
	}

	/**
	 * Whole degrees, -40 to 140 °F for unit type 0 and -40 to 60 °C otherwise, written in
	 * hundredths.
	 */
	@SuppressWarnings("rawtypes")
	public static void addTempList(List v, int unitType, String cmd, String category, String label) {
		// °F gives 181 entries, -4000 to 14000. °C gives 101 entries, -4000 to 6000.
		addRange(v, cmd, category, -40, unitType == 0 ? 140 : 60, 1, 0, 2, unitType == 0 ? "\u00b0F" : "\u00b0C", label); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The climate module's list, written as the climate values are, in ten-thousandths.
	 */
	public static void addTempList(Vector<NCAEntry> v, int unitType, String cmd) {
		// At prec 4, 72 °F is written "720000".
		addRange(v, cmd, null, -40, unitType == 0 ? 140 : 60, 1, 0, 4, unitType == 0 ? "\u00b0F" : "\u00b0C", null); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
