/*
 * Builds the catalog of condition and action choices that one node, described by a ZWaveNodeInfo,
 * offers to triggers, as lists of NCAEntry objects on a new UDTriggerCatalogEntry. Every choice is
 * tied to a control string of the form NAME UOM="u" PREC="p" built by makeDCEntry, and the many
 * static constants hold the forms this class knows how to expand. createCatalogEntry drives the
 * work: it reads the node type's action, control and status flags and the node's own info entries,
 * then fills the action, control and status lists in a fixed order. addStatusConditions and
 * addControlConditions pick a block by checking which constant starts with the node's control
 * string. initializeUomMap, run once by the constructor, fills the unit tables that appendCtlUom
 * searches.
 */
package com.telrenix.ui.driver.zwave;

import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.UDDriversNLS;
import com.telrenix.ui.d2d.NCA;
import com.telrenix.ui.d2d.NCAEntry;
import com.telrenix.ui.d2d.UDTriggerCatalogEntry;
import com.telrenix.ui.d2d.UDTriggerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Each instance keeps its own unit tables, operator lists and mask sets. Field initializers and
 * the instance block run before the constructor body, so all of them exist by the time the
 * constructor adds to the sets and calls initializeUomMap.
 */
public class ZWaveTriggerCatalogBuilder {
	/**
	 * Category strings passed to every created entry: condition builders use ZW_CONDITION_CAT and
	 * addCatActionEntries uses ZW_ACTION_CAT, including for its thermostat mode, fan and setpoint
	 * entries.
	 */
	public static final String ZW_CONDITION_CAT = "ZW_CONDITION";
	public static final String ZW_ACTION_CAT = "ZW_ACTION";
	/**
	 * Separator of the "category - value" label shape built by dashJoin and split by the two
	 * parsing methods below.
	 */
	private final String SUFFIX2_SEP = " - ";
	/**
	 * Together with SUFFIX_SEP this forms the "value (category)" label shape built by parenSuffix;
	 * the parsers try this shape before the dashed one.
	 */
	private final String PREFIX_SEP = " (";
	private final String SUFFIX_SEP = ")";	
	
	/**
	 * One row of a unit table: a control name, the UOM string to attach to it and a precision that
	 * makeDCEntry writes verbatim into the PREC attribute.
	 */
	private static class UME {
		public final String dcName;
		public final String uom;
		public final int prec;
		
		/**
		 * Defaults the precision to -1; getNcaPrec later reads the '-' of PREC="-1" as a non-digit
		 * and treats such entries as precision 0.
		 */
		public UME(String dcName, String uom) {
			this(dcName, uom, -1);			
		}
		
		public UME(String dcName, String uom, int prec) {
			this.dcName = dcName;
			this.uom = uom;
			this.prec = prec;
		}
	}
	
	/**
	 * Keyed by the string uzw.getCustomNodeType returns for a node; several keys share one array
	 * instance, so changing an array in place changes it for every key that points to it.
	 */
	Map<String, UME[]> uomMap = new TreeMap<String, UME[]>();
	/**
	 * Fallback table searched by appendCtlUom when the node type has no row for a control or no
	 * table at all.
	 */
	UME[] umesGeneric;
	
	/**
	 * Builds the control string used as the key of every catalog entry; for example
	 * makeDCEntry("ST", "73", 2) gives ST UOM="73" PREC="2". The name and UOM are written without
	 * escaping, so they must not contain quote characters or the attribute parsing in getNcaPrec
	 * and the prefix matches would break.
	 */
	public static String makeDCEntry(String dcName, String uom, int prec) {
		return dcName + " UOM=\"" + uom + "\" PREC=\"" + prec + "\"";
	}
	
	/**
	 * Writes PREC="-1", which getNcaPrec maps to precision 0 and getNcaMultiplier to 1.
	 */
	public static String makeDCEntry(String dcName, String uom) {
		return makeDCEntry(dcName, uom, -1);
	}
	
	/**
	 * Strips the category from a label made by parenSuffix or dashJoin. For " 20° C (Heat
	 * Setpoint)" the last " (" is found and " 20° C" is returned; for "Mode - Heat" no " ("
	 * exists, so the text after the first " - " gives "Heat". A separator at index 0 is not taken
	 * as a match, and a label with neither shape comes back unchanged.
	 */
	public String getNameWithoutCategory(String s) {
		int p = s.lastIndexOf(PREFIX_SEP);
		if( p > 0 ) {
			return s.substring(0, p);
		} else {
			p = s.indexOf(SUFFIX2_SEP);
			if( p > 0) return s.substring(p+SUFFIX2_SEP.length());
			return s;
		}
	}
	
	/**
	 * Inverse of getNameWithoutCategory: " 20° C (Heat Setpoint)" yields "Heat Setpoint" and "Mode
	 * - Heat" yields "Mode". The closing ")" must come after the last " (", otherwise the dashed
	 * shape is tried; null means the label has no category at all.
	 */
	public String getCategoryWithoutName(String s) {
		int p = s.lastIndexOf(PREFIX_SEP);
		int e = s.lastIndexOf(SUFFIX_SEP);
		if ( p > 0 && e > p) { 
			return s.substring(p+PREFIX_SEP.length(), e);
		} else {
			p = s.indexOf(SUFFIX2_SEP);
			if( p > 0) return s.substring(0, p);
			return null;
		}
	}
	
	/**
	 * Produces "value (category)", e.g. parenSuffix("Cool Setpoint", " 72° F") gives " 72° F (Cool
	 * Setpoint)".
	 */
	private String parenSuffix(String suffix, String s) {
		return s + PREFIX_SEP + suffix + SUFFIX_SEP;
	}
	
	/**
	 * Produces "category - value", e.g. dashJoin("Fan Mode", x) gives "Fan Mode - " followed by x.
	 */
	private String dashJoin(String suffix2, String s) {
		return suffix2 + SUFFIX2_SEP + s;
	}
	
	/**
	 * Must run before appendCtlUom is used; the constructor calls it once. Within one array the
	 * first row whose name matches wins, so the row order only matters if a name appears twice.
	 */
	void initializeUomMap() {
		// These five rows are shared by the five CT node types registered below.
		UME [] umes =  new UME[] { new UME("ST", "11"), new UME("ALARM","15"), new UME("DON", "11"), new UME("DOF", "11"), new UME("BATLVL", "51") };
		uomMap.put("CT001", umes);
		uomMap.put("CT002", umes);
		uomMap.put("CT003", umes);
		uomMap.put("CT005", umes);
		uomMap.put("CT004", umes);

		// Only a single ST row for this node type, so any other control for it falls through to
		// umesGeneric and then to the UOM "0" default.
		umes = new UME[] { new UME("ST", "73", 2) };
		uomMap.put("143", umes);

		umes = new UME[] { new UME("ST", "17", 0) };
		uomMap.put("140", umes);

		umes = new UME[] { new UME("ST", "79"), new UME("DON", "79"), new UME("DOF", "79") };
		uomMap.put("CT006", umes);
		
		umes = new UME[] { new UME("ST", "78"), new UME("DON", "78"), new UME("DOF", "78") };
		uomMap.put("121", umes);
		uomMap.put("120", umes);

		umes = new UME[] { new UME("ST", "51"), new UME("DON", "51"), new UME("DOF", "51"), new UME("DFON", "51"), new UME("DFOF", "51") };
		uomMap.put("109", umes);
		uomMap.put("119", umes);
		
		// Rows applied to any node type after its own table; for example a DON control on a node
		// whose type table lacks DON resolves here to UOM "78".
		umesGeneric =  new UME[] { 
				new UME("DON", "78"), new UME("DOF", "78"),
				new UME("BMAN", "2"), new UME("SMAN", "2"),
				new UME("BRT", "51"), new UME("DIM", "51"),
				new UME("UAC", "70"), new UME("USRNUM", "70"),
				new UME("SECMD", "84"),
				new UME("TPW", "33", 2),
				new UME("PF", "53", 2),
				new UME("CV", "72", 2),
				new UME("CC", "1", 2),
				new UME("CLISPH", "17", 0),
				new UME("CLISPC", "17", 0),
				new UME("CLIHCS", "66"),
				new UME("CLIMD", "67"),
				new UME("CLIFS", "68")
		};

	}
	
	/**
	 * Resolves the UOM and precision for a control name in two passes: pass 0 searches the node
	 * type's own table and pass 1 the generic table, comparing names without regard to case.
	 * Example: dcName "st" on a node whose type is "143" returns st UOM="73" PREC="2", keeping the
	 * caller's spelling of the name. If neither pass matches, the result uses UOM "0" and
	 * precision -1.
	 */
	String appendCtlUom(String dcName, UDNode node) {
		// A null name or node skips the lookup and returns the name as given, so a null name comes
		// back as null and no UOM is attached.
		if(dcName == null || node == null) return dcName;
		// The node type table is searched before the generic one, so a type-specific row overrides
		// a generic row with the same name.
		for(int pass=0; pass<2; pass++) {
			UME [] ctlumes = null;
			if( pass == 0 ) {
				String nodeType = uzw.getCustomNodeType(node);
				ctlumes = uomMap.get(nodeType);								
			} else {
				ctlumes = umesGeneric;
			}

			// A node type with no table in uomMap yields null here; skipping to the next pass
			// sends the lookup straight to umesGeneric.
			if( ctlumes == null)
				continue;

			for(UME sume : ctlumes ) {
				if(sume.dcName.equalsIgnoreCase(dcName)) 
					return makeDCEntry(dcName, sume.uom, sume.prec);
			}
		}
		// Reached only when no table has the name; callers still get a well-formed control string.
		return makeDCEntry(dcName, "0", -1);
	}
	
	/**
	 * Reads the single character after PREC=" as the precision. For PREC="2" the result is 2; for
	 * PREC="-1" the '-' is not a digit, so the result is 0. Only one digit is read, and a string
	 * without the attribute, or with it at index 0, keeps the default '0'.
	 */
	int getNcaPrec(String nca) {
		int p = nca.indexOf("PREC=\"");
		char c = '0';
		// The offset 6 is the length of PREC=" so charAt lands on the first character of the
		// value.
		if( p > 0) {
			c = nca.charAt(p+6);
		}
		
		if( c >= '0' && c <= '9') {
			return c-'0';
		}
		
		return 0;
	}

	/**
	 * Converts a precision into the factor by which whole display values are scaled to raw values:
	 * precision 2 gives 100, 4 gives 10000 and 8 gives 100000000. Every other precision, including
	 * 0 and the -1 stored as PREC="-1", gives 1.
	 */
	int getNcaMultiplier(String nca) {
		int prec = getNcaPrec(nca);
		switch (prec) {
			case 2: return 100;
			case 4: return 10000;
			case 8: return 100000000;
		}
		return 1;
	}

	/**
	 * Control strings for every control this class can expand, built once when the class loads.
	 * The same name appears several times with different UOMs or precisions; addStatusConditions
	 * and addControlConditions rely on name and UOM together to tell the variants apart.
	 */
	private static final String	alarmDoorLock		 			= makeDCEntry("ALARM","15");
	private static final String	alarmAppliance		 			= makeDCEntry("ALARM","94");
	private static final String	alarmHomeHealth		 			= makeDCEntry("ALARM","95");
	private static final String	alarmPowerManagement 			= makeDCEntry("ALARM","93");
	private static final String	vocLevel 						= makeDCEntry("VOCLVL","96");
	/**
	 * Both are used only as action targets in addCatActionEntries, where they carry UOM "0".
	 */
	private static final String	settime		 					= makeDCEntry("@SETTIME","0");
	private static final String	stQuery		 					= makeDCEntry("ST","0");
	private static final String	dewPointC	 					= makeDCEntry("DEWPT","4", 2);
	private static final String	dewPointF	 					= makeDCEntry("DEWPT","17", 2);
	private static final String	waterTempC	 					= makeDCEntry("WATERT","4", 2);
	private static final String	waterTempF	 					= makeDCEntry("WATERT","17", 2);
	private static final String	soilTempC	 					= makeDCEntry("SOILT","4", 2);
	private static final String	soilTempF	 					= makeDCEntry("SOILT","17", 2);
	/**
	 * Note the differing precisions: stCelsius and the setpoint constants carry PREC="0"
	 * (multiplier 1), while clitempCelsius carries PREC="2" (multiplier 100), so the same
	 * displayed degree maps to different raw values.
	 */
	private static final String	stCelsius	 					= makeDCEntry("ST", "4", 0);
	private static final String	clitempCelsius				 	= makeDCEntry("CLITEMP", "4", 2);
	private static final String	clisphCelsius	 				= makeDCEntry("CLISPH", "4", 0);
	private static final String	clispcCelsius	 				= makeDCEntry("CLISPC", "4", 0);
	private static final String	stFahrenheit	 				= makeDCEntry("ST", "17", 0);
	private static final String	clitempFahrenheit		 		= makeDCEntry("CLITEMP", "17", 2);
	private static final String	clisphFahrenheit 				= makeDCEntry("CLISPH", "17", 0);
	private static final String	clispcFahrenheit 				= makeDCEntry("CLISPC", "17", 0);
	private static final String	clihumRelative   				= makeDCEntry("CLIHUM", "22", 0);
	private static final String	clifs		 					= makeDCEntry("CLIFS", "68");
	private static final String	clifso		 					= makeDCEntry("CLIFSO", "81");
	private static final String	clifrs		 					= makeDCEntry("CLIFRS", "80");
	private static final String	climd		 					= makeDCEntry("CLIMD", "67");
	private static final String	clihcs		 					= makeDCEntry("CLIHCS", "66");
	private static final String	luminLux		 				= makeDCEntry("LUMIN", "36", 2);
	private static final String	batlvlPercent	 				= makeDCEntry("BATLVL", "51");
	private static final String	stCurrentPower	 				= makeDCEntry("ST", "73", 2);
	private static final String	currentPower	 				= makeDCEntry("CPW", "73", 2);
	private static final String	totalPower	 					= makeDCEntry("TPW", "33", 2);
	private static final String	currVoltage	 					= makeDCEntry("CV", "72", 2);
	private static final String	currCurrent	 					= makeDCEntry("CC", "1", 2);
	private static final String	powerFactor	 					= makeDCEntry("PF", "53", 2);
	private static final String	stBarrier	 					= makeDCEntry("ST", "97");
	private static final String	stDeadbolt	 					= makeDCEntry("ST", "11");	
	private static final String	secmdDeadbolt	 				= makeDCEntry("SECMD", "84");
	private static final String	uac			 					= makeDCEntry("UAC", "70");
	private static final String	usrnum		 					= makeDCEntry("USRNUM", "70");
	/**
	 * The DON/DOF pairs differ only in UOM: the 78 pair is used by close_0_open_100 and the relay
	 * entries, the 79 pair by valve_open_ST_0.
	 */
	private static final String	dofClose_0  					= makeDCEntry("DOF", "78");
	private static final String	donOpen_100  					= makeDCEntry("DON", "78");
	private static final String	donClose_100 					= makeDCEntry("DON", "79");
	private static final String	dofOpen_0 	 					= makeDCEntry("DOF", "79");
	private static final String	stDimmer 	 					= makeDCEntry("ST", "51");
	private static final String	donDimmer 	 					= makeDCEntry("DON", "51");
	private static final String	dofDimmer 	 					= makeDCEntry("DOF", "51");
	private static final String	dfonDimmer 	 					= makeDCEntry("DFON", "51");
	private static final String	dfofDimmer 	 					= makeDCEntry("DFOF", "51");
	private static final String	brtDimmer 	 					= makeDCEntry("BRT", "51");
	private static final String	dimDimmer 	 					= makeDCEntry("DIM", "51");
	private static final String	bmanDimmer 	 					= makeDCEntry("BMAN", "2");
	private static final String	smanDimmer 	 					= makeDCEntry("SMAN", "2");
	private static final String	stRelay	 	 					= makeDCEntry("ST", "78");
	private static final String	donRelay	 					= makeDCEntry("DON", "78");
	private static final String	dofRelay	 					= makeDCEntry("DOF", "78");
	private static final String	timeRemainingSecs 				= makeDCEntry("TIMEREM", "58", 0);
	private static final String	airflowMetersPH   				= makeDCEntry("AIRFLOW", "39", 0);
	private static final String	airflowCuFeetPM   				= makeDCEntry("AIRFLOW", "7", 0);
	private static final String	co2level   						= makeDCEntry("CO2LVL", "54");
	private static final String	gasVolumeCuMeters   			= makeDCEntry("GVOL", "8", 0);
	private static final String	gasVolumeCuFeet   				= makeDCEntry("GVOL", "6", 0);
	private static final String	waterVolumeCuMeters   			= makeDCEntry("WVOL", "8", 0);
	private static final String	waterVolumeCuFeet   			= makeDCEntry("WVOL", "6", 0);
	private static final String	waterVolumeUSGallon   			= makeDCEntry("WVOL", "69", 0);
	private static final String	soundVolumeDB					= makeDCEntry("SVOL", "12", 0);
	private static final String	soundVolumeDBA		   			= makeDCEntry("SVOL", "13", 0);
	private static final String	atmPressureKPA   				= makeDCEntry("ATMPRES", "31", 0);
	private static final String	atmPressureIOM   				= makeDCEntry("ATMPRES", "23", 0);
	private static final String	barPressureKPA   				= makeDCEntry("BARPRES", "31", 0);
	private static final String	barPressureIOM   				= makeDCEntry("BARPRES", "23", 0);
	private static final String	pulseCount		 				= makeDCEntry("PULSCNT", "55", 0);
	private static final String	windDirection					= makeDCEntry("WINDDIR", "76", 0);
	private static final String	solarRadiation					= makeDCEntry("SOLRAD", "74", 0);
	private static final String	speedMS				  			= makeDCEntry("SPEED", "40", 2);
	private static final String	speedMPH				  		= makeDCEntry("SPEED", "48", 0);
	private static final String	distanceM		 				= makeDCEntry("DISTANC", "38", 2);
	private static final String	distanceCM		 				= makeDCEntry("DISTANC", "5", 2);
	private static final String	distanceFeet		 			= makeDCEntry("DISTANC", "18", 2);
	private static final String	electricalResistivity		 	= makeDCEntry("ELECRES", "85", 2);
	/**
	 * Same names and UOMs as the PREC="2" versions; addStatusConditions uses these PREC="8" forms
	 * only for the first range it adds for these controls.
	 */
	private static final String	electricalResistivityPrec8 		= makeDCEntry("ELECRES", "85", 8);
	private static final String	electricalConductivity		 	= makeDCEntry("ELECCON", "59", 2);
	private static final String	electricalConductivityPrec8 	= makeDCEntry("ELECCON", "59", 8);
	private static final String	rainRateMM		 				= makeDCEntry("RAINRT", "46", 2);
	private static final String	rainRateINCH		 			= makeDCEntry("RAINRT", "24", 2);
	private static final String	moisturePercent		 			= makeDCEntry("MOIST", "51", 2);
	private static final String	moistureM3M3		 			= makeDCEntry("MOIST", "87", 2);
	private static final String	moistureKOHM		 			= makeDCEntry("MOIST", "86", 2);
	private static final String	moistureAW		 				= makeDCEntry("MOIST", "88", 2);
	private static final String  weightKG						= makeDCEntry("WEIGHT", "28", 2);
	private static final String  weightLB						= makeDCEntry("WEIGHT", "52", 2);
	private static final String  ultraviolet						= makeDCEntry("UV", "71", 2);
	private static final String  tideLevelMeter					= makeDCEntry("TIDELVL", "38", 2);
	private static final String  tideLevelFeet					= makeDCEntry("TIDELVL", "18", 2);
	private static final String  tankCapacityLiter				= makeDCEntry("TANKCAP", "35", 2);
	private static final String  tankCapacityCuMeter				= makeDCEntry("TANKCAP", "8", 2);
	private static final String  tankCapacityGallon				= makeDCEntry("TANKCAP", "69", 2);
	private static final String  seismicIntensityMercalli		= makeDCEntry("SEISINT", "37", 2);
	private static final String  seismicIntensityEuroMac			= makeDCEntry("SEISINT", "16", 2);
	private static final String  seismicIntensityLiedu			= makeDCEntry("SEISINT", "34", 2);
	private static final String  seismicIntensityShindo			= makeDCEntry("SEISINT", "64", 2);
	private static final String  seismicMagnitudeML				= makeDCEntry("SEISMAG", "61", 2);
	private static final String  seismicMagnitudeMM				= makeDCEntry("SEISMAG", "62", 2);
	private static final String  seismicMagnitudeMS				= makeDCEntry("SEISMAG", "63", 2);
	private static final String  seismicMagnitudeMB				= makeDCEntry("SEISMAG", "60", 2);
	private static final String  rotateRPM						= makeDCEntry("ROTATE", "89", 2);
	private static final String  rotateHZ						= makeDCEntry("ROTATE", "90", 2);
	private static final String  generalPurposeValue				= makeDCEntry("GPV", "56", 0);
	private static final String  anglePosPERCENT					= makeDCEntry("ANGLPOS", "51", 2);
	private static final String  anglePosNORTH					= makeDCEntry("ANGLPOS", "91", 2);
	private static final String  anglePosSOUTH					= makeDCEntry("ANGLPOS", "92", 2);		
		
	/**
	 * Per-builder copies of the NCA operator arrays; createCatalogEntry hands these same list
	 * objects to every catalog entry this builder creates, so a change to one entry's list shows
	 * up in all of them.
	 */
	private final ArrayList<NCAEntry> stdStatusOps  			= new ArrayList<NCAEntry>();
	private final ArrayList<NCAEntry> stdTrueFalseOps 			= new ArrayList<NCAEntry>();
	private final ArrayList<NCAEntry> stdArithmeticOps			= new ArrayList<NCAEntry>();
	
	{
		// Arrays.asList wraps the NCA arrays and addAll copies their element references into the
		// lists above.
		stdStatusOps.addAll(Arrays.asList(NCA.stdStatusOps));
		stdTrueFalseOps.addAll(Arrays.asList(NCA.stdTrueFalseOps));
		stdArithmeticOps.addAll(Arrays.asList(NCA.stdArithmeticOps));
		
		// The two sets are declared further down without initializers, so the sets created here
		// remain in place when the constructor runs.
		catSupportsMaskSet = new TreeSet<String>();
		dcSupportsMaskSet = new TreeSet<String>();
	}
	
	/**
	 * Filled by the constructor with the category "thermostat" and the CLIFS, CLIMD and door-lock
	 * ALARM control strings.
	 */
	SortedSet<String> catSupportsMaskSet;
	SortedSet<String> dcSupportsMaskSet;
	
	/**
	 * Source of node type lookups: appendCtlUom asks it for a node's custom type and
	 * createCatalogEntry reads its nodeType table.
	 */
	private final UZW uzw;
	@SuppressWarnings("hiding")
	public ZWaveTriggerCatalogBuilder(UZW uzw) {
		// The instance block has already created the sets, so adding to them here is safe.
		this.uzw = uzw;
		catSupportsMaskSet.add("thermostat");
		dcSupportsMaskSet.add(clifs);
		dcSupportsMaskSet.add(climd);
		dcSupportsMaskSet.add(alarmDoorLock);
		
		// Last step of construction; appendCtlUom depends on the tables filled here.
		initializeUomMap();
	}
	
	/**
	 * Fills one catalog entry in a fixed order: action flags, control flags, per-control
	 * conditions and finally status flags. The control flags run before the per-control step so
	 * that addControlConditions can see a relay_sensor flag and avoid adding its ON and OFF
	 * entries a second time.
	 */
	public UDTriggerCatalogEntry createCatalogEntry(ZWaveNodeInfo ninfo) {
		// The node type entry is fetched by the node's address and its flag arrays are read
		// without a null check on the entry itself.
		ZWaveNodeTypeEntry ntentry = uzw.nodeType.getEntry(ninfo.nodeAddr);
		UDTriggerCatalogEntry catEntry = new UDTriggerCatalogEntry(true);
		
		// Each flag string selects a fixed group of actions in addCatActionEntries; unknown flags
		// add nothing.
		if (ntentry.d2dActions != null) {
			for (String s : ntentry.d2dActions)
				addCatActionEntries(catEntry.actionValues, s, ninfo);
		}
		
		if (ntentry.d2dControl != null) {
			for (String s : ntentry.d2dControl)
				addCatControlConditions(catEntry.controlValues, s, ninfo);
		}
		
		// Indexes the node's info entries by control name; for a duplicated name the last entry in
		// list order overwrites earlier ones.
		Map<String, ZWaveNodeInfoEntry> ninfMap = new TreeMap<String, ZWaveNodeInfoEntry>();
		for(ZWaveNodeInfoEntry nie : ninfo.getEntries()) 
			ninfMap.put(nie.dcName, nie);
		
		// put events code in order of control format (ZWaveType.controlOrder)
		for (String ctl : ZWaveType.controlOrder)
			{
			// First pass in the order of ZWaveType.controlOrder, using the map value, which for a
			// duplicated name is the last entry with that name.
			ZWaveNodeInfoEntry nie = ninfMap.get(ctl);
			if (nie == null)
				continue;
			
			// Removing the name marks it as done, so the loop below skips it and no control is
			// expanded twice.
			ninfMap.remove(ctl);
			updateEntry(ntentry, catEntry, ninfo, nie);
			}
		
		
		// Second pass picks up every control not named in controlOrder, in the node's own order;
		// for a duplicated name the first entry in list order is expanded and the removal stops
		// later duplicates.
		for(ZWaveNodeInfoEntry nie : ninfo.getEntries()) {
			if( ninfMap.get(nie.dcName) == null)
				continue;
			ninfMap.remove(nie.dcName);
			updateEntry(ntentry, catEntry, ninfo, nie);
		}
		
		// Status flags come last, so their entries follow the per-control status values.
		if (ntentry.d2dStatus != null) {
			for (String s : ntentry.d2dStatus)
				addCatStatusConditions(catEntry.statusValues, s, ninfo);
		}
		
		// Logs the node address and the sizes of the control and status lists after filling.
		UZW.println("createCatalogEntry [" +ninfo.nodeAddr+"]"+" ctl="+catEntry.controlValues.size() + " sts="+catEntry.statusValues.size()+"\n");
		
		// Operators are attached after the value lists; control conditions get the true/false set
		// and status conditions the status set.
		catEntry.controlOps = stdTrueFalseOps;
		catEntry.statusOps = stdStatusOps;
		return catEntry;
	}
	
	/**
	 * Routes one info entry by its isControl flag, giving the same control string to either the
	 * control or the status builder.
	 */
	private void updateEntry(ZWaveNodeTypeEntry ntentry, UDTriggerCatalogEntry catEntry, ZWaveNodeInfo ninfkey, ZWaveNodeInfoEntry ninf) {
		// The precision is always -1 here; the precision that decides scaling comes later from
		// whichever constant matches.
		String dcName = makeDCEntry(ninf.dcName, ninf.uom);
		
		if( ninf.isControl) {
			addControlConditions(ntentry, catEntry.controlValues, dcName, ninfkey);
		} else {
			addStatusConditions(catEntry.statusValues, dcName, ninfkey);
		}
	}
	
	/**
	 * Adds the status condition values offered for a driver control.
	 */
	void addStatusConditions(ArrayList<NCAEntry> catVect, String dcName, ZWaveNodeInfo ninf) {
		// Expands one status control into the list of selectable values. The first group of blocks
		// returns as soon as it matches; from timeRemainingSecs onward the blocks do not return
		// but, because their name and UOM pairs all differ, at most one of them can match a given
		// control string.
		String category = ZW_CONDITION_CAT;
		int prec = 0;
		
		// Cuts the control string down to NAME UOM="u" so that it can prefix-match a constant
		// whatever precision that constant carries; for example ST UOM="51" PREC="-1" becomes ST
		// UOM="51".
		int p = dcName.indexOf(" PREC=");
		if (p > 0) {
			dcName = dcName.substring(0,p);
		}
		
		// The constant must start with the stripped string, which, since the stripped form ends
		// with the closing quote of the UOM, amounts to an exact name and UOM match: ST UOM="51"
		// matches stDimmer but ST UOM="5" would not.
		boolean have_dc = stDimmer.startsWith(dcName);
		if (have_dc) {
			// stDimmer has PREC="-1", so the multiplier is 1 and the 101 entries 0% to 100% carry
			// raw values 0 to 100.
			int mult = getNcaMultiplier(stDimmer);
			for (int i=0; i <= 100; ++i) {
				String s = String.format("%d",i*mult);
				catVect.add(NCAEntry.create(String.format("%d%%",i),	stDimmer,		s,		category));
			}
			return;
		}
			
		have_dc = stRelay.startsWith(dcName);
		if (have_dc) {
			int mult = getNcaMultiplier(stRelay);
			// With stRelay's multiplier of 1, ON carries 100 and OFF carries 0.
			catVect.add(NCAEntry.create(UDDriversNLS.getString("ON"), 		stRelay, 100*mult,	category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OFF"), 	stRelay, 0, 			category));
			return;
		}
		
		have_dc = batlvlPercent.startsWith(dcName);
		if (have_dc) {
			int mult = getNcaMultiplier(batlvlPercent);
			for (int i=0; i <= 100; ++i) {
				String s = String.format("%d",i*mult);
				catVect.add(NCAEntry.create(String.format("%d%% (Battery Level)",i),	batlvlPercent,		s,		category));
			}
			return;
		}
		
		// Only one of the two can hold, since the names differ. For clitempCelsius (PREC="2") the
		// multiplier is 100, so the entry labelled -40° C carries -4000; for stCelsius (PREC="0")
		// it carries -40.
		boolean have_dc1 = clitempCelsius.startsWith(dcName);
		boolean have_dc2 = stCelsius.startsWith(dcName);
		
		if (have_dc1 || have_dc2) {
			String dc = have_dc1 ? clitempCelsius : stCelsius;
			int mult = getNcaMultiplier(dc);
			for (int i=-40; i <= 100; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° C",i), dc, i*mult, category));
			}
			return;
		}
		
		have_dc1 = clitempFahrenheit.startsWith(dcName);
		have_dc2 = stFahrenheit.startsWith(dcName);
		if (have_dc1 || have_dc2) {
			String dc = have_dc1 ? clitempFahrenheit : stFahrenheit;
			int mult = getNcaMultiplier(dc);
			for (int i=-40; i <= 140; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° F",i), dc, i*mult, category));
			}
			return;
		}
		// Cool and heat setpoints share this block; the matched constant picks the label text.
		// Both Celsius constants have PREC="0", so 0 to 60 degrees map to raw values 0 to 60.
		have_dc1 = clispcCelsius.startsWith(dcName);
		have_dc2 = clisphCelsius.startsWith(dcName);
		if (have_dc1 || have_dc2) {
			String dc = have_dc1 ? clispcCelsius : clisphCelsius;
			String spn = have_dc1 ? "Cool" : "Heat";
			int mult = getNcaMultiplier(dc);
			for (int i=0; i <= 60; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° C (%s Setpoint)",i,spn), dc, i*mult, category));
			}
			return;
		}
		
		have_dc1 = clispcFahrenheit.startsWith(dcName);
		have_dc2 = clisphFahrenheit.startsWith(dcName);
		if (have_dc1 || have_dc2) {
			String dc = have_dc1 ? clispcFahrenheit : clisphFahrenheit;
			String spn = have_dc1 ? "Cool" : "Heat";
			int mult = getNcaMultiplier(dc);
			for (int i=32; i <= 120; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° F (%s Setpoint)",i,spn), dc, i*mult, category));
			}
			return;
		}
		
		// Dew point, water and soil temperatures all carry PREC="2", so each degree is multiplied
		// by 100; for example 25° C (Dew Point) carries 2500.
		have_dc = dewPointC.startsWith(dcName);		
		if (have_dc) {
			int mult = getNcaMultiplier(dewPointC);
			for (int i=-80; i <= 100; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° C (Dew Point)",i), dewPointC, i*mult, category));
			}
			return;
		}
		
		have_dc = dewPointF.startsWith(dcName);		
		if (have_dc) {
			int mult = getNcaMultiplier(dewPointF);
			for (int i=-80; i <= 180; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° F (Dew Point)",i), dewPointF, i*mult, category));
			}
			return;
		}
		
		have_dc = waterTempC.startsWith(dcName);		
		if (have_dc) {
			int mult = getNcaMultiplier(waterTempC);
			for (int i=-40; i <= 100; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° C (Water Temperature)",i), waterTempC, i*mult, category));
			}
			return;
		}
		
		have_dc = waterTempF.startsWith(dcName);		
		if (have_dc) {
			int mult = getNcaMultiplier(waterTempF);
			for (int i=-40; i <= 140; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° F (Water Temperature)",i), waterTempF, i*mult, category));
			}
			return;
		}
		
		have_dc = soilTempC.startsWith(dcName);		
		if (have_dc) {
			int mult = getNcaMultiplier(soilTempC);
			for (int i=-40; i <= 100; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° C (Soil Temperature)",i), soilTempC, i*mult, category));
			}
			return;
		}
		
		have_dc = soilTempF.startsWith(dcName);		
		if (have_dc) {
			int mult = getNcaMultiplier(soilTempF);
			for (int i=-40; i <= 140; ++i) {
				catVect.add(NCAEntry.create(String.format("%d° F (Soil Temperature)",i), soilTempF, i*mult, category));
			}
			return;
		}
		
		have_dc = clihumRelative.startsWith(dcName);
		if (have_dc) {
			int mult = getNcaMultiplier(clihumRelative);
			for (int i=0; i <= 100; ++i) {
				catVect.add(NCAEntry.create(String.format("%d%% (Humidity)",i), clihumRelative, i*mult, category));
			}
			return;
		}
		
		have_dc = luminLux.startsWith(dcName);
		if (have_dc) {
			int mult = getNcaMultiplier(luminLux);
			for (int i=0; i <= 2000; ++i) {
				catVect.add(NCAEntry.create(String.format("%d lux (Luminance)",i), luminLux, i*mult, category));
			}
			return;
		}
		
		// Twelve fixed states with raw values "0" to "11", each label made of "Calling for " and a
		// localized word.
		have_dc = clihcs.startsWith(dcName);
		if (have_dc) {
			String prefix = "Calling for ";
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("NOTHING"), clihcs, "0", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("HEATING"), clihcs, "1", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("COOLING"), clihcs, "2", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("FAN_ONLY"), clihcs, "3", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("PENDING_HEAT"), clihcs, "4", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("PENDING_COOL"), clihcs, "5", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("VENT"), clihcs, "6", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("AUX_HEAT"), clihcs, "7", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("_2ND_STAGE_HEATING"), clihcs, "8", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("_2ND_STAGE_COOLING"), clihcs, "9", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("_2ND_STAGE_AUX_HEAT"), clihcs, "10", category));
			catVect.add(NCAEntry.create(prefix+UDDriversNLS.getString("_3RD_STAGE_AUX_HEAT"), clihcs, "11", category));
			return;
		}
		
		have_dc = clifs.startsWith(dcName);
		if (have_dc) {
			String prefix = "Fan Mode";
			// The node's CLIFS mask limits which of the eleven fan values are offered; a missing
			// or zero mask offers all of them.
			Long mask2 = ninf.getMask("CLIFS");
			for (int i=0; i <= 10; ++i) {
				// Bit i of the mask enables value i; for example a mask of 5 (binary 101) offers
				// values 0 and 2 only.
				if (mask2 == null || mask2.longValue() == 0 || (mask2.longValue() & (1 << i)) != 0)
				catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("UZW_UOM_68_VAL_"+i)), clifs, String.valueOf(i), category));
			}
			return;
		}
		
		// Exactly two values, 0 and 1, are offered with no mask check.
		have_dc = clifso.startsWith(dcName);
		if (have_dc) {
			String prefix = "Fan Mode";
			for (int i=0; i <= 1; ++i) {
				catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("UD_UOM_81_VAL_"+i)), clifso, String.valueOf(i), category));
			}
			return;
		}
					
		have_dc = clifrs.startsWith(dcName);
		if (have_dc) {
			String prefix = "Fan";
			catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("OFF")), clifrs, "0", category));
			catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("ON")), clifrs, "1", category));
			return;
		}
				
		// Same masking rule as the fan block, over values 0 to 13 of the CLIMD mask; for example a
		// mask of 2 offers only value 1.
		have_dc = climd.startsWith(dcName);
		if (have_dc) {
			String prefix =  "Mode";
			Long mask2 = ninf.getMask("CLIMD");
			for (int i= 0; i <= 13; ++i) {
				if ( mask2 == null || mask2.longValue() == 0 || (mask2.longValue() & (1 << i)) != 0 )
				catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("UZW_UOM_67_VAL_"+i)), climd, String.valueOf(i), category));
			}
			return;
		}		
		
		// Values start at 1, so the four levels carry raw values "1" to "4".
		have_dc = vocLevel.startsWith(dcName);
		if (have_dc) {
			String base = "UD_UOM_96_VAL_";
			String name = UDDriversNLS.getString("UZW_DC_VOCLVL_NAME");
			for (int i=1; i <= 4; ++i)  {
				catVect.add(NCAEntry.create(dashJoin(name, UDDriversNLS.getString(base+i)), vocLevel, String.valueOf(i), category));
			}
			return;
		}
							
		// Raw values are 0, 100, 101 and 102, listed from 102 down.
		have_dc = stDeadbolt.startsWith(dcName);

		if ( have_dc ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("JAMMED"), 			stDeadbolt, 102, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("BOLT_POS_UNKNOWN"), stDeadbolt, 101, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("LOCKED"), 			stDeadbolt, 100, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UNLOCKED"), 		stDeadbolt, 0, category));
			return;
		}
		
		// Six states with raw values 0, 100 and 101 to 104; the list order does not follow the
		// value order.
		have_dc = stBarrier.startsWith(dcName);
		if ( have_dc ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("CLOSED"), 	stBarrier, 0, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OPEN"), 	stBarrier, 100, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("STOPPED"), stBarrier, 102, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("CLOSING"), stBarrier, 103, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OPENING"), stBarrier, 104, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UNKNOWN"), stBarrier, 101, category));
			return;
		}
		
		// CPW takes precedence over ST when picking the constant; both have UOM "73" and PREC="2",
		// so prec becomes 2.
		have_dc2 = currentPower.startsWith(dcName);
		have_dc1 = stCurrentPower.startsWith(dcName);

		if ( have_dc1 || have_dc2 ) {
			String dc = have_dc2 ? currentPower : stCurrentPower;
			prec = getNcaPrec(dc);
			
			String sym = UDDriversNLS.getString("UD_UOM_73_SYM");
			String name = UDDriversNLS.getString("UZW_DC_CPW_NAME");
			UDTriggerUtil.addRange(catVect, dc, category, 0, 10,			0, 10, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, dc, category, 10, 500,			1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, dc, category, 500, 10000,		100, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, dc, category, 10000, 40000,		200, 0, prec, 0, sym, name);
			
			return;
		}
		
		// The remaining range-based blocks follow one pattern: read prec from the matched
		// constant, look up the localized symbol and name, then hand the constant, category, prec,
		// symbol and name to UDTriggerUtil.addRange once per span.
		have_dc = totalPower.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(totalPower);
			
			String sym = UDDriversNLS.getString("UD_UOM_33_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TPW_NAME");
			UDTriggerUtil.addRange(catVect, totalPower, category, 0, 50,		1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, totalPower, category, 50, 500,	10, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, totalPower, category, 500, 20000,	100, 0, prec, 0, sym, name);
			return;
		}
		
		have_dc = currVoltage.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(currVoltage);
			
			String sym = UDDriversNLS.getString("UD_UOM_72_SYM");
			String name = UDDriversNLS.getString("UZW_DC_CV_NAME");
			UDTriggerUtil.addRange(catVect, currVoltage, category, 0, 260,	1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, currVoltage, category, 260, 500,	5, 0, prec, 0, sym, name);
			return;
		}
		
		have_dc = currCurrent.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(currCurrent);
			
			String sym = UDDriversNLS.getString("UD_UOM_1_SYM");
			String name = UDDriversNLS.getString("UZW_DC_CC_NAME");
			UDTriggerUtil.addRange(catVect, currCurrent, category, 0, 50,		1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, currCurrent, category, 50, 500,	10, 0, prec, 0, sym, name);
			return;
		}
		
		have_dc = powerFactor.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(powerFactor);
			
			// This call passes the literal " " and a localized label in place of the symbol and
			// name pair used by the other blocks.
			UDTriggerUtil.addRange(catVect, powerFactor, category, 0, 1,	0, 2, prec, " ", UDDriversNLS.getString("POWER_FACTOR"));
			return;
		}
		
		// No return follows this block, so checking continues through the constants below; none of
		// them share the TIMEREM name, so nothing further is added for it.
		have_dc = timeRemainingSecs.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(timeRemainingSecs);
			
			String sym = UDDriversNLS.getString("UD_UOM_58_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TIMEREM_NAME");
			UDTriggerUtil.addRange(catVect, timeRemainingSecs, category, 0, 120,		1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, timeRemainingSecs, category, 120, 1200,	10, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, timeRemainingSecs, category, 1200, 12000,	60, 0, prec, -1, sym, name);
		}
		
		have_dc = airflowMetersPH.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(airflowMetersPH);
			
			String sym = UDDriversNLS.getString("UD_UOM_39_SYM");
			String name = UDDriversNLS.getString("UZW_DC_AIRFLOW_NAME");
			// The spans passed here leave gaps between them, such as 100 to 110 and 1000 to 1050,
			// which are repeated in the cubic-feet block below.
			UDTriggerUtil.addRange(catVect, airflowMetersPH, category, 0, 100,	1, 0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, airflowMetersPH, category, 110, 1000,	10, 0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, airflowMetersPH, category, 1050, 5000,50, 0, prec, sym, name);
		}
		
		have_dc = airflowCuFeetPM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(airflowCuFeetPM);
			
			String sym = UDDriversNLS.getString("UD_UOM_7_SYM");
			String name = UDDriversNLS.getString("UZW_DC_AIRFLOW_NAME");
			UDTriggerUtil.addRange(catVect, airflowCuFeetPM, category, 0, 100,	1, 0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, airflowCuFeetPM, category, 110, 1000,	10, 0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, airflowCuFeetPM, category, 1050, 5000,50, 0, prec, sym, name);
		}
		
		have_dc = co2level.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(co2level);
			
			String sym = UDDriversNLS.getString("UD_UOM_54_SYM");
			String name = UDDriversNLS.getString("UZW_DC_CO2LVL_NAME");
			UDTriggerUtil.addRange(catVect, co2level, category, 0, 100,	    1, 0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, co2level, category, 105, 300,	    5, 0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, co2level, category, 310, 800,	   10, 0, prec, sym, name);
		}
		
		have_dc = gasVolumeCuMeters.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(gasVolumeCuMeters);
			
			String sym = UDDriversNLS.getString("UD_UOM_8_SYM");
			String name = UDDriversNLS.getString("UZW_DC_GVOL_NAME");
			UDTriggerUtil.addRange(catVect, gasVolumeCuMeters, category, 0, 100,	1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, gasVolumeCuMeters, category, 110, 1000,10, 0, prec, sym, name);
		}
		
		have_dc = gasVolumeCuFeet.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(gasVolumeCuFeet);
			
			String sym = UDDriversNLS.getString("UD_UOM_6_SYM");
			String name = UDDriversNLS.getString("UZW_DC_GVOL_NAME");
			UDTriggerUtil.addRange(catVect, gasVolumeCuFeet, category, 0, 100,  1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, gasVolumeCuFeet, category, 110, 1000,10, 0, prec, sym, name);
		}
		
		have_dc = waterVolumeCuMeters.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(waterVolumeCuMeters);
			
			String sym = UDDriversNLS.getString("UD_UOM_8_SYM");
			String name = UDDriversNLS.getString("UZW_DC_WVOL_NAME");
			UDTriggerUtil.addRange(catVect, waterVolumeCuMeters, category, 0, 100,  1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, waterVolumeCuMeters, category, 110, 1000,10, 0, prec, sym, name);
		}
		
		have_dc = waterVolumeCuFeet.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(waterVolumeCuFeet);
			
			String sym = UDDriversNLS.getString("UD_UOM_6_SYM");
			String name = UDDriversNLS.getString("UZW_DC_WVOL_NAME");
			UDTriggerUtil.addRange(catVect, waterVolumeCuFeet, category, 0, 100,  1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, waterVolumeCuFeet, category, 110, 1000,10, 0, prec, sym, name);
		}
		
		have_dc = waterVolumeUSGallon.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(waterVolumeUSGallon);
			
			String sym = UDDriversNLS.getString("UD_UOM_69_SYM");
			String name = UDDriversNLS.getString("UZW_DC_WVOL_NAME");
			UDTriggerUtil.addRange(catVect, waterVolumeUSGallon, category, 0, 100,  1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, waterVolumeUSGallon, category, 110, 1000,10, 0, prec, sym, name);
		}
		
		have_dc = soundVolumeDB.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(soundVolumeDB);
			
			String sym = UDDriversNLS.getString("UD_UOM_12_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SVOL_NAME");
			UDTriggerUtil.addRange(catVect, soundVolumeDB, category, 0, 120,  1,  0, prec, sym, name);
		}
		
		have_dc = soundVolumeDBA.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(soundVolumeDBA);
			
			String sym = UDDriversNLS.getString("UD_UOM_13_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SVOL_NAME");
			UDTriggerUtil.addRange(catVect, soundVolumeDBA, category, 0, 120,  1,  0, prec, sym, name);
		}
		
		have_dc = atmPressureKPA.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(atmPressureKPA);
			
			String sym = UDDriversNLS.getString("UD_UOM_31_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ATMPRES_NAME");
			UDTriggerUtil.addRange(catVect, atmPressureKPA, category, 0, 120,  1,  0, prec, sym, name);
		}
		
		have_dc = atmPressureIOM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(atmPressureIOM);
			
			String sym = UDDriversNLS.getString("UD_UOM_23_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ATMPRES_NAME");
			UDTriggerUtil.addRange(catVect, atmPressureIOM, category, 0, 120,  1,  0, prec, sym, name);
		}
		
		have_dc = barPressureKPA.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(barPressureKPA);
			
			String sym = UDDriversNLS.getString("UD_UOM_31_SYM");
			String name = UDDriversNLS.getString("UZW_DC_BARPRES_NAME");
			UDTriggerUtil.addRange(catVect, barPressureKPA, category, 0, 120,  1,  0, prec, sym, name);
		}
		
		have_dc = barPressureIOM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(barPressureIOM);
			
			String sym = UDDriversNLS.getString("UD_UOM_23_SYM");
			String name = UDDriversNLS.getString("UZW_DC_BARPRES_NAME");
			UDTriggerUtil.addRange(catVect, barPressureIOM, category, 0, 120,  1,  0, prec, sym, name);
		}
		
		have_dc = pulseCount.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(pulseCount);
			
			String sym = UDDriversNLS.getString("UD_UOM_55_SYM");
			String name = UDDriversNLS.getString("UZW_DC_PULSCNT_NAME");
			UDTriggerUtil.addRange(catVect, pulseCount, category, 0, 100,  1,    0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, pulseCount, category, 110, 1000, 10,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, pulseCount, category, 1100, 10000,100, 0, prec, sym, name);
		}
		
		// Adds "No Wind" at raw value 0, then one entry for each degree 1 to 360; PREC="0" gives a
		// multiplier of 1, so the raw value equals the degree.
		have_dc = windDirection.startsWith(dcName);
		if ( have_dc ) {
			int mult = getNcaMultiplier(windDirection);
			String name = UDDriversNLS.getString("UZW_DC_WINDDIR_NAME");
			
			catVect.add(NCAEntry.create("No Wind", windDirection, 0, category));
			for (int i=1; i <= 360; ++i)  {
				// Sectors: 46 to 135 is East, 136 to 225 is South, 226 to 315 is West and
				// everything else, 1 to 45 and 316 to 360, is North; for example 200 gives
				// "South".
				String dir = i <= 315 && i > 45 ? (i <= 135 ? "East" : (i <= 225 ? "South" : "West")) : "North";
				catVect.add(NCAEntry.create(String.format("%d° %s (%s)",i, dir, name), windDirection, i*mult, category));
			}
		}

		have_dc = solarRadiation.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(solarRadiation);
			
			String sym = UDDriversNLS.getString("UD_UOM_74_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SOLRAD_NAME");
			UDTriggerUtil.addRange(catVect, solarRadiation, category, 0, 2000,10,0, prec, sym, name);
		}
		
		have_dc = speedMS.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(speedMS);
			
			String sym = UDDriversNLS.getString("UD_UOM_40_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SPEED_NAME");
			UDTriggerUtil.addRange(catVect, speedMS, category, 0, 10,  0, 10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, speedMS, category, 11, 100,1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, speedMS, category, 200, 10000, 100,  0, prec, sym, name);
		}
		
		have_dc = speedMPH.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(speedMPH);
			
			String sym = UDDriversNLS.getString("UD_UOM_48_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SPEED_NAME");
			UDTriggerUtil.addRange(catVect, speedMPH, category, 0, 250,1,0, prec, sym, name);
		}
		
		have_dc = distanceM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(distanceM);
			
			String sym = UDDriversNLS.getString("UD_UOM_38_SYM");
			String name = UDDriversNLS.getString("UZW_DC_DISTANC_NAME");
			UDTriggerUtil.addRange(catVect, distanceM, category, 0, 10,   0,  10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, distanceM, category, 11, 300, 1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, distanceM, category, 310, 3000, 10, 0, prec, sym, name);
		}
		
		have_dc = distanceCM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(distanceCM);
			
			String sym = UDDriversNLS.getString("UD_UOM_5_SYM");
			String name = UDDriversNLS.getString("UZW_DC_DISTANC_NAME");
			UDTriggerUtil.addRange(catVect, distanceCM, category, 0, 10,   0,  10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, distanceCM, category, 11, 300, 1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, distanceCM, category, 310, 3000, 10, 0, prec, sym, name);
		}
		
		have_dc = distanceFeet.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(distanceFeet);
			
			String sym = UDDriversNLS.getString("UD_UOM_18_SYM");
			String name = UDDriversNLS.getString("UZW_DC_DISTANC_NAME");
			UDTriggerUtil.addRange(catVect, distanceFeet, category, 0, 10,   0,  10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, distanceFeet, category, 11, 300, 1,  0, prec, sym, name);
			UDTriggerUtil.addRange(catVect, distanceFeet, category, 310, 3000, 10, 0, prec, sym, name);
		}
		
		// The first call uses the PREC="8" constant and passes 8 directly instead of the parsed
		// prec; the second uses the PREC="2" constant with prec from getNcaPrec, which is 2.
		have_dc = electricalResistivity.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(electricalResistivity);
			
			String sym = UDDriversNLS.getString("UD_UOM_85_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ELECRES_NAME");
			UDTriggerUtil.addRange(catVect, electricalResistivityPrec8, category, 0, 1,				0, 100, 8, 100,  sym, name);
			UDTriggerUtil.addRange(catVect, electricalResistivity, category, 100000, 100000000,	100000, 0, prec, sym, name);
		}
		
		have_dc = electricalConductivity.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(electricalConductivity);
			
			String sym = UDDriversNLS.getString("UD_UOM_59_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ELECCON_NAME");
			UDTriggerUtil.addRange(catVect, electricalConductivityPrec8, category, 0, 1,				0, 100, 8, 100, sym, name);
			UDTriggerUtil.addRange(catVect, electricalConductivity, category, 100000, 100000000,		100000, 0, prec, sym, name);
		}
		
		have_dc = rainRateMM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(rainRateMM);
			
			String sym = UDDriversNLS.getString("UD_UOM_46_SYM");
			String name = UDDriversNLS.getString("UZW_DC_RAINRT_NAME");
			UDTriggerUtil.addRange(catVect, rainRateMM, category, 0, 10,	0, 10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, rainRateMM, category, 11, 300, 1, 0, prec, sym, name);
		}
		
		have_dc = rainRateINCH.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(rainRateINCH);
			
			String sym = UDDriversNLS.getString("UD_UOM_24_SYM");
			String name = UDDriversNLS.getString("UZW_DC_RAINRT_NAME");
			UDTriggerUtil.addRange(catVect, rainRateINCH, category, 0, 10,	0, 10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, rainRateINCH, category, 11, 50,   1, 0, prec, sym, name);
		}
		
		have_dc = moisturePercent.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(moisturePercent);
			
			String sym = UDDriversNLS.getString("UD_UOM_51_SYM");
			String name = UDDriversNLS.getString("UZW_DC_MOIST_NAME");
			UDTriggerUtil.addRange(catVect, moisturePercent, category, 0, 10,	 0,  10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, moisturePercent, category, 11, 100,1,  0, prec, sym, name);
		}
		
		have_dc = moistureM3M3.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(moistureM3M3);
			
			String sym = UDDriversNLS.getString("UD_UOM_87_SYM");
			String name = UDDriversNLS.getString("UZW_DC_MOIST_NAME");
			// Of the two calls, only the first passes the extra -1 argument; the other blocks mix
			// the same two call shapes.
			UDTriggerUtil.addRange(catVect, moistureM3M3, category, 0, 2,			0,  1,  prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, moistureM3M3, category, 2, 5,		 	0,  10, prec, sym, name);
		}
		
		have_dc = moistureKOHM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(moistureKOHM);
			
			String sym = UDDriversNLS.getString("UD_UOM_86_SYM");
			String name = UDDriversNLS.getString("UZW_DC_MOIST_NAME");
			UDTriggerUtil.addRange(catVect, moistureKOHM, category, 0, 10,	0, 10, prec, sym, name);
			UDTriggerUtil.addRange(catVect, moistureKOHM, category, 11, 100, 1, 0, prec, sym, name);
		}
		
		have_dc = moistureAW.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(moistureAW);
			
			String sym = UDDriversNLS.getString("UD_UOM_88_SYM");
			String name = UDDriversNLS.getString("UZW_DC_MOIST_NAME");
			UDTriggerUtil.addRange(catVect, moistureAW, category, 0, 1,	0, 1, prec, sym, name);
		}
		
		have_dc = weightKG.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(weightKG);
			
			String sym = UDDriversNLS.getString("UD_UOM_28_SYM");
			String name = UDDriversNLS.getString("UZW_DC_WEIGHT_NAME");
			UDTriggerUtil.addRange(catVect, weightKG, category, 0, 1,	   0,  1,  prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, weightKG, category, 1, 10,   0,  10, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, weightKG, category, 10, 200, 1,  0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, weightKG, category, 200, 800,10, 0, prec, sym, name);
		}
		
		have_dc = weightLB.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(weightLB);
			
			String sym = UDDriversNLS.getString("UD_UOM_52_SYM");
			String name = UDDriversNLS.getString("UZW_DC_WEIGHT_NAME");
			UDTriggerUtil.addRange(catVect, weightLB, category, 0, 1,	   0,  1,  prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, weightLB, category, 1, 10,   0,  10, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, weightLB, category, 10, 200, 1,  0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, weightLB, category, 200, 800,10, 0, prec, sym, name);
		}
		
		have_dc = ultraviolet.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(ultraviolet);
			
			String sym = UDDriversNLS.getString("UD_UOM_71_SYM");
			String name = UDDriversNLS.getString("UZW_DC_UV_NAME");
			UDTriggerUtil.addRange(catVect, ultraviolet, category, 0, 20,	  1,  0, prec, sym, name);
		}
		
		have_dc = tideLevelMeter.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(tideLevelMeter);
			
			String sym = UDDriversNLS.getString("UD_UOM_38_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TIDELVL_NAME");
			UDTriggerUtil.addRange(catVect, tideLevelMeter, category, 0, 25,	  0,  10,  prec, sym, name);
		}
		
		have_dc = tideLevelFeet.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(tideLevelFeet);
			
			String sym = UDDriversNLS.getString("UD_UOM_18_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TIDELVL_NAME");
			UDTriggerUtil.addRange(catVect, tideLevelFeet, category, 0, 25,	  0,  10,  prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tideLevelFeet, category, 25, 60,	 1,  0, prec, sym, name);
		}
		
		have_dc = tankCapacityLiter.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(tankCapacityLiter);
			
			String sym = UDDriversNLS.getString("UD_UOM_35_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TANKCAP_NAME");
			UDTriggerUtil.addRange(catVect, tankCapacityLiter, category, 0, 100,			1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityLiter, category, 100, 1000,		10, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityLiter, category, 1000, 10000,		100, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityLiter, category, 10000, 100000,	1000, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityLiter, category, 100000, 1000000,	10000, 0, prec, sym, name);
		}
		
		have_dc = tankCapacityCuMeter.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(tankCapacityCuMeter);
			
			String sym = UDDriversNLS.getString("UD_UOM_8_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TANKCAP_NAME");
			UDTriggerUtil.addRange(catVect, tankCapacityCuMeter, category, 0, 10,		0,  10, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityCuMeter, category, 10, 100,	1,  0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityCuMeter, category, 100, 1000,	10, 0, prec, sym, name);
		}
		
		have_dc = tankCapacityGallon.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(tankCapacityGallon);
			
			String sym = UDDriversNLS.getString("UD_UOM_69_SYM");
			String name = UDDriversNLS.getString("UZW_DC_TANKCAP_NAME");
			UDTriggerUtil.addRange(catVect, tankCapacityGallon, category, 0, 100,		1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityGallon, category, 100, 1000,	10, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityGallon, category, 1000, 10000,100, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, tankCapacityGallon, category, 10000, 100000,1000, 0, prec, sym, name);
		}
		
		have_dc = seismicIntensityMercalli.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicIntensityMercalli);
			
			String sym = UDDriversNLS.getString("UD_UOM_37_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISINT_NAME");
			UDTriggerUtil.addRange(catVect, seismicIntensityMercalli, category, 0, 12,	  1,  0, prec, sym, name);
		}
		
		have_dc = seismicIntensityEuroMac.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicIntensityEuroMac);
			
			String sym = UDDriversNLS.getString("UD_UOM_16_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISINT_NAME");
			UDTriggerUtil.addRange(catVect, seismicIntensityEuroMac, category, 0, 12,	  1,  0, prec, sym, name);
		}
		
		have_dc = seismicIntensityLiedu.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicIntensityLiedu);
			
			String sym = UDDriversNLS.getString("UD_UOM_34_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISINT_NAME");
			UDTriggerUtil.addRange(catVect, seismicIntensityLiedu, category, 0, 12,	  1,  0, prec, sym, name);
		}
		
		have_dc = seismicIntensityShindo.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicIntensityShindo);
			
			String sym = UDDriversNLS.getString("UD_UOM_64_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISINT_NAME");
			UDTriggerUtil.addRange(catVect, seismicIntensityShindo, category, 0, 10,	0, 10, prec, sym, name);
		}
		
		have_dc = seismicMagnitudeML.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicMagnitudeML);
			
			String sym = UDDriversNLS.getString("UD_UOM_61_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISMAG_NAME");
			UDTriggerUtil.addRange(catVect, seismicMagnitudeML, category, 0, 10,	0, 10, prec, sym, name);
		}
		
		have_dc = seismicMagnitudeMM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicMagnitudeMM);
			
			String sym = UDDriversNLS.getString("UD_UOM_62_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISMAG_NAME");
			UDTriggerUtil.addRange(catVect, seismicMagnitudeMM, category, 0, 10,	0, 10, prec, sym, name);
		}
		
		have_dc = seismicMagnitudeMS.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicMagnitudeMS);
			
			String sym = UDDriversNLS.getString("UD_UOM_63_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISMAG_NAME");
			UDTriggerUtil.addRange(catVect, seismicMagnitudeMS, category, 0, 10,	0, 10, prec, sym, name);
		}
		
		have_dc = seismicMagnitudeMB.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(seismicMagnitudeMB);
			
			String sym = UDDriversNLS.getString("UD_UOM_60_SYM");
			String name = UDDriversNLS.getString("UZW_DC_SEISMAG_NAME");
			UDTriggerUtil.addRange(catVect, seismicMagnitudeMB, category, 0, 10,	0, 10, prec, sym, name);
		}
		
		have_dc = rotateRPM.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(rotateRPM);
			
			String sym = UDDriversNLS.getString("UD_UOM_89_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ROTATE_NAME");
			UDTriggerUtil.addRange(catVect, rotateRPM, category, 0, 10,			0, 10, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateRPM, category, 10, 100,			1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateRPM, category, 100, 1000,		10, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateRPM, category, 1000, 10000,		100, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateRPM, category, 10000, 50000,	1000, 0, prec, sym, name);
		}
		
		have_dc = rotateHZ.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(rotateHZ);
			
			String sym = UDDriversNLS.getString("UD_UOM_90_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ROTATE_NAME");
			UDTriggerUtil.addRange(catVect, rotateHZ, category, 0, 1,			0, 1, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateHZ, category, 1, 10,		0, 10, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateHZ, category, 10, 100,		1, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, rotateHZ, category, 100, 1000,	10, 0, prec, sym, name);
		}
		
		have_dc = generalPurposeValue.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(generalPurposeValue);
			
			String sym = UDDriversNLS.getString("UD_UOM_56_SYM");
			String name = UDDriversNLS.getString("UZW_DC_GPV_NAME");
			UDTriggerUtil.addRange(catVect, generalPurposeValue, category, 0, 100,		1,  0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, generalPurposeValue, category, 100, 1000,		10, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, generalPurposeValue, category, 1000, 10000,	100, 0, prec, -1, sym, name);
			UDTriggerUtil.addRange(catVect, generalPurposeValue, category, 10000, 100000,	1000, 0, prec, sym, name);
		}
		
		have_dc = anglePosPERCENT.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(anglePosPERCENT);

			String sym = UDDriversNLS.getString("UD_UOM_51_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ANGLE_NAME");
			UDTriggerUtil.addRange(catVect, anglePosPERCENT, category, 0, 100,		0,  10, prec, -1, sym, name);
		}
		
		have_dc = anglePosNORTH.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(anglePosNORTH);

			String sym = UDDriversNLS.getString("UD_UOM_91_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ANGLE_NAME");
			UDTriggerUtil.addRange(catVect, anglePosNORTH, category, 0, 180,		0,  10, prec, sym, name);
		}
		
		have_dc = anglePosSOUTH.startsWith(dcName);
		if ( have_dc ) {
			prec = getNcaPrec(anglePosSOUTH);

			String sym = UDDriversNLS.getString("UD_UOM_92_SYM");
			String name = UDDriversNLS.getString("UZW_DC_ANGLE_NAME");
			UDTriggerUtil.addRange(catVect, anglePosSOUTH, category, 0, 180,		0,  10, prec, sym, name);
		}
	}
			
		
	/**
	 * Adds values 1 to range for one enumerated control, but only when ln starts with dcName.
	 * Value i is labelled by the localized key UD_UOM_ + nls + _VAL_ + i and kept only if bit i of
	 * the mask named lnmask is set; a missing or zero mask keeps every value. Value 0 is never
	 * offered.
	 */
	private void addMaskedList(ArrayList<NCAEntry> catVect, String dcName, ZWaveNodeInfo ninfkey, String ln, String lnmask, int range, String nls, String category) {
		
		boolean have_dc = ln.startsWith(dcName);
		if (!have_dc) 
			return;
		
		// For example nls "15" and i = 3 look up UD_UOM_15_VAL_3.
		String base = "UD_UOM_"+nls+"_VAL_";
		Long mask2 = ninfkey.getMask(lnmask);
		for (int i=1; i <= range; ++i)  {
			// All four alarm lists read the same ALARM mask, so one mask filters whichever alarm
			// list matches.
			if ( mask2 == null || mask2.longValue() == 0 || (mask2.longValue() & (1 << i)) != 0 ) {
				catVect.add(NCAEntry.create(UDDriversNLS.getString(base+i), ln, String.valueOf(i), category));
			}
		}
	}
	/**
	 * Adds the control condition values offered for a driver control.
	 */
	void addControlConditions(ZWaveNodeTypeEntry ntentry, ArrayList<NCAEntry> catVect, String dcName, ZWaveNodeInfo ninfkey) {
		// Unlike addStatusConditions, the control string is matched with its PREC attribute still
		// attached, so a constant only matches if its precision text is the same; updateEntry
		// always passes PREC="-1", which equals the precision of every constant tested here.
		String category = ZW_CONDITION_CAT;
		boolean have_dc;
		// Each call adds its list only when its own constant matches, so at most one of these four
		// alarm lists is added for a given control.
		addMaskedList(catVect, dcName, ninfkey, alarmDoorLock, "ALARM", 27, "15", category);
		addMaskedList(catVect, dcName, ninfkey, alarmAppliance, "ALARM", 21, "94", category);
		addMaskedList(catVect, dcName, ninfkey, alarmPowerManagement, "ALARM", 15, "93", category);
		addMaskedList(catVect, dcName, ninfkey, alarmHomeHealth, "ALARM", 5, "95", category);
		

		// Set when the node type's control flags include relay_sensor; addCatControlConditions has
		// then already added ON and OFF for DON and DOF.
		boolean relay_sensor_has_on_off_event = false;
		if (ntentry.d2dControl != null)  {
			for (int i=0; i<ntentry.d2dControl.length; ++i) { 
				if ( "relay_sensor".equals(ntentry.d2dControl[i]) )
					relay_sensor_has_on_off_event = true; 
			}
		}
		
		// Skipping this step in that case keeps the ON and OFF pair from appearing twice in the
		// control list.
		if (!relay_sensor_has_on_off_event) {
			have_dc = donRelay.startsWith(dcName);
			if (have_dc) {
				catVect.add(NCAEntry.create(UDDriversNLS.getString("ON"), donRelay, null, category));
				return;
			}
			
			have_dc = dofRelay.startsWith(dcName);
			if (have_dc)
				catVect.add(NCAEntry.create(UDDriversNLS.getString("OFF"), dofRelay, 	null, category));
		}				
	}
	
	/**
	 * Turns a status flag into access-code choices 1 to 250 or 1 to 30, each carrying its number
	 * as a decimal string; any other flag adds nothing.
	 */
	void addCatStatusConditions(ArrayList<NCAEntry> catVect, String catFlag, ZWaveNodeInfo ninf) {
		String category = ZW_CONDITION_CAT;

		if ( catFlag.equals("usrnum_1_250") ) {
			for (int i=1; i<=250; ++i) {
				catVect.add(NCAEntry.create(String.format("%s %d", UDDriversNLS.getString("ACCESS_CODE"), i), usrnum, String.format("%d",i), category));
			}

			return;
		}

		if ( catFlag.equals("usrnum_1_30") ) {
			for (int i=1; i<=30; ++i) {
				catVect.add(NCAEntry.create(String.format("%s %d", UDDriversNLS.getString("ACCESS_CODE"), i), usrnum, String.format("%d",i), category));
			}
			return;
		}
	}
		
	/**
	 * Turns a control flag into fixed control choices: access codes 1 to 30 for uac_1_30, ON for
	 * heartbeat, ON and OFF for relay_sensor; other flags add nothing.
	 */
	void addCatControlConditions(ArrayList<NCAEntry> catVect, String catFlag, ZWaveNodeInfo ninf) {
		String category = ZW_CONDITION_CAT;
		if ( catFlag.equals("uac_1_30") ) {
			for (int i=1; i<=30; ++i) {
				catVect.add(NCAEntry.create(String.format("%s %d", UDDriversNLS.getString("ACCESS_CODE"), i), uac, String.format("%d",i), category));
			}
			return; 
		}
		
		// No return here; the relay_sensor test below simply fails for this flag, so only the
		// single ON entry is added.
		if ( catFlag.equals("heartbeat")  ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("ON"), 	donRelay, null, category)); 
		}
		
		if ( catFlag.equals("relay_sensor")  ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("ON"), 	donRelay, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OFF"), dofRelay, null, category));
			return;
		}
	}
		
		
	/**
	 * Turns one action flag into command entries; most flags return after their group, and an
	 * unknown flag adds nothing.
	 */
	void addCatActionEntries(ArrayList<NCAEntry> catVect, String catFlag, ZWaveNodeInfo ninf) {
		String category = ZW_ACTION_CAT;
		
		if ( catFlag.equals("query") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("QUERY"), stQuery, null, category));
			return;
		}
		
		// Nine named commands come first: DON, DOF, DFON, DFOF, BRT and DIM with no value, fade up
		// and down as BMAN with "1" and "0", and fade stop as SMAN.
		if (catFlag.equals("dimmer")) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UZW_DC_DON_NAME" ), donDimmer, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UZW_DC_DOF_NAME" ), dofDimmer, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UZW_DC_DFON_NAME"), dfonDimmer, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UZW_DC_DFOF_NAME"), dfofDimmer, null, category));				
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UZW_DC_BRT_NAME" ), brtDimmer, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UZW_DC_DIM_NAME" ), dimDimmer, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("FADE_UP"), 	bmanDimmer, "1", category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("FADE_DOWN"),bmanDimmer, "0", category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("FADE_STOP"),smanDimmer, null, category));
			
			// One DON entry per level from 1% to 100%, carrying the integer level itself with no
			// scaling.
			for (int i=1; i <= 100; ++i)  {
				catVect.add(NCAEntry.create(String.format("%d%%",i), 	donDimmer, i, category));
			}
			return;
		}
		
		if ( catFlag.equals("relay") ){
			catVect.add(NCAEntry.create(UDDriversNLS.getString("ON"), 	donRelay, null, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OFF"), dofRelay, null, category));	
			return;
		}
		
		if ( catFlag.equals("power_deadbolt") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("LOCK"), 	secmdDeadbolt,1, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UNLOCK"), 	secmdDeadbolt,0, category));	
			return;
		}
		
		if ( catFlag.equals("manual_deadbolt_unlock_only") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UNLOCK"), 	secmdDeadbolt,0, category));	
			return;
		}
		
		if ( catFlag.equals("manual_deadbolt") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("LOCK"), 	secmdDeadbolt,1, category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("UNLOCK"), 	secmdDeadbolt,0, category));	
			return;
		}
		
		// CLOSE maps to DOF with "0" and OPEN to DON with "100", both in UOM "78".
		if ( catFlag.equals("close_0_open_100") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("CLOSE"), 	dofClose_0,"0",   category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OPEN"), 	donOpen_100,"100",category));
			return;
		}
		
		// Here the pairing is reversed and uses UOM "79": CLOSE is a DON with "100", OPEN a DOF
		// with no value.
		if ( catFlag.equals("valve_open_ST_0") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("CLOSE"), 	donClose_100,"100",category));
			catVect.add(NCAEntry.create(UDDriversNLS.getString("OPEN"), 	dofOpen_0, 		null,category));
			return;
		}
		
		// No return here; the thermostat test that follows cannot match this flag, so only the
		// clock sync entry is added.
		if ( catFlag.equals("time") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("SYNC_CLOCK"), 	settime,"0",   category));
		}
			
		// Adds a clock sync entry, then mode, fan and setpoint choices only for the controls the
		// node actually reports; the controls are found by case-insensitive name, and a later
		// entry with the same name replaces an earlier one.
		if ( catFlag.equals("thermostat") ) {
			catVect.add(NCAEntry.create(UDDriversNLS.getString("SYNC_CLOCK"), 	settime,"0",   category));
			
			ZWaveNodeInfoEntry mode = null;
			ZWaveNodeInfoEntry fan = null;
			ZWaveNodeInfoEntry heatSP = null;
			ZWaveNodeInfoEntry coolSP = null;
			
			for(ZWaveNodeInfoEntry ninf2 : ninf.getEntries()) {
				if (ninf2.dcName.equalsIgnoreCase("CLIMD"))
					mode = ninf2;
				else if (ninf2.dcName.equalsIgnoreCase("CLIFS"))
					fan = ninf2;
				else if (ninf2.dcName.equalsIgnoreCase("CLISPH"))
					heatSP = ninf2;
				else if (ninf2.dcName.equalsIgnoreCase("CLISPC"))
					coolSP = ninf2;
			}
			
			// The CLIMD mask filters values 0 to 13 as in addStatusConditions, but these entries
			// are filed under ZW_ACTION_CAT.
			if (mode != null) {
				String prefix =  "Mode";
				Long mask2 = ninf.getMask("CLIMD");
				for (int i= 0; i <= 13; ++i) {
					if ( mask2 == null || mask2.longValue() == 0 || (mask2.longValue() & (1 << i)) != 0 )
					catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("UZW_UOM_67_VAL_"+i)), climd, String.valueOf(i), category));
				}
			}
			
			if (fan != null) {
				String prefix = "Fan Mode";
				Long mask2 = ninf.getMask("CLIFS");
				for (int i=0; i <= 10; ++i) {
					if (mask2 == null || mask2.longValue() == 0 || (mask2.longValue() & (1 << i)) != 0)
					catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("UZW_UOM_68_VAL_"+i)), clifs, String.valueOf(i), category));
				}
				
				// The two CLIFSO values are added whenever a fan control exists, without any mask
				// check.
				for (int i=0; i <= 1; ++i) {
					catVect.add(NCAEntry.create(dashJoin(prefix, UDDriversNLS.getString("UD_UOM_81_VAL_"+i)), clifso, String.valueOf(i), category));
				}
			}
			
			if (heatSP != null) {
				String prefix = "Heat Setpoint";
				// A setpoint UOM of "4" selects the Celsius-named constant and values 0 to 50; any
				// other UOM selects the Fahrenheit-named constant and 32 to 120.
				if ( heatSP.uom.equalsIgnoreCase("4") ) {
					for (int i=0; i <= 50; ++i) {
						// %3d pads to three characters, so 5 becomes "  5° C (Heat Setpoint)", and
						// getNameWithoutCategory would return "  5° C".
						catVect.add(NCAEntry.create(parenSuffix(prefix,String.format("%3d° C",i)), clisphCelsius, i, category));
					}
				} else {
					for (int i=32; i <= 120; ++i) {
						catVect.add(NCAEntry.create(parenSuffix(prefix,String.format("%3d° F",i)), clisphFahrenheit, i, category));
					}
				}
			}
			
			if (coolSP != null) {
				String prefix = "Cool Setpoint";
				if (	coolSP.uom.equalsIgnoreCase("4") ) {
					for (int i=0; i <= 50; ++i) {
						catVect.add(NCAEntry.create(parenSuffix(prefix,String.format("%3d° C",i)), clispcCelsius, i, category));
					}
				} else {
					for (int i=32; i <= 120; ++i) {
						catVect.add(NCAEntry.create(parenSuffix(prefix,String.format("%3d° F",i)), clispcFahrenheit, i, category));
					}
				}
			}
			
			// Ends the thermostat group; flags after this point would not be checked.
			return;
		}
		
	}
}
