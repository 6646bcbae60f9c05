package com.telrenix.common.util;

import nanoxml.XMLElement;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

/**
 * Get IP location information based on your external IP address. The information contains country,state,city, 
 * longitude, latitude and timezone. Based on where you're behind a firewall, the address will be the external address
 * of the firewall.
 * 
 */
public class IPLocation {

	private String ipAddress;
	private String country;
	private String state;
	private String city;
	private String zip;
	private Double latitude;
	private Double longitude;
	private Double GMTOffset;
	private Double DSTOffset;
	
	private static String wmipURL = "http://auto.whatismyip.com/ip.php?user=example_user&password=YOUR_PASSWORD";

	private static String ipLocationURL = "http://api.ipinfodb.com/v3/ip-city/?key=YOUR_API_KEY&ip=";
	
	public boolean retrieve()
	{
		try {
			URLConnection wmConnection = new URL(wmipURL).openConnection();
			wmConnection.addRequestProperty("user-agent", "Mozilla/5.0 (Windows NT 6.1:WOW64;rv12.0) Gecko/20100101 Firefox/12.0"); 
			
			BufferedReader wmReader = new BufferedReader(new InputStreamReader(wmConnection.getInputStream()));
	        
	        StringBuffer wmBuffer = new StringBuffer();
	        int wmChar;
	        
	        // Reads the whole response body as the address, including any trailing whitespace,
	        // which then goes into the next URL unencoded.
	        while ( (wmChar = wmReader.read()) != -1)
	        	wmBuffer.append((char)wmChar);
	        
	        ipAddress = wmBuffer.toString();
	        
	        wmReader.close();
	        
	        //get our IP location XML
	        String fullURL = String.format("%s%s&timezone=true&format=xml",ipLocationURL,ipAddress);
	        URLConnection ipConnection = new URL(fullURL).openConnection();

	        BufferedReader ipReader = new BufferedReader(new InputStreamReader(ipConnection.getInputStream()));
	        
	        StringBuffer ipBuffer = new StringBuffer();
	        int ipChar;
	        
	        while ( (ipChar = ipReader.read()) != -1)
	        	ipBuffer.append((char)ipChar);
	        
	        ipReader.close();

	        // Any network or parse failure falls through to false with nothing logged.
	        return parseIPInfo(ipBuffer.toString());
		}
		catch (Exception exc)
		{
		}
	        
		return false;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}

	public String getCountry() {
		return country;
	}

	public String getState() {
		return state;
	}

	public String getCity() {
		return city;
	}

	public String getZip() {
		return zip;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}
	
	/**
	 * The GMTOffset without the DSTOffset, only calculated as a forward value. The
	 * timezone would need to be adjusted for GMT.
	 * @return
	 */
	public Double getGMTOffset() {
		// Both offsets are in seconds; a missing timeZone counts as 0, as an unreadable one does.
		return (GMTOffset == null ? 0.0 : GMTOffset) - getDSTOffset();
	}
	/**
	 * DST offset if applicable
	 * @return
	 */
	public Double getDSTOffset() {
		if (DSTOffset == null)
			return new Double(0.0);
		
		// Converts hours to seconds, e.g. 1.0 gives 3600.0; a missing offset gives 0.
		return DSTOffset*60*60;
	}
	
	/**
	 * Is this location currently in DST
	 * @return
	 */
	public boolean isDST() {
		// Any non-zero offset counts as DST, including negative ones.
		if (getDSTOffset() != 0)
			return true;
		
		return false;
	}
	
	
	private boolean parseIPInfo(String xmlText)
	{
		if (xmlText == null)
			return false;
		
		XMLElement parser = new XMLElement();
		
		try
		{
			StringReader sr = new StringReader(xmlText);
			parser.parseFromReader(sr);
			sr.close();
			// Only direct children of the root element are examined; unknown tags are ignored.
			Enumeration en = parser.getChildren().elements();
			
			while (en.hasMoreElements())
			{
				XMLElement element = (XMLElement)en.nextElement();	
			
				if (element.getTagName().equalsIgnoreCase("countryName"))
					country = element.getContents();
				else if (element.getTagName().equalsIgnoreCase("regionName"))
					state = element.getContents();
				else if (element.getTagName().equalsIgnoreCase("cityName"))
					city = element.getContents();
				else if (element.getTagName().equalsIgnoreCase("zipCode"))
					zip = element.getContents();
				else if (element.getTagName().equalsIgnoreCase("latitude"))
					latitude = Double.parseDouble(element.getContents());
				else if (element.getTagName().equalsIgnoreCase("longitude")) {
					longitude = Double.parseDouble(element.getContents());
					// Sign of longitude is inverted from the service value, e.g. -75.5 is stored
					// as 75.5.
					longitude = longitude * -1.0;
				}
				else if (element.getTagName().equalsIgnoreCase("timeZone"))
					try {
						// A value like "-05:00" becomes -5.00 hours, kept in seconds; minutes are read
						// as hundredths, e.g. "+05:30" gives 5.3 hours, not 5.5.
						GMTOffset = Double.parseDouble(element.getContents().replace(':', '.'))*60*60;
					}
					catch (Exception exc)
					{ GMTOffset = new Double(0.0); }
				else if (element.getTagName().equalsIgnoreCase("Dstoffset"))
					try {
						DSTOffset = Double.parseDouble(element.getContents());
					}
					catch (Exception exc)
					{ DSTOffset = new Double(0.0); }
			}
				
		} catch (Exception exc) {
			exc.printStackTrace();
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Returns null when retrieval or parsing fails, so callers must check.
	 */
	public static IPLocation getInstance() {
		IPLocation loc = new IPLocation();
		
		if (loc.retrieve())
			return loc;
		
		return null;
	}
}
