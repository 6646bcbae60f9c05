package com.telrenix.common;

import java.util.LinkedHashMap;
import java.util.Map;

import nanoxml.XMLElement;

/**
 * Small parsing and checking helpers.
 */
public class UDUtil {

	/**
	 * def when s is null or not a decimal integer.
	 */
	public static Integer parseInteger(String s, Integer def) {
		// Surrounding blanks are allowed: " 42 " gives 42. "4.2", "" and null give def, null by
		// failing in trim.
		try {
			return Integer.valueOf(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * A node name the controller takes: not empty, and without the characters that would break
	 * the XML it travels in (&lt; &gt; &amp; " ').
	 */
	public static boolean validateNodeName(String name) {
		// A name of blanks only counts as empty.
		if (name == null || name.trim().length() == 0)
			return false;
		for (char c : "<>&\"'".toCharArray())
			if (name.indexOf(c) >= 0)
				return false;
		return true;
	}

	/**
	 * s with &amp; &lt; &gt; " and ' written as entities, to stand as text in XML or HTML.
	 */
	public static String toXmlText(String s) {
		if (s == null)
			return null;
		// & goes first, so the & of the entities added after it is not escaped again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * The text of each child element of e by its tag, in order; a repeated tag keeps the last.
	 * An e that is null gives an empty map.
	 */
	public static Map<String, String> childValues(XMLElement e) {
		// LinkedHashMap keeps the children in document order.
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (e != null)
			for (Object o : e.getChildren())
				values.put(((XMLElement) o).getTagName(), ((XMLElement) o).getContents());
		return values;
	}

	/**
	 * The children of the XML text body by their tags; see childValues.
	 */
	public static Map<String, String> childValues(String body) {
		XMLElement e = new XMLElement();
		e.parseString(body);
		return childValues(e);
	}

	/**
	 * The map written back as child elements, &lt;tag&gt;text&lt;/tag&gt; each, the text through
	 * toXmlText.
	 */
	public static StringBuffer toElements(Map<String, String> values) {
		// Tags are written as given and only the text is escaped; a null value gives an empty
		// element.
		StringBuffer s = new StringBuffer();
		for (Map.Entry<String, String> v : values.entrySet())
			s.append('<').append(v.getKey()).append('>').append(v.getValue() == null ? "" : toXmlText(v.getValue()))
					.append("</").append(v.getKey()).append('>');
		return s;
	}
}
