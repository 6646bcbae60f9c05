package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;

/**
 * Shows a Z-Wave node's value with its unit: the unit of measure and precision of the control
 * come from the node's information, else from the trigger catalog builder's tables.
 */
public class ZWaveActionValue {
	private final UZW uzw;

	public static class Formatted {
		public final String fmtVal;
		public final String uom;
		public final String fmtValUom;

		Formatted(String fmtVal, String uom, String fmtValUom) {
			this.fmtVal = fmtVal;
			this.uom = uom;
			this.fmtValUom = fmtValUom;
		}
	}

	public ZWaveActionValue(UZW uzw) {
		this.uzw = uzw;
	}

	/**
	 * value as the controller sends it, an integer scaled by the control's precision; a value
	 * that is no integer is shown as it is.
	 */
	public Formatted formatValue(UDNode node, String control, String value) {
		String nca = uzw.triggerCatBuilder.appendCtlUom(control, node);
		// The unit is the text between UOM=" and " PREC in the catalog fragment. Both markers must
		// be there or substring throws.
		String uom = nca.substring(nca.indexOf("UOM=\"") + 5, nca.indexOf("\" PREC"));
		ZWaveNodeInfo info = uzw.values.getNodeInfo(node.address);
		if (info != null)
			for (ZWaveNodeInfoEntry e : info.getEntries())
				if (e.dcName.equals(control))
					uom = e.uom;
		String shown = value;
		try {
			int prec = uzw.triggerCatBuilder.getNcaPrec(nca);
			long raw = Long.parseLong(value);
			// For example, raw 725 with prec 1 gives "72.5", and with prec 0 gives "725".
			shown = prec > 0 ? String.format("%." + prec + "f", raw / Math.pow(10, prec)) : Long.toString(raw);
			// The on/off unit shows OFF for 0 and ON for any other integer, whatever the
			// precision.
			if (uom.equals(ZWaveType.Uom.OFF_0_ON_100))
				shown = UDDriversNLS.getString(raw == 0 ? "OFF" : "ON");
		} catch (NumberFormatException e) {
		}
		String key = "UD_UOM_" + uom + "_SYM";
		String symbol = UDDriversNLS.getString(key);
		// getString returns the key when no symbol is defined. Only Fahrenheit and Celsius then
		// fall back to a symbol.
		if (symbol.equals(key))
			symbol = uom.equals(ZWaveType.Uom.FAHRENHEIT) ? "\u00b0F" : uom.equals(ZWaveType.Uom.CELSIUS) ? "\u00b0C" : "";
		// Without a symbol, fmtValUom is just the value.
		return new Formatted(shown, uom, symbol.isEmpty() ? shown : shown + " " + symbol);
	}
}
