/*
 * Supplies the trigger-condition editor with module conditions: each root is an entry of the map
 * given to the constructor, and its category decides which channels, controls, operators and
 * values the user can pick. The chosen condition is then written as an <inet> XML element. A
 * static initializer builds the shared catalogue once per class load: channelEntries, and a
 * categories map holding only the categories whose feature the first device's product info
 * enables. Each control in that map carries its operator and value entries, tagged with an
 * "I_cat_ctl" string. populateComboBoxes refills the root, channel, control, operator and value
 * combos in that order, each from the selection of the one before. The select, get and name
 * methods translate between stored integer ids and combo items, so the catalogue must be built,
 * and the client and device it reads must exist, before any instance method runs.
 */
package com.telrenix.ui.d2d;

import com.telrenix.common.util.Science;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.UPnPClientApplet;
import com.telrenix.ui.modules.UDModulesMapEntry;
import com.telrenix.upnp.UDControlPoint;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JComboBox;

public class UDTriggerConditionTypeModule extends UDTriggerConditionType {
	/**
	 * Re-entry guard for populateComboBoxes. It is tested and set inside a block synchronized on
	 * this, and cleared in that method's finally, so a nested call arriving while the combos are
	 * being refilled returns at once.
	 */
	private volatile boolean populatingComboBoxes = false;
	
	/**
	 * One selectable control within a category. id is both the key in Category.ctls and the number
	 * written to <control>. ops and vals feed the operator and value combos. Ordering uses id
	 * alone, so a TreeSet lists controls by id, and two controls with equal ids compare as the
	 * same element.
	 */
	static class Control implements Comparable {
		String name;
		int id;
		Vector<NCAEntry> ops;
		Vector<NCAEntry> vals; 
		
		Control (String name, int id) {
			this.name = name;
			this.id = id;
			ops = new Vector<NCAEntry>();
			vals = new Vector<NCAEntry>();
		}
		
		/**
		 * Appends the entries in array order after any already held; the array itself is not kept,
		 * only its elements.
		 */
		void addOps (NCAEntry[] ops) {
			for (NCAEntry op : ops) this.ops.add(op);
		}
		
		/**
		 * Same as addOps but for the value list; calling it twice would list both arrays one after
		 * the other.
		 */
		void addValues (NCAEntry[] vals) {
			for (NCAEntry val : vals) this.vals.add(val);
		}
		
		@Override
		public String toString() {
			return name;
		}
		
		@Override
		public int compareTo(Object other) {
			// The cast throws ClassCastException for anything that is not a Control. Example: ids
			// 5 and 42 give -1, so 5 sorts first.
			Control ctl = (Control) other;
			if (this.id < ctl.id) return -1;
			else if (this.id > ctl.id) return 1;
			else return 0;
		}
	}
	
	
	/**
	 * A group of controls chosen through a root entry's category id. numChannels stays 0 unless
	 * set; only Electricity sets it (to 7), and it decides how many channelEntries the subcat
	 * combo offers.
	 */
	static class Category {
		String name;
		int id;
		int numChannels;
		Map<Integer, Control> ctls;
		
		Category(String name, int id) {
			this.name = name;
			this.id = id;
			numChannels = 0;
			ctls = new HashMap<Integer, Control> ();
		}
		
		void addControl (Control ctl) {
			// Keyed by control id, so adding a second control with an id already present replaces
			// the first.
			ctls.put(ctl.id, ctl);
		}
		
		@Override
		public String toString() {
			return name;
		}
	}	
	
	
	/**
	 * Category id to Category, filled once by the static initializer. A category whose feature is
	 * disabled is never put in, so lookups for its id return null.
	 */
	static Map<Integer, Category> categories;
	
	static String getNCACat (Category cat, Control ctl) {
		return getNCACat (cat.id, ctl.id);
	}
	
	/**
	 * Builds the tag attached to every value entry of one control. For example, catId 2 and ctlId
	 * 5 give "I_2_5".
	 */
	static String getNCACat (int catId, int ctlId) {
		StringBuilder sb = new StringBuilder();
		sb.append("I_");
		sb.append(catId).append("_").append(ctlId);
		return sb.toString();
	}
	
	/**
	 * Converts through Science.toFahrenheit only for unit type 0; any other unit type returns the
	 * input unchanged, e.g. getTemp(20, 1) is 20.
	 */
	static int getTemp (int temp, int unit_type) {
		int returnTemp = 0;
		if (unit_type == 0) returnTemp = Science.toFahrenheit(temp);
		else returnTemp = temp;
		return returnTemp;
	}
	
	/**
	 * Same rule as getTemp: unit type 0 goes through Science.toMillibar, any other type passes the
	 * value through.
	 */
	static int getPressure (int pressure, int unit_type) {
		int returnPressure = 0;
		if (unit_type == 0) returnPressure = Science.toMillibar(pressure);
		else returnPressure = pressure;
		return returnPressure;
	}
	
	/**
	 * Copies the vector into a new array of exactly its size. The copy is what makes the static
	 * initializer's clear() between controls harmless: controls already built keep their own
	 * arrays.
	 */
	static NCAEntry[] toArray (Vector<NCAEntry> v) {
		NCAEntry[] arry = new NCAEntry[v.size()];
		v.toArray(arry);
		return arry;
	}
	
	/**
	 * Shared template for temperature controls. It builds a fresh value list from
	 * UDTriggerUtil.addTempList using the unit type and this control's tag, attaches the given
	 * operators and values, and registers the control in the category.
	 */
	static void addTemperature (int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		UDTriggerUtil.addTempList(vals, unit_type, getNCACat(cat, ctl));
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	public static void addWindList(Vector<NCAEntry> vals, int unitType, String NCACat) {
		// Passes 120 and "mph" when unitType is 0, otherwise 200 and "km/h"; the other arguments
		// are the same for both.
		UDTriggerUtil.addRange(vals, NCACat, 0, unitType==0 ? 120 : 200, 1, 0, 4, unitType==0 ? "mph" : "km/h");
	}
	
	/**
	 * Same template as addTemperature, with the wind list from addWindList.
	 */
	static void addWindSpeed(int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		UDTriggerConditionTypeModule.addWindList(vals, unit_type, getNCACat(cat, ctl));
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * Values are the NLS symbols in array order, each carrying (index+1)*10000 as its value: the
	 * first symbol gets "10000", the third "30000".
	 */
	static void addWindDirection(int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		String NCACat = getNCACat(cat, ctl); 
		for (int i=0 ; i<NLS.CLIMATE_WIND_DIRECTION_SYMBOLS.length ; i++) {
			vals.add(NCAEntry.create(NLS.CLIMATE_WIND_DIRECTION_SYMBOLS[i], NCACat, String.valueOf((i+1)*10000)));
		}
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * Same numbering as addWindDirection, over NLS.CLIMATE_COVERAGE_NAMES.
	 */
	static void addWeatherCoverage(int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		String NCACat = getNCACat(cat, ctl);
		for (int i=0 ; i<NLS.CLIMATE_COVERAGE_NAMES.length ; i++) {
			vals.add(NCAEntry.create(NLS.CLIMATE_COVERAGE_NAMES[i], NCACat, String.valueOf((i+1)*10000)));
		}
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * Same numbering as addWindDirection, over NLS.CLIMATE_INTENSITY_NAMES.
	 */
	static void addWeatherIntensity(int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		String NCACat = getNCACat(cat, ctl);
		for (int i=0 ; i<NLS.CLIMATE_INTENSITY_NAMES.length ; i++) {
			vals.add(NCAEntry.create(NLS.CLIMATE_INTENSITY_NAMES[i], NCACat, String.valueOf((i+1)*10000)));
		}
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * Same numbering as addWindDirection, over NLS.CLIMATE_WEATHER_CONDITION_NAMES.
	 */
	static void addWeatherConditions(int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		String NCACat = getNCACat(cat, ctl); 
		for (int i=0 ; i<NLS.CLIMATE_WEATHER_CONDITION_NAMES.length ; i++) {
			vals.add(NCAEntry.create(NLS.CLIMATE_WEATHER_CONDITION_NAMES[i], NCACat, String.valueOf((i+1)*10000)));
		}
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * Same numbering as addWindDirection, over NLS.CLIMATE_CLOUD_CONDITION_NAMES.
	 */
	static void addCloudConditions(int unit_type, NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		String NCACat = getNCACat(cat, ctl); 
		for (int i=0 ; i<NLS.CLIMATE_CLOUD_CONDITION_NAMES.length ; i++) {
			vals.add(NCAEntry.create(NLS.CLIMATE_CLOUD_CONDITION_NAMES[i], NCACat, String.valueOf((i+1)*10000)));
		}
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * Four addRange calls append to one list in the order called, so the value combo shows their
	 * bands one after another, all labelled "KW". Used for every summation control of the meter
	 * category.
	 */
	static void addSummationDelivered(NCAEntry[] ops, Category cat, Control ctl) {
		Vector<NCAEntry> vals = new Vector<NCAEntry> ();
		vals.clear();
		String NCACat = getNCACat(cat, ctl);
		UDTriggerUtil.addRange(vals, NCACat, 1, 1049, 1, 0, 3, "KW");
		UDTriggerUtil.addRange(vals, NCACat, 1050, 10000, 100, 0, 3, "KW");
		UDTriggerUtil.addRange(vals, NCACat, 11000, 100000, 1000, 0, 3, "KW");
		UDTriggerUtil.addRange(vals, NCACat, 110000, 1000000, 10000, 0, 3, "KW");
		ctl.addOps(ops);
		ctl.addValues(toArray(vals));
		cat.addControl(ctl);
	}
	
	/**
	 * 31 entries, "Channel 1" to "Channel 31", with values "1" to "31". Index i holds channel i+1,
	 * which is why selectSubcat and getSubcatName subtract one.
	 */
	static NCAEntry[] channelEntries;
	
	/**
	 * Root id to module entry, as handed to the constructor. The reference is kept rather than
	 * copied, so later changes by its owner show up on the next populate.
	 */
	private Map<Integer, UDModulesMapEntry> inetPollMap;
	
	private Collection<UDModulesMapEntry> getInetPollMapValues () {
		// Returns null when the constructor was given no map.
		return inetPollMap == null ? null : inetPollMap.values();
	}
	
	// the root id is an Integer
	public boolean entryIdIsInt() { return true; }	
	
	@Override
	public String getRootName(Object id) {
		// Falls back to the id's digits when no entry exists; for example, an unknown id 12 gives
		// "12". The cast expects an Integer.
		UDModulesMapEntry rateTypeEntry = (UDModulesMapEntry)getEntry(id);
		return rateTypeEntry == null ? String.valueOf((Integer)id) : rateTypeEntry.getEntryName();
	}
	 public Object getEntry (Object key) {
	    // The key is cast to Integer, so any other type throws. Returns null when there is no map.
	    return inetPollMap == null ? null : inetPollMap.get((Integer)key);
	}	


	 public static final int SEP_EVENT_STATE_EXPIRED   = 0; //Event has expired or been canceled
	 public static final int SEP_EVENT_STATE_DONE      = 1; //Event has completed
	 public static final int SEP_EVENT_STATE_SCHEDULED = 2; //Event is currently ready to run
	 public static final int SEP_EVENT_STATE_RUNNING   = 3; //Event is currently running
	 public static final int SEP_EVENT_STATE_RESTORED  = 4; //Event is to restore previous power mode

	/**
	 * The subcat combo starts disabled; populateComboBoxes turns it on only for a category with
	 * channels.
	 */
	public UDTriggerConditionTypeModule(Map<Integer, UDModulesMapEntry> inetPollMap) {
		super(false);
		setUseControlComboBox(true);
		setUseSubcatComboBox(false);
		this.inetPollMap = inetPollMap;
		setName("Module"); //$NON-NLS-1$
	}

	@Override
	public StringBuffer appendXml(StringBuffer buf, UDTriggerCondition cond) {
		// A null node, control or channel each becomes 0 in the output.
		int node = cond.node == null ? 0 : ((Integer)cond.node).intValue();
		int ctlType = cond.ctlType == null ? 0 :  ((Integer)cond.ctlType).intValue();
		int channel = cond.subcat == null ? 0 : ((Integer)cond.subcat).intValue();
		buf.append("<inet>"); //$NON-NLS-1$
		buf.append("<id>").append(node).append("</id>"); //$NON-NLS-1$ //$NON-NLS-2$
		buf.append("<control>").append(ctlType).append("</control>"); //$NON-NLS-1$ //$NON-NLS-2$
		// Channel 0, which includes a null subcat, omits the element entirely. Example: node 5,
		// control 2, subcat 3 gives <inet><id>5</id><control>2</control><channel>3</channel>,
		// followed by op and action.
		if (channel > 0) buf.append("<channel>").append(channel).append("</channel>"); //$NON-NLS-1$ //$NON-NLS-2$
		// The op text is appended without escaping. The operator entries built in the static
		// initializer use &lt; and &gt; as their second argument instead of raw angle brackets.
		buf.append("<op>").append(cond.op == null ? "" : cond.op.getCmd()).append("</op>"); //$NON-NLS-1$ //$NON-NLS-2$
		buf.append("<action>").append(cond.ctlValue == null ? "" : cond.ctlValue.getValue()).append("</action>"); //$NON-NLS-1$ //$NON-NLS-2$
		buf.append("</inet>"); //$NON-NLS-1$		
		return buf;
	}

	@Override
	public void selectRoot(JComboBox box, Object key) {
		// Non-Integer keys, null included, leave the combo untouched. An unknown id passes a null
		// entry to setSelected.
		if (!(key instanceof Integer)) return; 
		int rc = (Integer)key;
		UDModulesMapEntry rateTypeEntry = inetPollMap.get(rc);
		setSelected(box, rateTypeEntry);
	}
	
	// returns the key or the entry id if entry
	@Override
	public Object getRootValue (Object root) {
		// Maps a root combo item back to what the condition stores: an entry becomes its id, and
		// anything else, null included, is returned unchanged.
		return root == null || !(root instanceof UDModulesMapEntry) ? root : ((UDModulesMapEntry)root).getEntryId();
	}

	private Control getControl(Object root, Object ctl) {
		// Resolves in three steps: root id to map entry, entry's category id to a Category, then
		// control id within it. It returns null when any step misses. Example: a root whose entry
		// has category 2, with ctl 11, yields Climate's "Wind Speed" (if weather is enabled).
		if (!(root instanceof Integer && ctl instanceof Integer)) return null;
		UDModulesMapEntry rateTypeEntry = inetPollMap.get((Integer)root);
		if (rateTypeEntry == null) return null;
		Category cat = categories.get(rateTypeEntry.getCategoryId());
		if (cat == null) return null;
		return cat.ctls.get((Integer)ctl);
	}
	
	@Override
	public void selectControl(Object root, JComboBox box, Object value) {
		Control control = getControl(root, value);
		setSelected(box, control);
	}

	@Override
	public void selectSubcat(Object root, JComboBox box, Object value) {

		if (value instanceof Integer) {
			// Stored channel numbers are 1-based: 3 becomes index 2, "Channel 3". Numbers outside
			// 1..31 are passed on as the raw Integer.
			int channel = ((Integer)value).intValue() - 1;
			value = (channel >= 0 && channel < channelEntries.length) ? channelEntries[channel] : value;
		}
		setSelected(box, value);
	}
	
	@Override
	public Object getSubcatValue (Object subcat) {
		// Reverse of selectSubcat: a channel entry becomes its value parsed as an int, which
		// throws NumberFormatException if that value is not numeric. Other objects pass through
		// unchanged.
		return !(subcat instanceof NCAEntry) ? subcat : Integer.parseInt(((NCAEntry)subcat).getValue());
	}
	
	@Override
	public Object getControlValue (Object ctl) {
		// A Control becomes its id, the number appendXml writes to <control>; any other object
		// passes through.
		return !(ctl instanceof Control) ? ctl : ((Control)ctl).id;
	}
	 
	@Override
	public String getSubcatName (Object subcatId) {
		// Returns the literal text "null" rather than a null reference.
		if (subcatId == null) return "null"; //$NON-NLS-1$
		if (!(subcatId instanceof Integer)) return subcatId.toString();
		int id = ((Integer)subcatId).intValue();
		// Ids 1 to 31 map to the channel name, e.g. 1 gives "Channel 1". Ids 0 or 32 fall back to
		// their digits.
		return (id >= 1 && id <= channelEntries.length) ?
				channelEntries[id-1].getName() :
					subcatId.toString();
	}

	@Override
	public String getControlName (Object root, Object ctl) {
		Control control = getControl(root, ctl);
		// Falls back to String.valueOf(ctl), which gives "null" for a null ctl.
		return control == null ? String.valueOf(ctl) : control.name;
	}
	
	@Override
	public void populateComboBoxes(JComboBox rootCombo, JComboBox subcatCombo, JComboBox controlCombo, JComboBox operatorCombo, JComboBox valueComboBox)  {
		// If any of the five combos is missing, nothing is refilled at all.
		if (rootCombo == null || subcatCombo == null || controlCombo == null || operatorCombo == null || valueComboBox == null ) return;
		
		// prevent re-entry
		synchronized (this) {
			if (populatingComboBoxes) return;
			populatingComboBoxes = true;
		}
		
		// Every combo is refilled the same way: remember the selection, clear, add items,
		// reselect. The order matters. The channel and control lists come from the root just
		// reselected, and the operator and value lists from the control just reselected.
		try {
		// populate rootcombo
		
		Object selected = getSelected(rootCombo);
		rootCombo.removeAllItems();
		Collection<UDModulesMapEntry> rateTypeEntries = getInetPollMapValues();
		// The TreeSet sorts roots by UDModulesMapEntry's natural ordering, so the combo order does
		// not depend on the map's iteration order.
		for (UDModulesMapEntry rateTypeEntry : new TreeSet<UDModulesMapEntry>(rateTypeEntries)) {
			rootCombo.addItem(rateTypeEntry);
		}
		setSelected(rootCombo, selected);

		
		// populate subcat combo
		UDModulesMapEntry rateTypeEntry = (UDModulesMapEntry)getSelected(rootCombo);
		// The selected root's category id has to be a key in categories; every later step works
		// from the Category found here.
		Category cat = categories.get(rateTypeEntry.getCategoryId());
		selected = getSelected(subcatCombo);
		subcatCombo.removeAllItems();
		// The channel combo is enabled only when the category has channels, and only the first
		// numChannels entries are listed: Channel 1 to 7 for Electricity, none for the others.
		setUseSubcatComboBox(cat.numChannels > 0);
		for (int i=0; i<cat.numChannels; i++) {
			subcatCombo.addItem(channelEntries[i]);
		}
		setSelected(subcatCombo, selected);


		
		// populate controlCombo
		selected = getSelected(controlCombo);
		controlCombo.removeAllItems();
		Collection<Control> ctls = cat.ctls.values();
		// Controls are listed in id order via Control.compareTo, not in the order the static
		// initializer added them.
		for (Control ctl : new TreeSet<Control>(ctls)) {
			controlCombo.addItem(ctl);
		}
		setSelected(controlCombo, selected);

		// The operator and value lists below come from whichever control ended up selected after
		// the restore.
		Control ctl = (Control)getSelected(controlCombo);
		
		// populate op combo
		selected = getSelected(operatorCombo);
		operatorCombo.removeAllItems();
		// These are the same NCAEntry objects for every call and every instance, since they live
		// in the static catalogue.
		for (NCAEntry e : ctl.ops) operatorCombo.addItem(e);
		setSelected(operatorCombo, selected);

		// populate value combo
		selected = getSelected(valueComboBox);
		valueComboBox.removeAllItems();
		// The previous value is reselected if it is among the new control's values; the value list
		// is rebuilt even when the control did not change.
		for (NCAEntry e : ctl.vals) valueComboBox.addItem(e);
		setSelected(valueComboBox, selected);
		} finally {
			// Cleared even when anything above throws, so a failed call does not block every later
			// one.
			populatingComboBoxes = false;
		}

	}
	
	@Override
	public void onRootSelectionChange(JComboBox rootCombo, JComboBox subcatCombo,JComboBox controlCombo, JComboBox operatorCombo, JComboBox valueCombo) {

		// A root change rebuilds all five combos, because category, channels and controls all
		// depend on the root.
		populateComboBoxes(rootCombo, subcatCombo, controlCombo, operatorCombo, valueCombo);
	}	

	@Override
	public void onControlSelectionChange(JComboBox rootCombo, JComboBox subcatCombo,JComboBox controlCombo, JComboBox operatorCombo, JComboBox valueCombo) {
		// A control change also rebuilds everything. Root and control selections are restored, so
		// in effect only the operator and value lists change to follow the new control.
		populateComboBoxes(rootCombo, subcatCombo, controlCombo, operatorCombo, valueCombo);
	}


	static {
		// Runs once when the class loads, and needs UPnPClientApplet.client and
		// UDControlPoint.firstDevice to be set by then. vals is assigned only in the Climate
		// block.
		Vector<NCAEntry> vals = null;
		// Enumerated controls get eqOps (is, is not); numeric ones get allOps, which adds the four
		// ordering operators.
		final NCAEntry isOp = NCAEntry.create("is", "="); //$NON-NLS-1$ //$NON-NLS-2$
		final NCAEntry isntOp = NCAEntry.create("is not", "!="); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		final NCAEntry ltOp = NCAEntry.create("<", "&lt;"); //$NON-NLS-1$ //$NON-NLS-2$
		final NCAEntry gtOp = NCAEntry.create(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$	
		final NCAEntry ltequalOp = NCAEntry.create("<=", "&lt;="); //$NON-NLS-1$ //$NON-NLS-2$
		final NCAEntry gtequalOp = NCAEntry.create(">=", "&gt;="); //$NON-NLS-1$ //$NON-NLS-2$	
		final NCAEntry[] allOps = new NCAEntry[] { isOp, isntOp, ltOp, gtOp, ltequalOp, gtequalOp };
		final NCAEntry[] eqOps = new NCAEntry[] { isOp, isntOp };

		
		int unit_type = UPnPClientApplet.client.getClimateUnitType();
		// A client result of -1 is treated as unit type 0. The result also indexes
		// NLS.CLIMATE_PRESSURE_UNIT_TYPES_SYMBOLS, so it must stay within that array.
		unit_type = unit_type == -1 ? 0 : unit_type;  
		NCAEntry channelEntry;

		//populate constraints
		Vector<NCAEntry> channels = new Vector<NCAEntry>();
		// i runs from 1 to 31, giving 31 entries. This bound caps the channel numbers any category
		// can display.
		for (int i=1; i<32; i++) {
			channelEntry = NCAEntry.create("Channel "+i, "I_CH_", i+"");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			channels.add(channelEntry);
		}
		channelEntries = toArray(channels);
		categories = new HashMap<Integer, Category> ();

		// OpenADR is category 1, with controls Price (1), Status (2) and Mode (3).
		if (UDControlPoint.firstDevice.getProductInfo().isOpenDREnabled()) {
			Control ctl;
			
			Category cat = new Category ("OpenADR", 1); //$NON-NLS-1$
			categories.put(cat.id, cat);
			ctl = new Control("Price", 1); //$NON-NLS-1$
			String NCACat = getNCACat(cat, ctl);
			// Indexes 0 to 2 hold 2, 5 and 10 cents; the loop below fills indexes 3 to 99.
			NCAEntry[] prices = new NCAEntry[100];
			prices[0] = NCAEntry.create("$0.02", NCACat, "2");  //$NON-NLS-1$//$NON-NLS-2$
			prices[1] = NCAEntry.create("$0.05", NCACat, "5");  //$NON-NLS-1$//$NON-NLS-2$
			prices[2] = NCAEntry.create("$0.10", NCACat, "10");  //$NON-NLS-1$//$NON-NLS-2$
			// price serves as the array index (3 to 99) and p as the cents, starting at 15 and
			// rising by 5. Index 3 is "$0.15" with value "15", index 4 is "$0.20", and index 99
			// has p = 15 + 96*5 = 495, "$4.95". The loop stops when price reaches 100, so all 100
			// slots are filled.
			float price = 3; for (int p=15 ; price<100 ; price+=1, p+=5) prices[(int)price] = NCAEntry.create(String.format("$%2.2f", p/100.0), NCACat, Integer.toString(p));  //$NON-NLS-1$//$NON-NLS-2$
			ctl.addOps(allOps);
			ctl.addValues(prices);
			cat.addControl(ctl);

			ctl = new Control("Status", 2); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			// Values are not in numeric order: Active is 10, and the pending levels run from 4
			// down to 1. With eqOps only, the user can test for equality but not for rank.
			NCAEntry[] vals2 = new NCAEntry[] {
					NCAEntry.create("Inactive", NCACat, "0"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Active", NCACat, "10"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Pending Very Near", NCACat, "4"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Pending Near", NCACat, "3"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Pending Far", NCACat, "2"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Pending Very Far", NCACat, "1") //$NON-NLS-1$ //$NON-NLS-2$
			};
			ctl.addOps(eqOps);
			ctl.addValues(vals2);
			cat.addControl(ctl);
					
				
			ctl = new Control("Mode", 3); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			// Mode values use the odd numbers 1, 3, 5 and 7 plus 0 for None, so they are not list
			// positions.
			vals2 = new NCAEntry[] {
					NCAEntry.create("None", NCACat, "0"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Normal", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Moderate", NCACat, "3"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("High", NCACat, "5"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Special", NCACat, "7")  //$NON-NLS-1$ //$NON-NLS-2$
			};
			ctl.addOps(eqOps);
			ctl.addValues(vals2);
			cat.addControl(ctl);
					
				

		}
				
		if (UDControlPoint.firstDevice.getProductInfo().isWeatherEnabled()) {

			Category cat; Control ctl;
			// Climate is category 2. Every control id below is distinct within it, so none
			// replaces another in ctls.
			cat = new Category ("Climate", 2); //$NON-NLS-1$
			categories.put(cat.id, cat);
			
			// One vector is reused for all hand-built Climate controls. The clear() before each
			// control keeps the previous control's entries out, and toArray has already copied
			// those entries into their own control.
			vals = new Vector<NCAEntry> ();
			
			// Each helper call builds and registers its own Control; the number passed is the id
			// written to <control>.
			addTemperature(unit_type, allOps, cat, new Control("Temperature", 1)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("Average Temperature", 5)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("24h Average Temperature", 42)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("Avg. Temperature Tomorrow", 30)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("High Temperature", 2)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("24h High Temperature", 43)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("High Temperature Tomorrow", 31)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("Low Temperature", 3)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("24h Low Temperature", 44)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("Low  Temperature Tomorrow", 32)); //$NON-NLS-1$
			addTemperature(unit_type, allOps, cat, new Control("Feels Like", 4)); //$NON-NLS-1$
			addWeatherCoverage(unit_type, eqOps, cat, new Control("Coverage", 26)); //$NON-NLS-1$
			addWeatherCoverage(unit_type, eqOps, cat, new Control("24h Coverage", 48)); //$NON-NLS-1$
			addWeatherCoverage(unit_type, eqOps, cat, new Control("Coverage Tomorrow", 38)); //$NON-NLS-1$
			addWeatherIntensity(unit_type, eqOps, cat, new Control("Intensity", 27)); //$NON-NLS-1$
			addWeatherIntensity(unit_type, eqOps, cat, new Control("24h Intensity", 49)); //$NON-NLS-1$
			addWeatherIntensity(unit_type, eqOps, cat, new Control("Intensity Tomorrow", 39)); //$NON-NLS-1$
			addWeatherConditions(unit_type, eqOps, cat, new Control("Condition", 28)); //$NON-NLS-1$
			addWeatherConditions(unit_type, eqOps, cat, new Control("24h Condition", 50)); //$NON-NLS-1$
			addWeatherConditions(unit_type, eqOps, cat, new Control("Condition Tomorrow", 40)); //$NON-NLS-1$
			addCloudConditions(unit_type, eqOps, cat, new Control("Cloud Condition", 29)); //$NON-NLS-1$
			addCloudConditions(unit_type, eqOps, cat, new Control("24h Cloud Condition", 51)); //$NON-NLS-1$
			addCloudConditions(unit_type, eqOps, cat, new Control("Cloud Condition Tomorrow", 41)); //$NON-NLS-1$
				

			// The three humidity controls (6, 33, 45) get identical value lists built separately,
			// so each control owns its own array.
			ctl = new Control("Humidity", 6); //$NON-NLS-1$
			String NCACat = getNCACat(cat, ctl);
			vals.clear();
			UDTriggerUtil.addRange(vals, NCACat, 0, 100, 1, 0, 4, "%"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);
			
			ctl = new Control("Humidity Tomorrow", 33); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			UDTriggerUtil.addRange(vals, NCACat, 0, 100, 1, 0, 4, "%"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);
			
			ctl = new Control("24h Humidity", 45); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			UDTriggerUtil.addRange(vals, NCACat, 0, 100, 1, 0, 4, "%"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);
		
		
			ctl = new Control("Pressure", 8);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			// The units label comes from NLS by unit type, unlike rain, which hard-codes its
			// labels.
			String units = NLS.CLIMATE_PRESSURE_UNIT_TYPES_SYMBOLS[unit_type];
			// Unit type 0 and the other types call addRange with different numeric arguments but
			// the same units symbol.
			if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 100, 0, 1000, 4, units);
			else UDTriggerUtil.addRange(vals, NCACat, 0, 10000, 10, 0, 4, units);  //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);

			addTemperature(unit_type, allOps, cat, new Control("Dew Point", 10)); //$NON-NLS-1$

			addWindSpeed(unit_type, allOps, cat, new Control("Wind Speed", 11));  //$NON-NLS-1$
			addWindSpeed(unit_type, allOps, cat, new Control("Wind Speed Tomorrow", 34));  //$NON-NLS-1$
			addWindDirection(unit_type, eqOps, cat, new Control("Wind Direction", 13));  //$NON-NLS-1$
			addWindSpeed(unit_type, allOps, cat, new Control("Gust Wind Speed", 15));  //$NON-NLS-1$
			addWindSpeed(unit_type, allOps, cat, new Control("Gust Speed Tomorrow", 35));  //$NON-NLS-1$
			addWindDirection(unit_type, eqOps, cat, new Control("Gust Wind Direction", 16));  //$NON-NLS-1$			

			ctl = new Control("Total Rain Today", 17);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			// Unit type 0 makes one call with the inch mark as unit, while other types append
			// three bands labelled "mm". The same pattern repeats for Rain Tomorrow, 24h Rain,
			// Snow Tomorrow and 24h Snow.
			if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "\"");  //$NON-NLS-1$
			else {
				UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm");  //$NON-NLS-1$
			}
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);

			ctl = new Control("Rain Tomorrow", 36);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "\"");  //$NON-NLS-1$
			else {
				UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm");  //$NON-NLS-1$
			}
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);

			ctl = new Control("24h Rain", 46);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "\"");  //$NON-NLS-1$
			else {
				UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm");  //$NON-NLS-1$
			}
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);

			ctl = new Control("Snow Tomorrow", 37);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "\"");  //$NON-NLS-1$
			else {
				UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm");  //$NON-NLS-1$
			}
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);

			ctl = new Control("24h Snow", 47);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "\"");  //$NON-NLS-1$
			else {
				UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm");  //$NON-NLS-1$
				UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm");  //$NON-NLS-1$
			}
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);

			ctl = new Control("Light", 18);  //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			vals.clear();
			UDTriggerUtil.addRange(vals, NCACat, 0, 100, 1, 0, 4, "");  //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(vals));
			cat.addControl(ctl);
			
			// These controls (ids 22 to 24) are added only when both weather and irrigation are
			// enabled, since this check sits inside the weather block.
			if (UDControlPoint.firstDevice.getProductInfo().isIrrigationEnabled()) {		
				ctl = new Control("Evapotranspiration", 22);  //$NON-NLS-1$
				NCACat = getNCACat(cat, ctl);
				vals.clear();
				if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "inches/day"); //$NON-NLS-1$
				else {
					UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm/day"); //$NON-NLS-1$
					UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm/day"); //$NON-NLS-1$
					UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm/day"); //$NON-NLS-1$
				}
				ctl.addOps(allOps);
				ctl.addValues(toArray(vals));
				cat.addControl(ctl);
				
				ctl = new Control("Irrigation Requirement", 23);  //$NON-NLS-1$
				NCACat = getNCACat(cat, ctl);
				vals.clear();
				if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "inches"); //$NON-NLS-1$
				else {
					UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm"); //$NON-NLS-1$
					UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm"); //$NON-NLS-1$
					UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm"); //$NON-NLS-1$
				}
				ctl.addOps(allOps);
				ctl.addValues(toArray(vals));
				cat.addControl(ctl);
				
				ctl = new Control("Water Deficit Yesterday", 24);  //$NON-NLS-1$
				NCACat = getNCACat(cat, ctl);
				vals.clear();
				if (unit_type == 0) UDTriggerUtil.addRange(vals, NCACat, 0, 10, 0, 100, 4, "inches"); //$NON-NLS-1$
				else {
					UDTriggerUtil.addRange(vals, NCACat, 0, 50, 1, 0, 4, "mm"); //$NON-NLS-1$
					UDTriggerUtil.addRange(vals, NCACat, 55, 200, 5, 0, 4, "mm"); //$NON-NLS-1$
					UDTriggerUtil.addRange(vals, NCACat, 220, 1000, 20, 0, 4, "mm"); //$NON-NLS-1$
				}
				
				ctl.addOps(allOps);
				ctl.addValues(toArray(vals));
				cat.addControl(ctl);
			}
		}
				
		// Electricity is category 3, the only category whose channel count is set.
		if (UDControlPoint.firstDevice.getProductInfo().isEnergyMonitoringEnabled()) {
			Control ctl;

			Category cat = new Category("Electricity", 3); //$NON-NLS-1$
			categories.put(cat.id, cat);
			// inc is reused with clear() before each control, relying on toArray's copy as in the
			// Climate block.
			Vector<NCAEntry> inc = new Vector<NCAEntry> ();
			// Makes the subcat combo offer Channel 1 to 7 for every Electricity control.
			cat.numChannels = 7;
			
			ctl = new Control("Number of Channels", 1); //$NON-NLS-1$
			String NCACat = getNCACat(cat, ctl);
			inc.clear();
			UDTriggerUtil.addRange(inc, NCACat, 0, 20, 1, 0, 4, ""); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			ctl = new Control("Utilization", 2); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc.clear();
			UDTriggerUtil.addRangeF(inc, NCACat, 0, 1000, 2, 0, 4, "watts"); //$NON-NLS-1$
			UDTriggerUtil.addRangeF(inc, NCACat, 1000, 10000, 5, 0, 4, "watts"); //$NON-NLS-1$
			UDTriggerUtil.addRangeF(inc, NCACat, 10000, 20000, 50, 0, 4, "watts"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			ctl = new Control("Accumulated Power", 3); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc.clear();
			UDTriggerUtil.addRangeF(inc, NCACat, 0, 50, 1, 0, 4, "kWh"); //$NON-NLS-1$
			UDTriggerUtil.addRangeF(inc, NCACat, 50, 800, 10, 0, 4, "kWh"); //$NON-NLS-1$
			UDTriggerUtil.addRangeF(inc, NCACat, 800, 20000, 100, 0, 4, "kWh"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			ctl = new Control("Voltage", 4); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc.clear();
			UDTriggerUtil.addRangeF(inc, NCACat, 0, 500, 10, 0, 4, "v"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			ctl = new Control("Polarized Utilization", 5); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc.clear();
			UDTriggerUtil.addRangeF(inc, NCACat, 0, 20000, 100, 0, 4, "watts"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			ctl = new Control("Current", 6); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc.clear();
			UDTriggerUtil.addRangeF(inc, NCACat, 0, 50, 1, 0, 4, "amps"); //$NON-NLS-1$
			UDTriggerUtil.addRangeF(inc, NCACat, 50, 500, 10, 0, 4, "amps"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			

		}
		if (UDControlPoint.firstDevice.getProductInfo().isFlexYourPowerEnabled()) {
			// Flex Alert is category 4 with a single control. Its label "Status " keeps a trailing
			// space.
			Category cat = new Category("Flex Alert", 4); //$NON-NLS-1$
			categories.put(cat.id, cat);
			Control ctl;
			
			ctl = new Control("Status ", 1);  //$NON-NLS-1$
			String NCACat = getNCACat(cat, ctl);
			NCAEntry[] vals2 = new NCAEntry[] {
					NCAEntry.create("Active", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Not Active", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
			};
			ctl.addOps(eqOps);
			ctl.addValues(vals2);
			cat.addControl(ctl);
		}
				
		if (UDControlPoint.firstDevice.getProductInfo().isAnySEPDeviceEnabled()) {

			// Utility - Meter (category 5) is registered whenever any SEP device is enabled, but
			// its controls are added only in the Zigbee branch.
			Category cat = new Category("Utility - Meter", 5); //$NON-NLS-1$
			categories.put(cat.id, cat);
			Control ctl;
			Vector<NCAEntry> inc = null;
			
			if (UDControlPoint.firstDevice.getProductInfo().isZigbeeSEPDeviceEnabled()) {
					
				// Eight status flags with ids 1 to 8, each offering True as "1" and False as "0".
				ctl = new Control("Status: Check Meter", 1); //$NON-NLS-1$
					String NCACat = getNCACat(cat, ctl);
					NCAEntry[] e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: Low Battery", 2); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: Tamper Detect", 3); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: Power Failure", 4); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: Power Quality", 5); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: Leak Detect", 6); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: Service Disconnect", 7); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
					ctl = new Control("Status: All OK", 8); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					e = new NCAEntry[] {
							NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
							NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
					};
					ctl.addOps(eqOps);
					ctl.addValues(e);
					cat.addControl(ctl);
					
	
					// The summation controls use ids 9 to 15, 21, 18 and 19, so in the control
					// combo Tier7 (21) sorts after Yesterday (19).
					addSummationDelivered(allOps, cat, new Control("Current Summation Delivered", 9));	 //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier1 Summation Delivered", 10)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier2 Summation Delivered", 11)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier3 Summation Delivered", 12)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier4 Summation Delivered", 13)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier5 Summation Delivered", 14)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier6 Summation Delivered", 15)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Current Tier7 Summation Delivered", 21)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Today Summation Delivered", 18)); //$NON-NLS-1$
					
					addSummationDelivered(allOps, cat, new Control("Yesterday Summation Delivered", 19)); //$NON-NLS-1$
					
					// Ids 16 and 17 sit between the summation ids. Each control here builds a
					// fresh vector instead of clearing a shared one.
					ctl = new Control("Instantaneous Demand", 16); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					inc = new Vector<NCAEntry> (); 
					UDTriggerUtil.addRange(inc, NCACat, 0, 49, 1, 0, 3, "KW"); //$NON-NLS-1$
					UDTriggerUtil.addRange(inc, NCACat, 50, 500, 10, 0, 3, "KW"); //$NON-NLS-1$
					UDTriggerUtil.addRange(inc, NCACat, 600, 20000, 100, 0, 3, "KW"); //$NON-NLS-1$
					ctl.addOps(allOps);
					ctl.addValues(toArray(inc));
					cat.addControl(ctl);		
					
					ctl = new Control("Max Periods Delivered", 17); //$NON-NLS-1$
					NCACat = getNCACat(cat, ctl);
					inc = new Vector<NCAEntry> (); 
					UDTriggerUtil.addRange(inc, NCACat, 0, 255, 1, 0, 0, ""); //$NON-NLS-1$
					ctl.addOps(allOps);
					ctl.addValues(toArray(inc));
					cat.addControl(ctl);			
					
	
			}		
			
			
			// Demand Response is category 6; its Status control takes id 10 and sorts last.
			cat = new Category("Utility - Demand Response", 6); //$NON-NLS-1$
			categories.put(cat.id, cat);

			
			ctl = new Control("Status", 10); //$NON-NLS-1$
			String NCACat = getNCACat(cat, ctl);
			// Active stores SEP_EVENT_STATE_RUNNING ("3") and Done stores SEP_EVENT_STATE_DONE
			// ("1"); the other event states are not offered.
			NCAEntry[] e = new NCAEntry[] {
					NCAEntry.create("Active", NCACat, SEP_EVENT_STATE_RUNNING+""), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Done", NCACat, SEP_EVENT_STATE_DONE+"") //$NON-NLS-1$ //$NON-NLS-2$ 
			};
			ctl.addOps(eqOps);
			ctl.addValues(e);
			cat.addControl(ctl);
			
			ctl = new Control("Criticality", 1); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			// Labels are offset from values: "Green" is 1, label "1" is 2 and so on up to label
			// "5" as 6, then Emergency 7, Planned Outage 8 and Service Disconnect 9.
			e = new NCAEntry[] {
					NCAEntry.create("Green", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("1", NCACat, "2"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("2", NCACat, "3"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("3", NCACat, "4"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("4", NCACat, "5"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("5", NCACat, "6"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Emergency", NCACat, "7"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Planned Outage", NCACat, "8"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Service Disconnect", NCACat, "9"), //$NON-NLS-1$ //$NON-NLS-2$
			};
			// Uses allOps, as Importance does, so ordering comparisons are offered on the values 1
			// to 9.
			ctl.addOps(allOps);
			ctl.addValues(e);
			cat.addControl(ctl);

			ctl = new Control("Duration", 2); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 600, 1, 0, 0, "Minutes");//$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);

			ctl = new Control("Cooling Offset", 3); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 100, 1, 0, 0, ""); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);

			ctl = new Control("Heating Offset", 4); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 99, 1, 0, 0, ""); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);

			// Both setpoints go through addTemperature, so their values follow the same unit type
			// as the Climate temperatures.
			addTemperature(unit_type, allOps, cat, new Control("Cooling Setpoint", 5)); //$NON-NLS-1$

			addTemperature(unit_type, allOps, cat, new Control("Heating Setpoint", 6)); //$NON-NLS-1$
			
			ctl = new Control("Load Adjustment", 7); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 100, 1, 0, 0, "%"); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);

			ctl = new Control("Duty Cycle", 8); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 100, 1, 0, 0, ""); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);

			ctl = new Control("Stopped Reason", 9); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			e = new NCAEntry[] {
					NCAEntry.create("Completed", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Canceled", NCACat, "2"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Superseded", NCACat, "3"), //$NON-NLS-1$ //$NON-NLS-2$
			};
			ctl.addOps(eqOps);
			ctl.addValues(e);
			cat.addControl(ctl);



			// Message is category 7, with Status (3) using the same Active/Done values as Demand
			// Response.
			cat = new Category("Utility - Message", 7); //$NON-NLS-1$
			categories.put(cat.id, cat);
			
			ctl = new Control("Status", 3); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			e = new NCAEntry[] {
					NCAEntry.create("Active", NCACat, SEP_EVENT_STATE_RUNNING+""), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Done", NCACat, SEP_EVENT_STATE_DONE+"") //$NON-NLS-1$ //$NON-NLS-2$ 
			};
			ctl.addOps(eqOps);
			ctl.addValues(e);
			cat.addControl(ctl);

			ctl = new Control("Requires Confirmation", 1); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			e = new NCAEntry[] {
					NCAEntry.create("True", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("False", NCACat, "0") //$NON-NLS-1$ //$NON-NLS-2$
			};
			ctl.addOps(eqOps);
			ctl.addValues(e);
			cat.addControl(ctl);
			
			// Values 0 to 3 rise with importance and are paired with allOps, so "greater than
			// Medium" is a valid pick.
			ctl = new Control("Importance", 2); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			e = new NCAEntry[] {
					NCAEntry.create("Low", NCACat, "0"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Medium", NCACat, "1"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("High", NCACat, "2"), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Critical", NCACat, "3") //$NON-NLS-1$ //$NON-NLS-2$
			};
			ctl.addOps(allOps);
			ctl.addValues(e);
			cat.addControl(ctl);

			
			// Price is category 8, again with a Status control storing RUNNING or DONE.
			cat = new Category("Utility - Price", 8); //$NON-NLS-1$
			categories.put(cat.id, cat);
			
			ctl = new Control("Status", 4); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			e = new NCAEntry[] {
					NCAEntry.create("Active", NCACat, SEP_EVENT_STATE_RUNNING+""), //$NON-NLS-1$ //$NON-NLS-2$
					NCAEntry.create("Done", NCACat, SEP_EVENT_STATE_DONE+"") //$NON-NLS-1$ //$NON-NLS-2$ 
			};
			ctl.addOps(eqOps);
			ctl.addValues(e);
			cat.addControl(ctl);

			ctl = new Control("Tier", 1); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 10, 1, 0, 0, ""); //$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			

			ctl = new Control("Price", 2); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> ();
			// p is raised before each add, by 1 while below 100 and by 10 after. Values run 1 to
			// 100 and then 110 to 1000, 190 entries in all. The formatting splits cents: p=5 gives
			// "$0.05", p=110 gives "$1.10", and the last, p=1000, gives "$10.00".
			for (int p=0 ; p<1000 ;) {
			    p += ((p<100) ? 1 : 10);
			    inc.add(NCAEntry.create(String.format("$%d.%02d",p/100,p%100), NCACat, ""+p)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
			
			// Built exactly like Demand Response's Duration, but tagged with this category's
			// "I_8_3".
			ctl = new Control("Duration", 3); //$NON-NLS-1$
			NCACat = getNCACat(cat, ctl);
			inc = new Vector<NCAEntry> (); 
			UDTriggerUtil.addRange(inc, NCACat, 0, 600, 1, 0, 0, "Minutes");//$NON-NLS-1$
			ctl.addOps(allOps);
			ctl.addValues(toArray(inc));
			cat.addControl(ctl);
			
  
		}

	}
	
}
