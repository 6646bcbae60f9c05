/*
 * Reads the controller configuration once, in init. The controls, features, product and driver
 * children each go to their own place, and every other child is kept as text by tag in values,
 * where the getters and flags read it. The getters give null for a tag the reply lacks; the flags
 * then give false, the security level gives 0 and the SSL strength gives DEFAULT_MAX_SSL_STRENGTH.
 * init must have returned true before the getters mean anything.
 */
package com.telrenix.device.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import nanoxml.XMLElement;

/**
 * The controller's configuration (GetISYConfig):
 * <pre>
 * &lt;configuration&gt;&lt;app&gt;..&lt;/app&gt;&lt;app_version&gt;4.0.0&lt;/app_version&gt;&lt;platform&gt;..&lt;/platform&gt;
 *   &lt;build_timestamp/&gt; &lt;make/&gt; &lt;model/&gt; &lt;manufacturerURL/&gt; &lt;icon/&gt; &lt;archive/&gt; &lt;externalURL/&gt;
 *   &lt;security&gt;0&lt;/security&gt;&lt;isDefaultCert&gt;false&lt;/isDefaultCert&gt;&lt;elk2&gt;false&lt;/elk2&gt;
 *   &lt;tls&gt;true&lt;/tls&gt;&lt;maxSSLStrength&gt;256&lt;/maxSSLStrength&gt;
 *   &lt;product&gt;&lt;id&gt;1110&lt;/id&gt;&lt;/product&gt;&lt;triggers&gt;true&lt;/triggers&gt;&lt;variables&gt;true&lt;/variables&gt;
 *   &lt;features&gt;&lt;feature&gt;&lt;id&gt;21100&lt;/id&gt;&lt;desc&gt;..&lt;/desc&gt;&lt;isInstalled&gt;false&lt;/isInstalled&gt;
 *     &lt;isAvailable&gt;true&lt;/isAvailable&gt;&lt;/feature&gt;&lt;/features&gt;
 *   &lt;controls&gt;&lt;control&gt;&lt;name&gt;ST&lt;/name&gt;&lt;/control&gt;&lt;/controls&gt;
 *   &lt;driver&gt;&lt;name&gt;INSTEON&lt;/name&gt;&lt;version&gt;2&lt;/version&gt;&lt;/driver&gt;&lt;/configuration&gt;
 * </pre>
 * init also fills the product's id, features and program and variable support.
 */
public class ISYConfig {

	public static final int DEFAULT_MAX_SSL_STRENGTH = 128;

	private final Map<String, String> values = new HashMap<String, String>();
	/**
	 * init appends to it without clearing it, so it grows with each call.
	 */
	private Vector<XMLElement> configControls = new Vector<XMLElement>();

	/**
	 * False when xml does not parse.
	 */
	public boolean init(String xml, ProductInfo productInfo, Map<String, Integer> driverVersions) {
		XMLElement root = new XMLElement();
		try {
			root.parseString(xml);
		} catch (Exception e) {
			// A reply that does not parse returns here, before productInfo or driverVersions is
			// touched.
			return false;
		}
		for (Object o : root.getChildren()) {
			XMLElement e = (XMLElement) o;
			String tag = e.getTagName();
			if (tag.equals("controls")) {
				for (Object c : e.getChildren())
					configControls.add((XMLElement) c);
			} else if (tag.equals("features")) {
				productInfo.processFeatures(e);
			} else if (tag.equals("product")) {
				// Only the id child is read. Its text goes to Integer.parseInt untrimmed, and a
				// non-numeric id throws out of init, since only the parse is inside the try.
				for (Object c : e.getChildren())
					if (((XMLElement) c).getTagName().equals("id"))
						productInfo.setProductId(Integer.parseInt(((XMLElement) c).getContents()));
			} else if (tag.equals("driver")) {
				Map<String, String> driver = new HashMap<String, String>();
				for (Object c : e.getChildren())
					driver.put(((XMLElement) c).getTagName(), ((XMLElement) c).getContents());
				// Maps the driver name to its version, for example INSTEON to 2. Each driver
				// element adds one entry, and a missing version throws.
				driverVersions.put(driver.get("name"), Integer.valueOf(driver.get("version")));
			} else
				values.put(tag, e.getContents());
		}
		// Read after the loop, since both flags come from values; a reply without triggers or
		// variables gives false.
		productInfo.setD2dEnabled(isTrue("triggers"));
		productInfo.setVariablesEnabled(isTrue("variables"));
		productInfo.setISYConfig(this);
		return true;
	}

	private boolean isTrue(String tag) {
		// Case-insensitive, and a missing tag (null) gives false.
		return "true".equalsIgnoreCase(values.get(tag));
	}

	public short getSecurityLevel() {
		String level = values.get("security");
		// Parsed untrimmed: for example 1 gives 1 and makes isSecurityEnabled true, while an
		// absent tag gives 0.
		return level == null ? 0 : Short.parseShort(level);
	}

	public Vector<XMLElement> getConfigControls() {
		return configControls;
	}

	public String getAppVersion() {
		return values.get("app_version");
	}

	public String getArchivePath() {
		return values.get("archive");
	}

	public String getApp() {
		return values.get("app");
	}

	public String getPlatform() {
		return values.get("platform");
	}

	public String getBuildTimestamp() {
		return values.get("build_timestamp");
	}

	public String getMake() {
		return values.get("make");
	}

	public String getModel() {
		return values.get("model");
	}

	public String getManufacturerURL() {
		return values.get("manufacturerURL");
	}

	public String getIcon() {
		return values.get("icon");
	}

	public String getExternalURL() {
		return values.get("externalURL");
	}

	public void setExternalURL(String url) {
		// Changes only the value kept here; getExternalURL returns it from then on.
		values.put("externalURL", url);
	}

	public boolean isSecurityEnabled() {
		return getSecurityLevel() > 0;
	}

	public boolean isDefaultCert() {
		return isTrue("isDefaultCert");
	}

	public boolean isElkVersion2() {
		return isTrue("elk2");
	}

	public boolean isTLSSupported() {
		return isTrue("tls");
	}

	public int getMaxSSLStrength() {
		String strength = values.get("maxSSLStrength");
		// "256" gives 256, and an absent tag gives 128.
		return strength == null ? DEFAULT_MAX_SSL_STRENGTH : Integer.parseInt(strength);
	}
}
