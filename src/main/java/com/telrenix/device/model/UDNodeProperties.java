/*
 * Holds a node's location, description and load flag and converts them to and from a small XML
 * string. load matches children by tag name, case-insensitively, under any root, and getDIML
 * writes a single-line NodeProperties element that load can read back.
 */
package com.telrenix.device.model;

import nanoxml.XMLElement;

import java.util.Enumeration;

public class UDNodeProperties {
	private String location = null;
	private String description = null;
	private boolean isLoad = false;

	/**
	 * A null string leaves the defaults in place: null, null and false.
	 */
	public UDNodeProperties(String diml){
		load(diml);
	}
	
	public UDNodeProperties(String location, String description, boolean isLoad){
		this.location = location;
		this.description = description;
		this.isLoad = isLoad;
	}

	/**
	 * Updates only the fields whose tags appear, so repeated calls merge. A parse failure is
	 * swallowed and leaves the fields unchanged.
	 */
	public void load(String diml) {
		if(diml == null) return;
		XMLElement xelem = new XMLElement();
		
		try{
			xelem.parseString(diml);
			Enumeration<?> keys = xelem.getChildren().elements();
			XMLElement tempElement;
			while(keys != null && keys.hasMoreElements()){
				tempElement = (XMLElement)keys.nextElement();
				if(tempElement.getTagName().equalsIgnoreCase("location")){
					location = tempElement.getContents();
				}else if(tempElement.getTagName().equalsIgnoreCase("description")){
				   	description = tempElement.getContents();
				}else if(tempElement.getTagName().equalsIgnoreCase("isLoad")){
					// An isLoad tag with no contents resets the flag to false.
					if(tempElement.getContents() == null){
						isLoad = false;
					}else{
					   	isLoad = tempElement.getContents().equalsIgnoreCase("true") ? true : false;
					}
				}
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * Null fields become empty elements rather than being left out.
	 */
	public StringBuffer getDIML(){
	   XMLElement xelem = new XMLElement();
	   xelem.setTagName("NodeProperties");
	   
	   XMLElement locXMLElem = new XMLElement();
	   locXMLElem.setTagName("location");
	   if(location!=null)
		   locXMLElem.setContent(location);
	    xelem.addChild(locXMLElem);

	    XMLElement descElem = new XMLElement();
	    descElem.setTagName("description");
	    if(description!=null)
	    	descElem.setContent(description);
	    
	    xelem.addChild(descElem);

	    XMLElement isLoadElem = new XMLElement();
	    isLoadElem.setTagName("isLoad");
	    isLoadElem.setContent(isLoad ? "true" : "false");
	    
	    xelem.addChild(isLoadElem);
	    
	    String str = xelem.toString();
	    // Line breaks, including any inside the values, become spaces and the ends are trimmed, so
	    // the result is one line.
	    str = str.replace('\r', ' ');
	    str = str.replace('\n', ' ');

	    return new StringBuffer(str.trim());
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isLoad() {
		return isLoad;
	}

	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	
}
