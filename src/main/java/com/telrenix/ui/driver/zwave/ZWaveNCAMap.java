package com.telrenix.ui.driver.zwave;

/**
 * The catalog names the Z-Wave views would show for their values; the views of this console show
 * the values through the driver's labels, so it holds none.
 */
public class ZWaveNCAMap {
}
