package com.telrenix.ui.d2d;

/**
 * One condition of a program as its condition type writes it: what it tests (node, control,
 * sub category), the operator and the value.
 */
public class UDTriggerCondition {

	/**
	 * Each field holds what the condition type's get...Value methods give. All stay null until the
	 * editor sets them.
	 */
	public Object node = null;
	public Object ctlType = null;
	public Object subcat = null;
	public NCAEntry op = null;
	public NCAEntry ctlValue = null;
}
