package com.telrenix.common.ui.widgets;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The editor of a spinner of whole numbers from min to max, starting at value.
 */
@SuppressWarnings("serial")
public class UD2SpinnerIntEditor extends JSpinner.NumberEditor {

	public UD2SpinnerIntEditor(JSpinner spinner, int min, int max, int value) {
		// The editor takes the spinner's model when built, so the model is set in the super
		// argument, the only code that can run first.
		super(withModel(spinner, min, max, value), "#");
	}

	private static JSpinner withModel(JSpinner spinner, int min, int max, int value) {
		// value must lie between min and max, or the model throws IllegalArgumentException.
		spinner.setModel(new SpinnerNumberModel(value, min, max, 1));
		return spinner;
	}
}
