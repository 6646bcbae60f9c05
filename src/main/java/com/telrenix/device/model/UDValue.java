package com.telrenix.device.model;

/**
 * A value with its unit, such as a temperature.
 */
public class UDValue {

	public final String value;
	public final String unit;

	public UDValue(String value, String unit) {
		this.value = value;
		this.unit = unit;
	}

	@Override
	public String toString() {
		// A null unit prints the value alone: "21.5", not "21.5 null".
		return unit == null ? value : value + " " + unit;
	}
}
