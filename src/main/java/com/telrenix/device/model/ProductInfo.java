/*
 * Describes one controller: the numeric product id passed to setProductId fixes a display label
 * and model flags, and a list of licensed features parsed from XML answers the many is…Enabled
 * queries. setProductId derives desc, ISY99, ISY26, irEnabled and canSupportZigbee in one pass, so
 * a setDesc call only lasts if it comes after it. processFeatures fills both the features list,
 * which most queries scan linearly, and the sorted fidsInstalled set, which only isElkEnabled and
 * isZWaveEnabled read. verifyUpdatePackage separately parses an update package's XML and accepts
 * it only when its app/platform pair matches the current product id.
 */
package com.telrenix.device.model;

import nanoxml.XMLElement;
import com.telrenix.upnp.UDControlPoint;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Before any setter runs, productId is 0, every flag is false, desc is null and the feature list
 * is empty, so isZigbeeCoordinator answers false until setProductId has been called.
 */
public class ProductInfo {
	/**
	 * ISY 26
	 */
	public static final int PID_ISY_26           = 1010;
	
	/**
	 * ISY 99i
	 */
	public static final int PID_ISY_99I_256      = 1020;
	/**
	 * Each _IR id is its base id plus 10 (1020→1030, 1040→1050), but setProductId lists every _IR
	 * id explicitly rather than computing it.
	 */
	public static final int PID_ISY_99I_256_IR   = 1030;
	public static final int PID_ISY_99I_1024     = 1040;
	public static final int PID_ISY_99I_1024_IR  = 1050;
	
	/**
	 * Orchestrator 992i
	 */
	public static final int PID_ISY_992I_256     = 1060;
	public static final int PID_ISY_992I_256_IR  = 1070;
	public static final int PID_ISY_992I_1024    = 1080;
	public static final int PID_ISY_992I_1024_IR = 1090;
	
	/**
	 * ISY 994i PRO
	 */
	public static final int PID_ISY_994I_1024     = 1100;
	public static final int PID_ISY_994I_1024_IR  = 1110;
	
	/**
	 * ISY 994Qi PRO
	 */
	public static final int PID_ISY_994QI_1024     = 1105;
	public static final int PID_ISY_994QI_1024_IR  = 1115;
	
	/**
	 * ISY 994i
	 */
	public static final int PID_ISY_994I_256     = 1120;
	public static final int PID_ISY_994I_256_IR  = 1130;
	
	/**
	 * ISY 994Qi
	 */
	public static final int PID_ISY_994QI_256     = 1125;
	public static final int PID_ISY_994QI_256_IR  = 1135;
	
	/**
	 * ISY 994 PRO
	 */
	public static final int PID_ISY_994_1024     = 3100;
	public static final int PID_ISY_994_1024_IR  = 3110;
	
	/**
	 * ISY 994
	 */
	public static final int PID_ISY_994_256     = 3120;
	public static final int PID_ISY_994_256_IR  = 3130;


	/***************************************** Features *******************************************/

	public static final int FID_ISY_AUTO_DR      = 21010;
	public static final int FID_ISY_ELECTRICITY_METER = 21011;
	public static final int FID_ISY_GAS_METER    = 21012;
	public static final int FID_ISY_WATER_METER  = 21013;
	public static final int FID_ISY_CURR_COST_METER = 21014;
	public static final int FID_ISY_WEATHER      = 21020;
	public static final int FID_ISY_URL          = 21030;
	public static final int FID_ISY_WEB_MODULES  = 21040;
	public static final int FID_ISY_ZIGBEE_SEP_DEVICE = 21050;
	public static final int FID_ISY_ZIGBEE_SEP_ESP    = 21051;
	public static final int FID_ISY_INSTEON_A10       = 21060;
	public static final int FID_CI_PORTAL_INTEGRATION = 21070;
	public static final int FID_GN_PORTAL_INTEGRATION = 21071;
	public static final int FID_BBY_PORTAL_INTEGRATION = 21072;
	public static final int FID_ML_PORTAL_INTEGRATION = 21073;
	public static final int FID_VP_PORTAL_INTEGRATION = 21074;
	public static final int FID_UD_PORTAL_INTEGRATION = 21075;
	public static final int FID_ISY_BROADBAND_SEP_DEVICE = 21080;
	public static final int FID_ISY_ELK          = 21090;
	public static final int FID_ISY_ZWAVE        = 21100;
	
	public static final int FID_ISY_ZIGBEE_RCS_MODULE = 22000;

	public static final int FID_ISY_IRRIGATION_MODULE = 23000;
	
	public static final int FID_ISY_NORTHWRITE_MODULE = 24000;




	/**
	 * Label written by setProductId; it is "Unknown" for ids missing from its table and null until
	 * either setter runs.
	 */
	private String desc;
	private int     productId;

	/**
	 * setProductId resets this to true for every id, unknown ones included; only PID_ISY_26 clears
	 * it.
	 */
	private boolean ISY99;
	private boolean ISY26;
	private boolean irEnabled;
	private boolean d2dEnabled;
	private boolean variablesEnabled;
	/**
	 * True after setProductId unless the id is one of the four 99i ids; read only by
	 * isZigbeeCoordinator.
	 */
	private boolean canSupportZigbee;
	/**
	 * Must be set before isELKSupported is called, because that method dereferences it without a
	 * null check.
	 */
	private ISYConfig isyConfig;
	
	/**
	 * Holds every parsed feature, installed or not, in XML order; processFeatures appends and
	 * never clears, so a second call duplicates entries, and getFeatures hands out this same list.
	 */
	private ArrayList<ProductFeature> features;
	/**
	 * Holds the installed feature ids other than 0. Only processFeatures keeps it in step with
	 * features, so entries added through getFeatures never reach it.
	 */
	private SortedSet<Integer> fidsInstalled = new TreeSet<Integer>();


	public ProductInfo () {
		this.features = new ArrayList<ProductFeature>();
	}
	

	public void setISYConfig(ISYConfig config){
		isyConfig = config;
	}
	
	
	public ISYConfig getISYConfig () {
		return isyConfig;
	}
	public int getProductId() {
		return productId;
	}
	/**
	 * Recomputes every product-derived field from scratch. Example: 1030 (PID_ISY_99I_256_IR)
	 * gives ISY99 true, ISY26 false, irEnabled true, its /IR label and canSupportZigbee false.
	 */
	public void setProductId(int productId) {
		
		// These defaults stand unless a switch below changes them, so any id other than
		// PID_ISY_26, known or not, counts as ISY99 with IR off.
		ISY99 = true;
		ISY26 = false;
		irEnabled = false;
		this.productId = productId;
		
		switch(productId)
		{
		case PID_ISY_26:
			ISY99 = false;
			ISY26 = true;
			break;
		case PID_ISY_99I_256_IR:
		case PID_ISY_99I_1024_IR:
		case PID_ISY_992I_256_IR:
		case PID_ISY_992I_1024_IR: 
		case PID_ISY_994I_1024_IR:
		case PID_ISY_994QI_1024_IR:
		case PID_ISY_994I_256_IR:
		case PID_ISY_994QI_256_IR:
		case PID_ISY_994_1024_IR:
		case PID_ISY_994_256_IR:
			irEnabled = true;
			break;
		default:
			break;
		}

			// An unmatched id, including 0, falls through to "Unknown" here while the flags keep
			// their defaults.
			switch (productId) {
			case ProductInfo.PID_ISY_26:
			    this.desc = "ISY 26";
			    break;
			case ProductInfo.PID_ISY_99I_256:
			    this.desc = "ISY 99i";
			    break;
			case ProductInfo.PID_ISY_99I_256_IR:
			    this.desc = "ISY 99i/IR";
			    break;
			case ProductInfo.PID_ISY_99I_1024:
			    this.desc = "ISY 99i Pro";
			    break;
			case ProductInfo.PID_ISY_99I_1024_IR:
			    this.desc = "ISY 99i/IR Pro";
			    break;
			case ProductInfo.PID_ISY_992I_256:
			    this.desc = "Orchestrator 992i";
			    break;
			case ProductInfo.PID_ISY_992I_256_IR:
			    this.desc = "Orchestrator 992i/IR";
			    break;
			case ProductInfo.PID_ISY_992I_1024:
			    this.desc = "Orchestrator 992i PRO";
			    break;
			case ProductInfo.PID_ISY_992I_1024_IR:
			    this.desc = "Orchestrator 992i/IR PRO";
			    break;
			case ProductInfo.PID_ISY_994I_1024:
			    this.desc = "ISY 994i PRO";
			    break;
			case ProductInfo.PID_ISY_994QI_1024:
			    this.desc = "ISY 994Qi PRO";
			    break;
			case ProductInfo.PID_ISY_994I_1024_IR:
			    this.desc = "ISY 994i/IR PRO";
			    break;
			case ProductInfo.PID_ISY_994QI_1024_IR:
			    this.desc = "ISY 994Qi/IR PRO";
			    break;
			case ProductInfo.PID_ISY_994I_256:
			    this.desc = "ISY 994i";
			    break;
			case ProductInfo.PID_ISY_994QI_256:
			    this.desc = "ISY 994Qi";
			    break;
			case ProductInfo.PID_ISY_994I_256_IR:
			    this.desc = "ISY 994i/IR";
			    break;
			case ProductInfo.PID_ISY_994QI_256_IR:
			    this.desc = "ISY 994Qi/IR";
			    break;
			case ProductInfo.PID_ISY_994_1024:
			    this.desc = "ISY 994 PRO";
			    break;
			case ProductInfo.PID_ISY_994_1024_IR:
			    this.desc = "ISY 994/IR PRO";
			    break;
			case ProductInfo.PID_ISY_994_256:
			    this.desc = "ISY 994";
			    break;
			case ProductInfo.PID_ISY_994_256_IR:
			    this.desc = "ISY 994/IR";
			    break;
			default:
			    this.desc = "Unknown";
			    break;
			}
			
		// Reset before the exclusion switch so that a later call with an unrestricted id turns
		// support back on.
		canSupportZigbee = true;
		
			// The 99i models can't support Zigbee
			switch (productId) {
			case ProductInfo.PID_ISY_99I_256:
			case ProductInfo.PID_ISY_99I_256_IR:	
			case ProductInfo.PID_ISY_99I_1024:	
			case ProductInfo.PID_ISY_99I_1024_IR:
				canSupportZigbee = false;
				break;
			}
	}

	public String getDesc() {
	    return desc;
	}
	
	public void setDesc(String desc) {
	    this.desc = desc;
	}

	public boolean isISY99() {
		return ISY99;
	}
	
	
	public boolean isISY26() {
		return ISY26;
	}


	public boolean isIrEnabled() {
		return irEnabled;
	}	
	
	public ArrayList<ProductFeature> getFeatures() {
	    return this.features;
	}
	
	/**
	 * True for the four 992i ids and also for the four 994i ids; the 994Qi ids, the plain 994 ids
	 * and PID_ISY_26 all give false.
	 */
	public boolean is992(){
		switch(productId){
		case ProductInfo.PID_ISY_992I_1024:
		case ProductInfo.PID_ISY_992I_1024_IR:
		case ProductInfo.PID_ISY_992I_256_IR:
		case ProductInfo.PID_ISY_992I_256:
		case ProductInfo.PID_ISY_994I_1024:
		case ProductInfo.PID_ISY_994I_1024_IR:
		case ProductInfo.PID_ISY_994I_256:
		case ProductInfo.PID_ISY_994I_256_IR:
			return true;
		}
		return false;
	}
	
	/**
	 * Matches exactly the ten ids whose names end in _1024 or _1024_IR, across all families.
	 */
	public boolean isISYPro(){
		switch (productId) {
		case ProductInfo.PID_ISY_99I_1024:
		case ProductInfo.PID_ISY_99I_1024_IR:
		case ProductInfo.PID_ISY_992I_1024:
		case ProductInfo.PID_ISY_992I_1024_IR:
		case ProductInfo.PID_ISY_994I_1024:
		case ProductInfo.PID_ISY_994QI_1024:
		case ProductInfo.PID_ISY_994I_1024_IR:
		case ProductInfo.PID_ISY_994QI_1024_IR:
		case ProductInfo.PID_ISY_994_1024:
		case ProductInfo.PID_ISY_994_1024_IR:
		    return true;
		default:
		    return false;
		}
	}
	
	
	/**
	 * Treats each direct child of xelem as one feature element. A feature whose fid ends up 0
	 * (missing or unparsable id) stays in features but is left out of fidsInstalled, so
	 * isElkEnabled and isZWaveEnabled never see it.
	 */
	public void processFeatures (XMLElement xelem)
	{
		XMLElement tempElement;
		
		Enumeration<?> keys = xelem.getChildren().elements();
		while (keys != null && keys.hasMoreElements())
		{
		    tempElement = (XMLElement) keys.nextElement();
		    ProductFeature feature = new ProductFeature(tempElement);
		    this.features.add(feature);
		    if(feature.isInstalled ){
		    	if(feature.fid != 0){
		    		fidsInstalled.add(feature.fid);
		    	}
		    }
		}
	}

	// Checks that the package's app and platform match this product
	public boolean verifyUpdatePackage(InputStream is, long fileLen) {
		String tagName, app = null, platform = null;
		XMLElement xelem = new XMLElement();
		// fileLen is cast to int before the try, so a length that wraps negative throws
		// NegativeArraySizeException out of the method instead of returning false.
		byte[] results = new byte[(int)fileLen];
		try {
			is.readNBytes(results, 0, results.length);
			// The bytes are decoded with the platform default charset before parsing.
			xelem.parseFromReader(new StringReader(new String(results)));
			// A udml wrapper is skipped by searching its first child instead; an empty wrapper
			// throws inside the try, which yields false.
			if(xelem.getTagName().equals("udml"))
				xelem = (XMLElement) xelem.getChildren().elementAt(0);
			Vector<?> children = xelem.getChildren();
			// If app or platform appears more than once, the last occurrence wins.
			for(int i = 0; i< children.size(); i++){
				XMLElement child = (XMLElement) children.elementAt(i);
				tagName = child.getTagName();
				if(tagName.equals("app")){
					app = child.getContents();
				} else if(tagName.equals("platform")){
					platform = child.getContents();
				}
			}
			
			// Both tags must be present. After that, the pair must match one branch exactly
			// (case-sensitive) and productId must be in that branch's list.
			if(app == null || platform == null){
				return false;
			}
	        	// Example: productId 3120 (PID_ISY_994_256) is accepted only by the final
	        	// ISY-C-994 branch and rejected by every earlier one; the 994Qi ids are accepted
	        	// only by the ISY-C-994Q pair.
	        	if(app.equals("Insteon_UD") && platform.equals("ISY-C-2")){
	        		if (productId==PID_ISY_26)
	        			return true;
	        		
	        		return false;
	        	} else if (app.equals("Insteon_UD99") && platform.equals("ISY-C-99")){
	        		if (productId==PID_ISY_99I_256 || 
	        			productId==PID_ISY_99I_256_IR || 
	        			productId==PID_ISY_99I_1024 ||
	        			productId==PID_ISY_99I_1024_IR)
	        			return true;
	        		
	        		return false;
	        	
	        	} else if (app.equals("Insteon_UD992") && platform.equals("ISY-C-992")){
	        		if (productId==PID_ISY_992I_256 || 
	        			productId==PID_ISY_992I_256_IR || 
	        			productId==PID_ISY_992I_1024 ||
	        			productId==PID_ISY_992I_1024_IR)
	        			return true;
	        		
	        		return false;
	        	
	        	} else if (app.equals("Insteon_UD994") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR)
	        			return true;
	        		
	        		return false;
	        		
	        	} else if (app.equals("Insteon_UD994Q") && platform.equals("ISY-C-994Q")){
	        		if (productId==PID_ISY_994QI_256 || 
	        			productId==PID_ISY_994QI_256_IR || 
	        			productId==PID_ISY_994QI_1024 ||
	        			productId==PID_ISY_994QI_1024_IR)
	        			return true;
	        		
	        		return false;
	        	
	        	} else if (app.equals("Insteon_RCS_994") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR)
	        			return true;
	        		
	        		return false;
	        	
	        	} else if (app.equals("Insteon_UD994_NW") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR)
	        			return true;
	        		
	        		return false;
	        	
	        	} else if (app.equals("EMon994") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR)
	        			return true;
	        		
	        		return false;
	        		
	        	} else if (app.equals("EMon994-Generic") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR)
	        			return true;
	        		
	        		return false;
	        	
	        	} else if (app.equals("Insteon_UD994_OADR") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR)
	        			return true;
	        		
	        		return false;
	        		
	        	} else if (app.equals("Isy_UD994") && platform.equals("ISY-C-994")){
	        		if (productId==PID_ISY_994I_256 || 
	        			productId==PID_ISY_994I_256_IR || 
	        			productId==PID_ISY_994I_1024 ||
	        			productId==PID_ISY_994I_1024_IR ||
	        			productId==PID_ISY_994_256 ||
	        			productId==PID_ISY_994_256_IR ||
	        			productId==PID_ISY_994_1024 ||
	        			productId==PID_ISY_994_1024_IR)
	        			return true;
	        		
	        		return false;
	        		
	        	}
		} catch (Exception e) {
			return false;
		}
		// Reached when both tags exist but the pair matches no branch.
		return false;
	}

	public boolean isD2dEnabled() {
		return d2dEnabled;
	}

	public void setD2dEnabled(boolean d2dEnabled) {
		this.d2dEnabled = d2dEnabled;
	}
	
	
	public boolean isUXTEnabled()
	{
		return false;
	}
	
	public boolean isVariablesEnabled() {
		return variablesEnabled;
	}

	public void setVariablesEnabled(boolean features) {
		this.variablesEnabled = features;
	}
	 
	/**
	 * Scans features linearly and returns true as soon as one entry with this id is installed, so
	 * a duplicate uninstalled entry cannot hide an installed one. The single-feature checks below
	 * follow the same pattern, each with its own id.
	 */
	public boolean isInsteonA10Enabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_INSTEON_A10 &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}

	public boolean isZigbeeSEPDeviceEnabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_ZIGBEE_SEP_DEVICE &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}


	public boolean isBroadBandSEPDeviceEnabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_BROADBAND_SEP_DEVICE &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	/**
	 * Depends only on the configured app string, not on productId or features, and needs
	 * setISYConfig first.
	 */
	public boolean isELKSupported(){
		
		return !this.getISYConfig().getApp().equals("Insteon_UD994_NW");
	}
	
	/**
	 * Requires both that UDControlPoint.firstDevice answers isElk2 true and that FID_ISY_ELK is in
	 * fidsInstalled, so only features loaded through processFeatures count.
	 */
	public boolean isElkEnabled(){
		
		if(UDControlPoint.firstDevice.isElk2())
		{
			if(this.fidsInstalled.contains(FID_ISY_ELK)){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Reads fidsInstalled rather than scanning features, so it reflects processFeatures input
	 * only.
	 */
	public boolean isZWaveEnabled() {
		return fidsInstalled.contains(FID_ISY_ZWAVE);
	}


	public boolean isAnySEPDeviceEnabled() {
		return (isZigbeeSEPDeviceEnabled() || isBroadBandSEPDeviceEnabled());
	}
	
	public boolean isOpenDREnabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_AUTO_DR&&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	/**
	 * Reports the same FID_ISY_AUTO_DR check as isOpenDREnabled.
	 */
	public boolean isFlexYourPowerEnabled() {
		return isOpenDREnabled();
	}
	
	public boolean isWeatherEnabled()
	{
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_WEATHER &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	public boolean isURLAccessEnabled()
	{
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_URL &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}	
	public boolean isWebModulesEnabled()
	{
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_WEB_MODULES &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}	
	
	public boolean isElectricityMeterEnabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_ELECTRICITY_METER &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}

	public boolean isCurrentCostEnabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_CURR_COST_METER &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	public boolean isEnergyMonitoringEnabled() {
		return (isElectricityMeterEnabled() || isCurrentCostEnabled());
	}

	
	public boolean isGasMeterEnabled()
	{
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_GAS_METER &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	
	public boolean isWaterMeterEnabled()
	{
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_WATER_METER &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	public boolean isZigbeeRCSEnabled() {
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_ZIGBEE_RCS_MODULE &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	/**
	 * Irrigation counts only when the weather feature is also installed; an installed irrigation
	 * feature alone gives false.
	 */
	public boolean isIrrigationEnabled()
	{
		if(isWeatherEnabled())
		{
			Iterator<ProductFeature> it = this.features.iterator();
			while (it!= null && it.hasNext())
			{
				ProductFeature feature = it.next();
			    if (feature.fid == FID_ISY_IRRIGATION_MODULE
			    	&& feature.isInstalled == true){
			    	return true;
			    }
			}
		}
		
		return false;
	}
	
	public boolean isNorthWriteEnabled()
	{
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_ISY_NORTHWRITE_MODULE
		    	&& feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	/**
	 * An installed northwrite module counts as portal access even when none of the six portal ids
	 * is installed; otherwise any one installed portal id is enough.
	 */
	public boolean isPortalEnabled()
	{
		if (this.isNorthWriteEnabled() == true)
			return true;
		
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == FID_BBY_PORTAL_INTEGRATION&&
		    	feature.isInstalled == true){
		    	return true;
		    }
			if (feature.fid == FID_CI_PORTAL_INTEGRATION&&
		    	feature.isInstalled == true){
		    	return true;
		    }
			if (feature.fid == FID_GN_PORTAL_INTEGRATION&&
		    	feature.isInstalled == true){
		    	return true;
		    }
			if (feature.fid == FID_ML_PORTAL_INTEGRATION&&
		    	feature.isInstalled == true){
		    	return true;
		    }
			if (feature.fid == FID_VP_PORTAL_INTEGRATION&&
			    	feature.isInstalled == true){
			    	return true;
			}
			if (feature.fid == FID_UD_PORTAL_INTEGRATION&&
			    	feature.isInstalled == true){
			    	return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Takes the id as text. A non-numeric string throws NumberFormatException from
	 * Integer.parseInt, and an id not in the list gives false.
	 */
	public boolean isInstalled(String fid)
	{
		int id = Integer.parseInt(fid);
		Iterator<ProductFeature> it = this.features.iterator();
		while (it!= null && it.hasNext())
		{
			ProductFeature feature = it.next();
		    if (feature.fid == id &&
		    	feature.isInstalled == true){
		    	return true;
		    }
		}
		
		return false;
	}
	
	/**
	 * A non-static inner class, so instances are created through a ProductInfo, as processFeatures
	 * does. Its fields are public and read directly by the outer checks.
	 */
	public class ProductFeature {
		public String desc;
		public int fid;
		public boolean isAvailable;
		public boolean isInstalled;
		
		/**
		 * Unknown child tags are ignored, and missing ones leave the Java defaults: fid 0, both
		 * flags false, desc null.
		 */
		public ProductFeature(XMLElement element) {
			XMLElement tempElement;
			Enumeration<?> keys = element.getChildren().elements();
			while (keys != null && keys.hasMoreElements()) {
				tempElement = (XMLElement) keys.nextElement();
				if (tempElement.getTagName().equals("id")) {
					try {
						fid = Integer.parseInt(tempElement.getContents());
					} catch (Exception e) {
						// An unparsable id forces isInstalled to false and stops reading, so later
						// children are skipped and fid stays 0.
						isInstalled = false;
						e.printStackTrace();
						return;
					}
				} else if (tempElement.getTagName().equals("desc")) {
					desc = tempElement.getContents();
				} else if (tempElement.getTagName().equals("isAvailable")) {
					// Only a case-insensitive "true" sets the flag; any other text gives false.
					isAvailable = tempElement.getContents()
							.equalsIgnoreCase("true") ? true : false;
				} else if (tempElement.getTagName().equals("isInstalled")) {
					isInstalled = tempElement.getContents()
							.equalsIgnoreCase("true") ? true : false;
				}
			}
		}

		@Override
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(this.fid);
			buffer.append(" - ");
			buffer.append(this.desc);
			buffer.append(" - Installed: ");
			buffer.append(this.isInstalled);
			buffer.append(" - Available: ");
			buffer.append(this.isAvailable);
			return buffer.toString();
		}
	}

	public boolean hasBasicUtilityPricingSupport() {
		return this.isOpenDREnabled() 
				|| isAnySEPDeviceEnabled();
	}
	
	public boolean hasElectricitySupport () {
		return this.isOpenDREnabled() 
				|| isEnergyMonitoringEnabled();
	}
	
	
	public boolean hasGasSupport () {
		return this.isGasMeterEnabled();
	}
	
	
	public boolean hasWaterSupport () {
		return this.isWaterMeterEnabled();
	}
	
	
	public boolean hasWeatherSupport () {
		return this.isWeatherEnabled();
	}	
	
	public boolean hasWebModulesSupport () {
		return this.isWebModulesEnabled();
	}

	/**
	 * Needs a model able to host Zigbee, which is false before setProductId runs and for the 99i
	 * ids, plus either the RCS module or the electricity meter feature.
	 */
	public boolean isZigbeeCoordinator() {
		return (canSupportZigbee 
					&& ((isZigbeeRCSEnabled() || isElectricityMeterEnabled()))
		       );
	}
	
	/**
	 * Sorts ids into two families, each with one fixed vendor address: the 992i, 99i and 26 ids
	 * share one and every 994-series id shares the other. Any other id returns null.
	 */
	public String getSSLCertificateURL() {
		switch(productId){
			case PID_ISY_992I_1024:
			case PID_ISY_992I_1024_IR:
			case PID_ISY_992I_256_IR:
			case PID_ISY_992I_256:
			case PID_ISY_99I_1024:
			case PID_ISY_99I_1024_IR:
			case PID_ISY_99I_256:
			case PID_ISY_99I_256_IR:
			case PID_ISY_26:
				return "https://www.vendor.example/ssl/insteon";
			case ProductInfo.PID_ISY_994_1024:
			case ProductInfo.PID_ISY_994_1024_IR:	
			case ProductInfo.PID_ISY_994_256:
			case ProductInfo.PID_ISY_994_256_IR:	
			case ProductInfo.PID_ISY_994I_1024:
			case ProductInfo.PID_ISY_994I_1024_IR:
			case ProductInfo.PID_ISY_994I_256:
			case ProductInfo.PID_ISY_994I_256_IR:
			case ProductInfo.PID_ISY_994QI_1024:
			case ProductInfo.PID_ISY_994QI_1024_IR:
			case ProductInfo.PID_ISY_994QI_256:
			case ProductInfo.PID_ISY_994QI_256_IR:
				return "http://www.vendor.example/docs/ISY994 Series Network Security Guide.pdf";
		}
		return null;
	}


	/**
	 * @return true if supports power management service, false otherwise
	 */
	public boolean supportsPowerManagement() {
		return isOpenDREnabled();
	}
}
