package com.telrenix.device.model;

import java.util.Map;

import com.telrenix.common.UDUtil;

import nanoxml.XMLElement;

/**
 * A place the controller can be set to: latitude, longitude (positive to the west, as the
 * controller keeps it) and time zone offset in hours. One entry of the controller's location
 * list (/WEB/LATLONG.XML):
 * &lt;location&gt;&lt;name&gt;..&lt;/name&gt;&lt;lat&gt;43.65&lt;/lat&gt;&lt;long&gt;79.38&lt;/long&gt;&lt;tz&gt;-5&lt;/tz&gt;&lt;/location&gt;.
 * Two locations are equal when they are at the same place and offset.
 */
public class GeoLocation {

	public static final String CUSTOM = "Custom Location";

	/**
	 * Entries read from the location list take their own name.
	 */
	public String name = CUSTOM;
	public double latitude;
	public double longitude;
	public double tzOffset;

	public GeoLocation(double latitude, double longitude, double tzOffset) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.tzOffset = tzOffset;
	}

	public GeoLocation(XMLElement e) {
		Map<String, String> v = UDUtil.childValues(e);
		name = v.get("name");
		// lat, long and tz must all be present and numeric, or this throws.
		latitude = Double.parseDouble(v.get("lat").trim());
		longitude = Double.parseDouble(v.get("long").trim());
		tzOffset = Double.parseDouble(v.get("tz").trim());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoLocation))
			return false;
		GeoLocation g = (GeoLocation) o;
		// Exact double comparison, and the name is ignored, so a custom location at a listed place
		// equals that entry.
		return g.latitude == latitude && g.longitude == longitude && g.tzOffset == tzOffset;
	}

	@Override
	public int hashCode() {
		// tzOffset is left out of the hash, so equal locations still hash alike.
		return Double.hashCode(latitude) ^ Double.hashCode(longitude);
	}

	@Override
	public String toString() {
		return name;
	}
}
