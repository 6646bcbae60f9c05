package com.telrenix.device.model;

import nanoxml.XMLElement;

/**
 * What a Z-Wave node is, from its &lt;devtype&gt; element in the node list:
 * <pre>
 * &lt;devtype&gt;&lt;cat&gt;119&lt;/cat&gt;&lt;mfg&gt;29.12801.1&lt;/mfg&gt;&lt;gen&gt;17.1.0&lt;/gen&gt;&lt;/devtype&gt;
 * </pre>
 * cat is the node type (ZWaveType.NodeType), mfg the manufacturer, product type and product ids,
 * gen the generic and specific device classes and the sub group id. A number missing is 0.
 */
public class UDDeviceType {

	public String isyNodeType = null;
	public int mid, tid, pid;
	public int generic, specific, sgid;

	public UDDeviceType(XMLElement e) {
		for (Object o : e.getChildren()) {
			XMLElement c = (XMLElement) o;
			// Every child is split, even cat, so n is always three numbers long.
			int[] n = numbers(c.getContents());
			if (c.getTagName().equals("cat"))
				isyNodeType = c.getContents();
			else if (c.getTagName().equals("mfg")) {
				// "29.12801.1" gives mid 29, tid 12801 and pid 1.
				mid = n[0];
				tid = n[1];
				pid = n[2];
			} else if (c.getTagName().equals("gen")) {
				generic = n[0];
				specific = n[1];
				sgid = n[2];
			}
		}
	}

	private static int[] numbers(String dotted) {
		int[] n = new int[3];
		// Parts past the third are ignored. Missing or non-numeric parts stay 0: "17.x" gives 17,
		// 0, 0.
		String[] parts = dotted == null ? new String[0] : dotted.split("\\.");
		for (int i = 0; i < n.length && i < parts.length; i++)
			try {
				n[i] = Integer.parseInt(parts[i].trim());
			} catch (NumberFormatException e) {
			}
		return n;
	}
}
