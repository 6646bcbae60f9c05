/*
 * Builds the trigger catalog for two RCS node kinds, a thermostat and a load control. For each
 * kind the constructor maps every property it uses to a category, collects status values (tested
 * by conditions) and action values into lists, copies them with the base class's stdStatusOps into
 * a UDTriggerCatalogEntry and stores it under the kind's key. Lookup forms the key as RCS. plus
 * the node's typeReadable, so type 05.09 gets the thermostat entry.
 */
package com.telrenix.ui.driver.rcs;

import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.d2d.NCAEntry;
import com.telrenix.ui.d2d.UDTriggerCatalog;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;

import java.util.Arrays;
import java.util.Vector;

public class RCSTriggerCatalog extends UDTriggerCatalog {
	/**
	 * getCatalogMapKeyString writes the same prefix literally, so keys stored here and keys looked
	 * up only match while the two agree.
	 */
	final String CAT_PFX = "RCS.";

	final String loadControlCatalogType = CAT_PFX + "02.09";
	final String thermostatCatalogType = CAT_PFX + "05.09";

	RCSTriggerCatalog() {
		// Bounds in degrees: heat setpoints 40 to 109 and cool setpoints 44 to 113, 70 values
		// each; the temperature status runs from ods -64 to ode 191, 256 values.
		int hlowSp = 40;
		int hhighSp = 109;

		int clowSp = 44;
		int chighSp = 113;
		int ods = -64;
		int ode = 191;
		int odShift = 1;

		Vector<NCAEntry> thSv = new Vector<NCAEntry>();
		Vector<NCAEntry> thAv = new Vector<NCAEntry>();

		// Auto DR entries are shared by the thermostat and load control catalogs, each of which
		// maps ADRPST to its own category
		NCAEntry adrOff = NCAEntry.create(UDDriversNLS.getString("AUTO_DR_OFF"), "ADRPST", "0");
		NCAEntry adrAutoApply = NCAEntry.create(UDDriversNLS.getString("AUTO_DR_AUTO_APPLY"), "ADRPST", "1");

		String lstType, lstCat; {
			lstType="ST"; int j=0; lstCat = "RCST";
			// Every property the thermostat entry uses is mapped to category RCST under the
			// thermostat key before its entries are created.
			NCAEntry.addCategoryMap(thermostatCatalogType, lstType, lstCat);	
			NCAEntry.addCategoryMap(thermostatCatalogType, "CLIFS", lstCat);	
			NCAEntry.addCategoryMap(thermostatCatalogType, "CLIMD", lstCat);	
			NCAEntry.addCategoryMap(thermostatCatalogType, "CLISPH", lstCat);	
			NCAEntry.addCategoryMap(thermostatCatalogType, "CLISPC", lstCat);	
			NCAEntry.addCategoryMap(thermostatCatalogType, "ADRPST", lstCat);	

			thAv.add(NCAEntry.create(UDDriversNLS.getString("QUERY"),lstType,null,lstCat));

			NCAEntry[] modeNames = new NCAEntry[] {
					NCAEntry.create(UDDriversNLS.getString("FAN_AUTO"),   "CLIFS",  "0", lstCat)
					, NCAEntry.create(UDDriversNLS.getString("FAN_ON"),      "CLIFS",  "1", lstCat)					
					, NCAEntry.create(UDDriversNLS.getString("MODE_OFF"),  "CLIMD", "0", lstCat)
					, NCAEntry.create(UDDriversNLS.getString("MODE_HEAT"), "CLIMD", "1", lstCat)
					, NCAEntry.create(UDDriversNLS.getString("MODE_COOL"),  "CLIMD", "2", lstCat)
					, NCAEntry.create(UDDriversNLS.getString("MODE_AUTO"), "CLIMD", "3", lstCat)															
			};

			j = 0;
			while (j < modeNames.length) {
				thSv.add(modeNames[j]);
				thAv.add(modeNames[j]);								
				j++;
			}

			thAv.add(adrOff);
			thAv.add(adrAutoApply);	

			// Relative steps of 1 to 5 degrees, actions only: ++1 to ++5 and --1 to --5 on CLISPH,
			// then the same on CLISPC, 20 entries; labels read like 3° followed by the localized
			// text.
			int i = 1;
			int heatupmin = 5;
			char dl = '\u00B0';
			while (i <= heatupmin) {
				thAv.add(NCAEntry.create(String.format("%d%c %s",i,dl,UDDriversNLS.getString("HEAT_SP_UP")),
						"CLISPH",String.format("++%d",i),lstCat));
				++i;
			}

			i = 1;
			while (i <= heatupmin) {
				thAv.add(NCAEntry.create(String.format("%d%c %s",i,dl,UDDriversNLS.getString("HEAT_SP_DOWN")),
						"CLISPH",String.format("--%d",i),lstCat));
				++i;
			}				

			i = 1;

			int coolupmin = 5;
			while (i <= coolupmin) {
				thAv.add(NCAEntry.create(String.format("%d%c %s",i,dl,UDDriversNLS.getString("COOL_SP_UP")),"CLISPC",
						String.format("++%d",i),lstCat));
				++i;
			}

			i = 1;
			while (i <= coolupmin) {
				thAv.add(NCAEntry.create(String.format("%d%c %s",i,dl,UDDriversNLS.getString("COOL_SP_DOWN")),"CLISPC",
						String.format("--%d",i),lstCat));
				++i;
			}

			// With odShift at 1 both bounds stay as set, and the loop adds one ST status value per
			// whole degree, keyed by the number itself, for example -64.
			ods = ods * odShift;
			ode = ode * 1;

			while (ods <= ode) {
				String key = String.format("%d",ods);
				thSv.add(NCAEntry.create(String.format("%d%c (%s)",ods,dl,UDDriversNLS.getString("TEMP")),"ST",key,lstCat));
				++ods;
			}		

			// Absolute setpoints go into both lists; the multiply by odShift of 1 leaves hsp
			// unchanged, so keys step one degree from 40 to 109.
			int hsp = hlowSp;
			odShift = 1;
			while (hsp <= hhighSp) {
				hsp *= odShift;
				String key = String.format("%d",hsp);
				NCAEntry ncae = NCAEntry.create(String.format("%d%c (%s)",hsp,dl,UDDriversNLS.getString("HEAT_SP")),"CLISPH",key,lstCat);
				thSv.add(ncae);
				thAv.add(ncae);					
				hsp += odShift;

			}

			int csp = clowSp;
			while (csp <= chighSp) {
				String key = String.format("%d",csp);
				NCAEntry ncae = NCAEntry.create(String.format("%d%c (%s)",csp,dl,UDDriversNLS.getString("COOL_SP")),"CLISPC",key,lstCat);
				thSv.add(ncae);
				thAv.add(ncae);					
				csp += odShift;

			}			

			// The thermostat entry gets status ops, status values and action values but no control
			// ops or values.
			NCAEntry[] astatnv = thSv.toArray(new NCAEntry[thSv.size()]);
			NCAEntry[] astatav = thAv.toArray(new NCAEntry[thAv.size()]);
			UDTriggerCatalogEntry utcte = new UDTriggerCatalogEntry();
			utcte.statusOps.addAll(Arrays.asList(stdStatusOps));
			utcte.statusValues.addAll(Arrays.asList(astatnv));
			utcte.actionValues.addAll(Arrays.asList(astatav));				
			addCatalogEntry(thermostatCatalogType,utcte);
		}

		lstType="ST"; lstCat = "RCS";

		NCAEntry.addCategoryMap(loadControlCatalogType, lstType, lstCat);	
		NCAEntry.addCategoryMap(loadControlCatalogType, "DON", lstCat);	
		NCAEntry.addCategoryMap(loadControlCatalogType, "DOF", lstCat);	
		NCAEntry.addCategoryMap(loadControlCatalogType, "ADRPST", lstCat);	

		NCAEntry lcon = NCAEntry.create(UDDriversNLS.getString("ON"), lstType, "100", lstCat);
		NCAEntry lcof = NCAEntry.create(UDDriversNLS.getString("OFF"), lstType, "0", lstCat);	
		// Control values name DON and DOF with a null value; the action versions send DON with 100
		// and DOF with 0.
		NCAEntry lcod = NCAEntry.create(UDDriversNLS.getString("ON"), "DON",null,lstCat);
		NCAEntry lcfd = NCAEntry.create(UDDriversNLS.getString("OFF"), "DOF",null,lstCat);	
		NCAEntry lcoda = NCAEntry.create(UDDriversNLS.getString("ON"), "DON","100",lstCat);
		NCAEntry lcfda = NCAEntry.create(UDDriversNLS.getString("OFF"),"DOF","0",lstCat);	
		NCAEntry lcQ = NCAEntry.create(UDDriversNLS.getString("QUERY"), lstType);
		NCAEntry[] lcsVals = new NCAEntry[] {lcon,lcof};
		NCAEntry[] lccVals = new NCAEntry[] {lcod,lcfd};
		NCAEntry[] lcaVals = new NCAEntry[] {lcQ,lcoda,lcfda,adrOff,adrAutoApply};
		UDTriggerCatalogEntry utcteLC = new UDTriggerCatalogEntry();
		utcteLC.statusOps.addAll(Arrays.asList(stdStatusOps));
		utcteLC.statusValues.addAll(Arrays.asList(lcsVals));
		utcteLC.controlOps.addAll(Arrays.asList(stdStatusOps));
		utcteLC.controlValues.addAll(Arrays.asList(lccVals));
		utcteLC.actionValues.addAll(Arrays.asList(lcaVals));	
		addCatalogEntry(loadControlCatalogType,utcteLC);
	}

	/**
	 * The entry chosen by the two-argument form depends only on the node's readable type, for
	 * example RCS.02.09 for a load control; a null node gives null.
	 */
	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode sinSel) {
		return getCatalogEntry(sinSel, 1); 
	}

	@Override
	public UDTriggerCatalogEntry getCatalogEntry(UDNode sinSel, int vtMask) {
		if(sinSel == null) {
			return null;
		}
		return getCatalogEntry(getCatalogMapKeyString(sinSel));
	}

	@Override
	public String getCatalogMapKeyString(UDNode sinSel) {		
		return "RCS."+sinSel.typeReadable;
	}
}
