package com.telrenix.ui.widgets;

import java.awt.Font;

import javax.swing.JLabel;

import com.telrenix.common.ui.GUISystem;

/**
 * A label in the console's colours and font.
 */
public class UDLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public UDLabel(String text) {
		this(text, false);
	}

	/**
	 * bold sets the text in bold.
	 */
	public UDLabel(String text, boolean bold) {
		super(text);
		GUISystem.initComponent(this);
		// deriveFont with a style keeps the font's size and changes only its weight.
		setFont(GUISystem.UD_FONT_DELICATE.deriveFont(bold ? Font.BOLD : Font.PLAIN));
	}
}
