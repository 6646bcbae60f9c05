package com.telrenix.common.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * A spinner of values of type T, in the console's look; its editor sets the range.
 */
@SuppressWarnings("serial")
public class UD2SpinnerWidget<T> extends JPanel {
	private final JSpinner spinner = new JSpinner();

	public UD2SpinnerWidget() {
		super(new BorderLayout());
		// Lets the parent's background show around the spinner.
		setOpaque(false);
		add(spinner, BorderLayout.CENTER);
	}

	public JSpinner getJSpinner() {
		return spinner;
	}

	public void setEditor(JComponent editor) {
		spinner.setEditor(editor);
	}

	/**
	 * Unchecked: a T other than the model's value type fails with ClassCastException at the
	 * caller.
	 */
	@SuppressWarnings("unchecked")
	public T getValue() {
		return (T) spinner.getValue();
	}

	public void setValue(T value) {
		spinner.setValue(value);
	}
}
