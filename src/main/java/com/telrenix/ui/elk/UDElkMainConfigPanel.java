/*
 * Builds the Elk panel from three parts: disarm and arm buttons, a table that the security system
 * listener fills, and editable configuration text, all for area AREA. Each arm or disarm button
 * carries a two-letter action command, and actionPerformed sends that command to
 * processSecurityRequest. Save instead sends the text area's contents to configureSecuritySystem.
 * Nothing reaches the table and no configuration shows until refresh is called.
 */
package com.telrenix.ui.elk;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.ISecuritySystemChangeListener;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.widgets.UDValueTable;
import com.telrenix.upnp.UDControlPoint;

/**
 * The Elk alarm panel (area 1): its arming as the "_8" events report it, the arm and disarm
 * requests, and its configuration, read with GetSecuritySysConfig and saved with
 * ConfigureSecuritySys.
 */
public class UDElkMainConfigPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Every request, read and save in this panel targets this single area.
	 */
	static final String AREA = "1";

	final UDValueTable status = new UDValueTable("Event", "Details");
	final JTextArea config = new JTextArea(10, 50);
	final JButton save = GUISystem.createButton("Save");
	private ISecuritySystemChangeListener listener = null;

	public UDElkMainConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		JPanel requests = new JPanel();
		GUISystem.initComponent(requests);
		// Each pair is a button label followed by the action command sent when it is clicked; Arm
		// Away, for example, sends "AW".
		String[][] commands = { { NLS.ELK.ArmType.DISARM_NAME, "DA" }, { NLS.ELK.ArmType.ARM_AWAY_NAME, "AW" },
				{ NLS.ELK.ArmType.ARM_STAY_NAME, "AS" }, { NLS.ELK.ArmType.ARM_NIGHT_NAME, "AN" },
				{ NLS.ELK.ArmType.ARM_VACATION_NAME, "AV" } };
		for (String[] c : commands) {
			JButton b = GUISystem.createButton(c[0]);
			b.setActionCommand(c[1]);
			b.addActionListener(this);
			requests.add(b);
		}
		requests.add(save);
		save.addActionListener(this);
		add(requests, BorderLayout.NORTH);
		add(new JScrollPane(status), BorderLayout.CENTER);
		add(new JScrollPane(config), BorderLayout.SOUTH);
	}

	/**
	 * The listener is registered on the first call only, so repeated refreshes do not add
	 * duplicates. The configuration is reloaded on every call, and a null reply shows as empty
	 * text.
	 */
	public void refresh() {
		if (listener == null) {
			listener = status.listener(ISecuritySystemChangeListener.class);
			UDControlPoint.getInstance().addSecuritySystemChangeListener(listener);
		}
		String text = UDControlPoint.firstDevice.getSecuritySystemConfig(AREA);
		config.setText(text == null ? "" : text);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Save shares this listener with the arm buttons, so it is checked by identity first. Any
		// other source is a button whose command was set in the constructor.
		if (e.getSource() == save)
			UDControlPoint.firstDevice.configureSecuritySystem(AREA, new StringBuffer(config.getText()));
		else
			UDControlPoint.firstDevice.processSecurityRequest(AREA, e.getActionCommand());
	}
}
