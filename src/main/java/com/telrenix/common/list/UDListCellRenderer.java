package com.telrenix.common.list;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import com.telrenix.common.ui.GUISystem;

/**
 * Shows each element of a UDList as its text, in the console's colours and font.
 */
public class UDListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// The superclass sets the text, colours and font of the cell. What follows overrides them,
		// so it must come after.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setFont(GUISystem.UD_FONT_DELICATE);
		// Selected cells keep the selection foreground.
		if (!isSelected)
			setForeground(GUISystem.FOREGROUND_COLOR);
		return this;
	}
}
