/*
 * Lists, read-only, the addresses that the first controller reports for area 1. refresh asks the
 * controller, parses the reply with nanoxml and replaces the whole text of the area.
 */
package com.telrenix.ui.securitysystem;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.resources.nls.NLS;
import com.telrenix.upnp.UDControlPoint;

import nanoxml.XMLElement;

/**
 * The security system a controller without the Elk module can reach: the addresses
 * GetSecuritySysURLs gives for area 1 (&lt;urls&gt;&lt;url&gt;..&lt;/url&gt;&lt;/urls&gt;), one a line.
 */
public class ELKConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final JTextArea urls = new JTextArea(3, 30);

	public ELKConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		setBorder(BorderFactory.createTitledBorder(NLS.SEC_SYS_CONFIGURATION_LABEL));
		urls.setEditable(false);
		add(urls, BorderLayout.CENTER);
	}

	public void refresh() {
		String text = UDControlPoint.firstDevice.getSecuritySystemURLs("1");
		StringBuilder lines = new StringBuilder();
		// A null reply leaves the area empty.
		if (text != null) {
			XMLElement xml = new XMLElement();
			xml.parseString(text);
			for (Object url : xml.getChildren())
				lines.append(lines.length() == 0 ? "" : "\n").append(((XMLElement) url).getContents());
		}
		urls.setText(lines.toString());
	}
}
