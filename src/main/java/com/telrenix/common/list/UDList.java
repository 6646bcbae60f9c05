package com.telrenix.common.list;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A single-selection list a subclass fills from a URL (refresh); isRefreshed tells whether it
 * has been filled.
 */
public abstract class UDList extends JList<Object> {

	private static final long serialVersionUID = 1L;

	public boolean isRefreshed = false;
	private final DefaultListModel<Object> model = new DefaultListModel<Object>();

	public UDList(UDListCellRenderer renderer, ListSelectionListener listener) {
		setModel(model);
		setCellRenderer(renderer);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addListSelectionListener(listener);
	}

	public abstract void refresh(String url);

	/**
	 * Appends at the end; duplicates are kept.
	 */
	public void insert(Object element) {
		model.addElement(element);
	}

	/**
	 * The element equal to o, or null.
	 */
	public Object contains(Object o) {
		// Matches by equals and returns the stored instance, which may be another object than o.
		int i = model.indexOf(o);
		return i < 0 ? null : model.get(i);
	}
}
