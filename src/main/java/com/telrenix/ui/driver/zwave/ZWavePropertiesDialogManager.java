package com.telrenix.ui.driver.zwave;

/**
 * The Z-Wave driver's manager of node property dialogs, which it registers with the product
 * driver base. Z-Wave nodes have no device properties here (getPropertyFactory gives none), so it
 * opens none.
 */
public class ZWavePropertiesDialogManager {
	/**
	 * Keeps nothing of uzw, since there are no dialogs to open.
	 */
	public ZWavePropertiesDialogManager(UZW uzw) {
	}
}
