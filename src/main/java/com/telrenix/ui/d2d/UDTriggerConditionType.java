package com.telrenix.ui.d2d;

import javax.swing.JComboBox;

/**
 * A kind of program condition, for the program editor: it fills the editor's five combo boxes
 * (root, sub category, control, operator, value), turns their items into the stored ids and back,
 * and writes a condition as XML.
 */
public abstract class UDTriggerConditionType {

	/**
	 * true for a condition on the controller's nodes.
	 */
	protected final boolean nodeType;
	private boolean useControlComboBox = false;
	private boolean useSubcatComboBox = false;
	private String name = null;

	public UDTriggerConditionType(boolean nodeType) {
		this.nodeType = nodeType;
	}

	public void setUseControlComboBox(boolean use) {
		useControlComboBox = use;
	}

	public void setUseSubcatComboBox(boolean use) {
		useSubcatComboBox = use;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The editor's list of condition types shows this name. It is null until setName is
		// called.
		return name;
	}

	public Object getSelected(JComboBox box) {
		return box.getSelectedItem();
	}

	/**
	 * Selects the item equal to value; a value the box doesn't hold leaves the selection.
	 */
	public void setSelected(JComboBox box, Object value) {
		if (value == null)
			return;
		// Items are compared with value.equals. When several match, the last one ends up selected,
		// and each change of selection fires the box's listeners.
		for (int i = 0; i < box.getItemCount(); i++)
			if (value.equals(box.getItemAt(i)))
				box.setSelectedIndex(i);
	}

	/**
	 * Whether the root ids are Integers.
	 */
	public boolean entryIdIsInt() {
		// Types whose root ids are Integers override this.
		return false;
	}

	/**
	 * The root entry of key; null when there is none.
	 */
	public Object getEntry(Object key) {
		// By default a type has no root entries.
		return null;
	}

	public abstract String getRootName(Object id);

	public abstract StringBuffer appendXml(StringBuffer buf, UDTriggerCondition cond);

	public abstract void selectRoot(JComboBox box, Object key);

	public abstract Object getRootValue(Object root);

	public abstract void selectControl(Object root, JComboBox box, Object value);

	public abstract void selectSubcat(Object root, JComboBox box, Object value);

	public abstract Object getSubcatValue(Object subcat);

	public abstract Object getControlValue(Object ctl);

	public abstract String getSubcatName(Object subcatId);

	public abstract String getControlName(Object root, Object ctl);

	/**
	 * Fills all five boxes for a new condition. The same boxes are later passed to the
	 * selection-change methods.
	 */
	public abstract void populateComboBoxes(JComboBox rootCombo, JComboBox subcatCombo, JComboBox controlCombo,
			JComboBox operatorCombo, JComboBox valueComboBox);

	public abstract void onRootSelectionChange(JComboBox rootCombo, JComboBox subcatCombo, JComboBox controlCombo,
			JComboBox operatorCombo, JComboBox valueCombo);

	public abstract void onControlSelectionChange(JComboBox rootCombo, JComboBox subcatCombo, JComboBox controlCombo,
			JComboBox operatorCombo, JComboBox valueCombo);
}
