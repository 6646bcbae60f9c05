package com.telrenix.ui.views;

import javax.swing.JPanel;

/**
 * A view of the console's view panel, shown under its name.
 */
public abstract class AbstractView extends JPanel {

	private static final long serialVersionUID = 1L;

	public AbstractView(String name) {
		// The name is the CardLayout key under which UDTree adds and shows the view.
		setName(name);
	}
}
