package com.telrenix.rest;

import nanoxml.XMLElement;

/**
 * The reply of a REST request: &lt;RestResponse succeeded="true"&gt;&lt;status&gt;200&lt;/status&gt;
 * &lt;/RestResponse&gt;. A request that got no reply, or a reply of another form, has not
 * succeeded.
 */
public class UDRestResponse {

	public boolean succeeded = false;
	public int status = -1;

	public UDRestResponse(String body) {
		if (body == null)
			return;
		try {
			XMLElement e = new XMLElement();
			e.parseString(body);
			succeeded = "true".equals(e.getStringAttribute("succeeded"));
			for (Object o : e.getChildren())
				if (((XMLElement) o).getTagName().equals("status"))
					status = Integer.parseInt(((XMLElement) o).getContents().trim());
		} catch (Exception e) {
			succeeded = false;
		}
	}
}
