package com.telrenix.device.model.programs;

import java.util.LinkedHashMap;
import java.util.Map;

import nanoxml.XMLElement;

/**
 * The controller's programs and program folders (/rest/programs):
 * <pre>
 * &lt;programs&gt;&lt;program id="0001" folder="true"&gt;&lt;name&gt;My Programs&lt;/name&gt;&lt;/program&gt;
 *   &lt;program id="0002" parentId="0001" folder="false" enabled="true"&gt;&lt;name&gt;Evening&lt;/name&gt;
 *   &lt;status&gt;false&lt;/status&gt;&lt;/program&gt;&lt;/programs&gt;
 * </pre>
 * Each program's attributes and child texts are kept by name, the program by its id.
 */
public class UDPrograms {

	public final Map<String, Map<String, String>> programs = new LinkedHashMap<String, Map<String, String>>();

	public UDPrograms(XMLElement xml) {
		for (Object o : xml.getChildren()) {
			XMLElement p = (XMLElement) o;
			Map<String, String> program = new LinkedHashMap<String, String>();
			for (Object a : java.util.Collections.list(p.enumerateAttributeNames()))
				program.put(((String) a).toLowerCase(), p.getStringAttribute((String) a));
			program.putAll(com.telrenix.common.UDUtil.childValues(p));
			programs.put(program.get("id"), program);
		}
	}
}
