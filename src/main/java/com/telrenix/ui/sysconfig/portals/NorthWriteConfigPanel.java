/*
 * Edits the portal user id and password in a small grid and keeps them in one file on the first
 * controller. refresh reads the file and fills both fields. Save writes the file again from the
 * fields, in the same element form that refresh reads.
 */
package com.telrenix.ui.sysconfig.portals;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.telrenix.common.UDUtil;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDLabel;
import com.telrenix.upnp.UDControlPoint;

/**
 * The NorthWrite portal account the controller reports to, kept on the controller in
 * ACCOUNT_FILE as &lt;userId&gt;..&lt;/userId&gt;&lt;password&gt;..&lt;/password&gt;.
 */
public class NorthWriteConfigPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	static final String ACCOUNT_FILE = "/CONF/NW.CFG";

	final JTextField userId = new JTextField(20);
	final JTextField password = new JTextField(20);
	final JButton save = GUISystem.createButton("Save");

	public NorthWriteConfigPanel() {
		// Three rows of two cells hold five components, so the cell to the right of Save stays
		// empty.
		super(new GridLayout(3, 2));
		GUISystem.initComponent(this);
		setBorder(BorderFactory.createTitledBorder("NorthWrite"));
		add(new UDLabel(NLS.USER_ID_LABEL, true));
		add(userId);
		add(new UDLabel(NLS.PASSWORD_LABEL, true));
		add(password);
		add(save);
		save.addActionListener(this);
	}

	public void refresh() {
		byte[] file = UDControlPoint.firstDevice.getSystemConfigurationFile(ACCOUNT_FILE);
		// The file holds two sibling elements, so it is wrapped in one <r> root before childValues
		// reads it; a missing file gives "<r></r>" and leaves both fields empty.
		Map<String, String> v = UDUtil.childValues("<r>" + (file == null ? "" : new String(file, StandardCharsets.UTF_8)) + "</r>");
		userId.setText(v.getOrDefault("userId", ""));
		password.setText(v.getOrDefault("password", ""));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		UDControlPoint.firstDevice.saveSystemConfigurationFile(ACCOUNT_FILE, "<userId>" + UDUtil.toXmlText(userId.getText())
				+ "</userId><password>" + UDUtil.toXmlText(password.getText()) + "</password>");
	}
}
