package com.telrenix.common.util;

/**
 * Unit conversions of the climate values.
 */
public class Science {

	/**
	 * Degrees Celsius to degrees Fahrenheit, rounded.
	 */
	public static int toFahrenheit(int celsius) {
		// celsius * 9 is exact in int before the float division: 21 gives 69.8, rounded to 70.
		return Math.round(celsius * 9 / 5f + 32);
	}

	/**
	 * Inches of mercury to millibars, rounded.
	 */
	public static int toMillibar(int inchesOfMercury) {
		// 30 gives 1015.917, rounded to 1016.
		return (int) Math.round(inchesOfMercury * 33.8639);
	}
}
