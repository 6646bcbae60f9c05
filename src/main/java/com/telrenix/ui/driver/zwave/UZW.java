/*
 * Groups the per-device Z-Wave helpers for one product driver, passing this object to each helper
 * so the helpers can reach one another through its public fields, and offers static debug printing
 * gated by debugLevel.
 */
package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDNode;
import com.telrenix.upnp.UDProxyDevice;

import java.util.Map;
import java.util.TreeMap;

public class UZW {
	/**
	 * Stays at 0, so printf and println print nothing.
	 */
	private static int debugLevel = 0;
	Map<String, String> typeMap = new TreeMap<String, String>();

	public final ZWaveDeviceInfo devInfo;
	public final ZWaveNodeType nodeType ;
	public final ZWaveValues values;
	public final ZWaveProductDriver driver;
	public final ZWaveWebServiceProcessor webServiceProcessor;
	public final ZWaveActionValue actionValue;
	public ZWaveTriggerCatalog triggerCat;
	public final ZWaveTriggerCatalogBuilder triggerCatBuilder;
	public final ZWaveNCAMap locationViewNCAMap;
	public final ZWavePropertiesDialogManager propertiesDialogMgr;
	public final ZWaveGeneralStatusDialog generalStatusDialog;

	static Boolean syncObj = false;

	public static void printf(String format, Object ... args) {
		if(debugLevel < 1) {
			return;
		}

		System.out.printf("[ZWDBG] " + format, args);
	}

	public static void println(String msg) {
		if(debugLevel < 1) {
			return;
		}

		msg = (msg == null)? "null": msg;
		System.out.printf("[ZWDBG] %s\n", msg);
	}

	/**
	 * Helpers are built in field order and each receives this before the constructor ends. A
	 * helper that reads a field during its own construction therefore sees null for fields
	 * assigned later; for example, nodeType is created while values is still null.
	 */
	public UZW(ZWaveProductDriver driver, UDProxyDevice pd) {
		this.driver = driver;
		this.devInfo = new ZWaveDeviceInfo();
		this.nodeType = new ZWaveNodeType(this, pd);
		this.values = new ZWaveValues(this);
		this.webServiceProcessor = new ZWaveWebServiceProcessor(this);
		this.actionValue = new ZWaveActionValue(this);
		// triggerCat is the one non-final helper field and starts null; nothing in this class
		// assigns it.
		this.triggerCat = null;
		this.triggerCatBuilder = new ZWaveTriggerCatalogBuilder(this);
		this.locationViewNCAMap = new ZWaveNCAMap();
		this.propertiesDialogMgr = new ZWavePropertiesDialogManager(this);
		this.generalStatusDialog = new ZWaveGeneralStatusDialog(this);
	}

	/**
	 * Returns the node's stored custom type and computes it only when absent. The result stays
	 * null when initCustomNodeType returns early, for a family other than "4" or a missing device
	 * type.
	 */
	public String getCustomNodeType(UDNode n){
		String customType = n.getCustomType();
		if(customType != null) {
			return customType;
		} else {
			this.devInfo.initCustomNodeType(n);
			return n.getCustomType();
		}
	}
}
