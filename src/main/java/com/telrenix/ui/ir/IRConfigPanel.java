package com.telrenix.ui.ir;

import java.awt.BorderLayout;
import java.nio.charset.StandardCharsets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.telrenix.common.Constants;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.upnp.UDControlPoint;

/**
 * The controller's IR codes, its file Constants.UD_IR_CONFIG_FILE_URL, as text. The
 * Configuration tab's Save, Reload and Restore Defaults work on it.
 */
public class IRConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final JTextArea codes = new JTextArea(20, 60);

	public IRConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		codes.setFont(GUISystem.UD_FONT_FIXED);
		add(new JScrollPane(codes), BorderLayout.CENTER);
	}

	/**
	 * False when the controller has no IR file; the text is then empty.
	 */
	public boolean loadConfig() {
		byte[] file = UDControlPoint.firstDevice.getSystemConfigurationFile(Constants.UD_IR_CONFIG_FILE_URL);
		// The file is read as UTF-8; with no file the text is emptied.
		codes.setText(file == null ? "" : new String(file, StandardCharsets.UTF_8));
		return file != null;
	}

	public boolean saveConfig() {
		// The text is saved as it stands.
		return UDControlPoint.firstDevice.saveSystemConfigurationFile(Constants.UD_IR_CONFIG_FILE_URL, codes.getText());
	}

	/**
	 * Removes the IR file, so the controller goes back to its default codes.
	 */
	public boolean resetConfig() {
		// The text is reloaded after the delete so it shows what the controller now has; the
		// result returned is the delete's, not the reload's.
		boolean done = UDControlPoint.firstDevice.deleteFile(Constants.UD_IR_CONFIG_FILE_URL, null);
		loadConfig();
		return done;
	}
}
