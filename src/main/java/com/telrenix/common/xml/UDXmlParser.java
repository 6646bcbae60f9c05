package com.telrenix.common.xml;

import java.util.Vector;

import nanoxml.XMLElement;

/**
 * Parses each XML text it is handed, such as one program of GetAllD2D or the program states of
 * GetAllD2DStatus, and keeps the elements in the order they came.
 */
public class UDXmlParser {

	public final Vector<XMLElement> elements = new Vector<XMLElement>();

	/**
	 * Each call adds one root element. Text that does not parse throws and adds nothing.
	 */
	public void parse(String xml) {
		XMLElement e = new XMLElement();
		e.parseString(xml);
		elements.add(e);
	}
}
