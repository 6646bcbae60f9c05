/*
 * Builds the trigger catalog for EM3 energy-monitor nodes and picks which of its entries applies
 * to a given node. The constructor first registers a category for each property under four catalog
 * types. It then fills one local vector per type through UDTriggerUtil, copies each vector into a
 * UDTriggerCatalogEntry together with the inherited stdStatusOps, and stores the entry with
 * addCatalogEntry. At lookup time getCatalogEntry turns a node into a catalog-type key through
 * getCatalogMapKeyString, which reads the node's EM3DeviceInfo entry, and then fetches the entry
 * stored under that key.
 */
package com.telrenix.ui.driver.udi.em3;

import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.elec.EMonConstants;
import com.telrenix.device.model.em3.EM3DeviceInfo;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.d2d.NCAEntry;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.d2d.UDTriggerUtil;

import java.util.Arrays;
import java.util.Vector;

//
//	node (*) catalog entries
//		(1) MAIN - main -> status:STATUS
//		(2) MAIN - main -> status:TOTAL_POWER
//		(3) CHANNEL - channels -> status:STATUS
//		(4) CHANNEL - channels -> status:TOTAL_POWER
//		(5) CHANNEL - channels -> status:CURR_VOLTAGE
//		(6) CHANNEL - channels -> status:CURR_CURRENT
//		(7) CHANNEL - channels -> status:POWER_FACTOR
//      (8) TEMPERATURE - temp sensors -> status:STATUS
//      (9) PULSE_COUNTER - pulse counters -> status:STATUS
//	
public class EM3TriggerCatalog extends UDTriggerCatalog {
	/**
	 * These are instance fields, not static, yet the constructor can read them because field
	 * initializers run before its body. The catalog-type strings are the keys for both
	 * addCatalogEntry and the lookup in getCatalogMapKeyString, so they must stay in step.
	 */
	final String CAT_PFX = "EM3.";
	final String mainCatalogType = CAT_PFX + "MAINS";
	final String channelCatalogType = CAT_PFX + "CHS";
	final String tempCatalogType = CAT_PFX + "TEMP";
	final String pulseCatalogType = CAT_PFX + "PULSE";
	/**
	 * Category names passed to NCAEntry.addCategoryMap and to each value entry of the matching
	 * catalog type.
	 */
	final String mainCategory = "EM3Mn";
	final String channelCategory = "EM3Ch";
	final String tempCategory = "EM3Tp";
	final String pulseCategory = "EM3Pu";
	
	EM3TriggerCatalog() {
				
		UDTriggerCatalogEntry mainEntry = new UDTriggerCatalogEntry();
		UDTriggerCatalogEntry channelEntry = new UDTriggerCatalogEntry();
		UDTriggerCatalogEntry tempEntry = new UDTriggerCatalogEntry();
		UDTriggerCatalogEntry pulseEntry = new UDTriggerCatalogEntry();

		// mainStatuses feeds only the main entry's actionValues; the channel, temperature and
		// pulse entries get status values but no action values.
		Vector mainLocal = new Vector();
		Vector mainStatuses = new Vector();
		Vector chsLocal = new Vector();
		Vector tempLocal = new Vector();
		Vector pulseLocal = new Vector();

		// Category mappings go through a static NCAEntry method, so each construction of this
		// catalog registers them again for its catalog types.
		NCAEntry.addCategoryMap(mainCatalogType, EMonConstants.STATUS, mainCategory);
		NCAEntry.addCategoryMap(mainCatalogType, EMonConstants.TOTAL_POWER, mainCategory);
		
		mainStatuses.add(NCAEntry.create(UDDriversNLS.getString("QUERY"), EMonConstants.STATUS, null, mainCategory));
		
		// The two STATUS calls meet at 500 (1 to 500, then 500 to 10000) and differ in the
		// argument that follows, 1 then 100.
		UDTriggerUtil.addRange(mainLocal, EMonConstants.STATUS, mainCategory, 1, 500, 1, 0,	2, UDDriversNLS.getString("WATTS"),	UDDriversNLS.getString("CURR_USAGE"));
		UDTriggerUtil.addRange(mainLocal, EMonConstants.STATUS, mainCategory, 500, 10000, 100, 0,	2, UDDriversNLS.getString("WATTS"),	UDDriversNLS.getString("CURR_USAGE"));
		
		UDTriggerUtil.addRange(mainLocal, EMonConstants.TOTAL_POWER, mainCategory, 0, 50, 1, 0,	2, UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER"));
		UDTriggerUtil.addRange(mainLocal, EMonConstants.TOTAL_POWER, mainCategory, 50, 500, 10, 0, 2, UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER"));
		UDTriggerUtil.addRange(mainLocal, EMonConstants.TOTAL_POWER, mainCategory, 500, 20000, 100, 0, 2, UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER"));
		
		NCAEntry.addCategoryMap(channelCatalogType, EMonConstants.STATUS, channelCategory);
		NCAEntry.addCategoryMap(channelCatalogType, EMonConstants.TOTAL_POWER, channelCategory);
		NCAEntry.addCategoryMap(channelCatalogType, EMonConstants.CURR_VOLTAGE, channelCategory);
		NCAEntry.addCategoryMap(channelCatalogType, EMonConstants.CURR_CURRENT, channelCategory);
		NCAEntry.addCategoryMap(channelCatalogType, EMonConstants.POWER_FACTOR, channelCategory);
		
		UDTriggerUtil.addRange(chsLocal, EMonConstants.STATUS, channelCategory, 1, 500, 1, 0,	2, UDDriversNLS.getString("WATTS"),	UDDriversNLS.getString("CURR_USAGE"));
		// Same as the main STATUS pair except that this upper call passes 200 where the main one
		// passes 100.
		UDTriggerUtil.addRange(chsLocal, EMonConstants.STATUS, channelCategory, 500, 10000, 200, 0,	2, UDDriversNLS.getString("WATTS"),	UDDriversNLS.getString("CURR_USAGE"));
		
		UDTriggerUtil.addRange(chsLocal, EMonConstants.TOTAL_POWER, channelCategory, 0, 50, 1, 0,	2, UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER"));
		UDTriggerUtil.addRange(chsLocal, EMonConstants.TOTAL_POWER, channelCategory, 50, 500, 10, 0, 2, UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER"));
		UDTriggerUtil.addRange(chsLocal, EMonConstants.TOTAL_POWER, channelCategory, 500, 20000, 100, 0, 2, UDDriversNLS.getString("KWH"), UDDriversNLS.getString("TOTAL_POWER"));
		
		UDTriggerUtil.addRange(chsLocal, EMonConstants.CURR_VOLTAGE, channelCategory, 0, 500, 10, 0, 2, UDDriversNLS.getString("VOLTS"), UDDriversNLS.getString("CURR_VOLTAGE"));
		UDTriggerUtil.addRange(chsLocal, EMonConstants.CURR_CURRENT, channelCategory, 0, 50, 1, 0, 2, UDDriversNLS.getString("AMPS"), UDDriversNLS.getString("CURR_CURRENT"));
		UDTriggerUtil.addRange(chsLocal, EMonConstants.CURR_CURRENT, channelCategory, 50, 500, 10, 0, 2, UDDriversNLS.getString("AMPS"), UDDriversNLS.getString("CURR_CURRENT"));
		
		// Power factor is the only call here whose third numeric argument is 0 and whose fourth is
		// 2 rather than 0; like the pulse counter, its unit is a single space.
		UDTriggerUtil.addRange(chsLocal, EMonConstants.POWER_FACTOR, channelCategory, 0, 1, 0, 2, 2, " ", UDDriversNLS.getString("POWER_FACTOR"));

		// toArray fills the sized NCAEntry array it is given, so an element of any other type
		// would throw ArrayStoreException here rather than at the cast.
		NCAEntry mainValues[] = (NCAEntry[])mainLocal.toArray(new NCAEntry[mainLocal.size()]);
		NCAEntry mainActionValues[] = (NCAEntry[])mainStatuses.toArray(new NCAEntry[mainStatuses.size()]);
		
		mainEntry.statusOps.addAll(Arrays.asList(stdStatusOps));
		mainEntry.statusValues.addAll(Arrays.asList(mainValues));
		mainEntry.actionValues.addAll(Arrays.asList(mainActionValues));
		addCatalogEntry(mainCatalogType, mainEntry);
		
		NCAEntry channelValues[] = (NCAEntry[])chsLocal.toArray(new NCAEntry[chsLocal.size()]);
		
		channelEntry.statusOps.addAll(Arrays.asList(stdStatusOps));
		channelEntry.statusValues.addAll(Arrays.asList(channelValues));
		addCatalogEntry(channelCatalogType, channelEntry);

		NCAEntry.addCategoryMap(tempCatalogType, EMonConstants.STATUS, tempCategory);		
		// Temperature values come from addTempList instead of addRange, called with 0 and the TEMP
		// label.
		UDTriggerUtil.addTempList(tempLocal, 0, EMonConstants.STATUS, tempCategory, UDDriversNLS.getString("TEMP"));

		NCAEntry.addCategoryMap(pulseCatalogType, EMonConstants.STATUS, pulseCategory);		
		UDTriggerUtil.addRange(pulseLocal, EMonConstants.STATUS, pulseCategory, 0, 20000, 5, 0,	0, " ",	UDDriversNLS.getString("PULSE_COUNT"));
		
		NCAEntry tempValues[] = (NCAEntry[])tempLocal.toArray(new NCAEntry[tempLocal.size()]);
		tempEntry.statusOps.addAll(Arrays.asList(stdStatusOps));
		tempEntry.statusValues.addAll(Arrays.asList(tempValues));
		addCatalogEntry(tempCatalogType, tempEntry);

		NCAEntry pulseValues[] = (NCAEntry[])pulseLocal.toArray(new NCAEntry[pulseLocal.size()]);
		pulseEntry.statusOps.addAll(Arrays.asList(stdStatusOps));
		pulseEntry.statusValues.addAll(Arrays.asList(pulseValues));
		addCatalogEntry(pulseCatalogType, pulseEntry);
	}
	/**
	 * look-up catalogEntry for the provided node
	 */
	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node) {
		// Delegates with type 1; the two-argument override below never reads type, so every type
		// yields the same entry.
		return getCatalogEntry(node, 1);
	}

	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode node, int type) {
		// A null node yields null before it can reach getCatalogMapKeyString and
		// EM3DeviceInfo.getEntry.
		if (node == null) return null;
		String catStr = getCatalogMapKeyString(node);
		return getCatalogEntry(catStr);
	}

	@Override
	public String getCatalogMapKeyString(UDNode node) {
		// Returns null when the node has no EM3 device info or matches none of the four kinds.
		EM3DeviceInfo.Entry deviceInfo = EM3DeviceInfo.getEntry(node);
		if (deviceInfo == null) return null;
		// Order matters: a channel that is not the main channel takes the main catalog type here.
		// Only a main channel reaches the isChannel branch and gets the channel catalog with its
		// voltage, current and power-factor values.
		if (deviceInfo.isMain() || (deviceInfo.isChannel() && !deviceInfo.isMainChannel()))  {
			return mainCatalogType;
		} else if (deviceInfo.isChannel()) {
			return channelCatalogType;
		} else if (deviceInfo.isTempSensor()) {
			return tempCatalogType;
		} else if (deviceInfo.isPulseCounter()) {
			return pulseCatalogType;
		} else return null;
	}

}
