package com.telrenix.ui.driver.zwave;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.common.ui.UDGuiUtil;
import com.telrenix.upnp.UDControlPoint;

import java.nio.file.Files;

import javax.swing.JFileChooser;

/**
 * Extended administration: sends a Z-Wave firmware image the user chooses to the controller, as
 * the file Upgrade Z-Wave Firmware installs.
 */
public class ZWaveFirmwareUploader {
	/**
	 * Where the controller keeps the Z-Wave firmware image.
	 */
	static final String IMAGE_FILE = "/CONF/ZWAVE.IMG";

	private final JFileChooser chooser = new JFileChooser();

	public void showDialog() {
		// Cancelling or closing the chooser sends nothing and shows no message.
		if (chooser.showOpenDialog(GUISystem.getActiveFrame()) != JFileChooser.APPROVE_OPTION)
			return;
		boolean sent;
		try {
			// The whole file is read into memory before it is sent.
			sent = UDControlPoint.firstDevice.uploadFile(IMAGE_FILE, Files.readAllBytes(chooser.getSelectedFile().toPath()), '\0', null);
		} catch (Exception e) {
			// A file that can't be read counts as not sent, like a refused upload.
			sent = false;
		}
		if (sent)
			UDGuiUtil.okDialog("<html>The Z-Wave firmware image was sent to the controller.", "Upload Z-Wave Firmware Image");
		else
			UDGuiUtil.errorDialog("<html>The Z-Wave firmware image could not be sent.", "Upload Z-Wave Firmware Image");
	}
}
