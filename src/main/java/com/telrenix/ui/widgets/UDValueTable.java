package com.telrenix.ui.widgets;

import java.lang.reflect.Proxy;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.telrenix.common.ui.GUISystem;

/**
 * A two-column table of named values, such as a module's latest readings, one row a name.
 */
public class UDValueTable extends JTable {

	private static final long serialVersionUID = 1L;

	private final DefaultTableModel model;

	public UDValueTable(String nameColumn, String valueColumn) {
		// Built with no rows; setValue adds one row per name the first time it is seen.
		model = new DefaultTableModel(new Object[] { nameColumn, valueColumn }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				// The table only shows values; no cell can be edited by the user.
				return false;
			}
		};
		setModel(model);
		GUISystem.setTableFormattingDefaults(this);
	}

	/**
	 * Shows value under name, in the row of name. Any thread may call it.
	 */
	public void setValue(final String name, final Object value) {
		// The lookup and the update both run on the event dispatch thread, so calls from several
		// threads apply in the order they were posted.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// A row is found by exact name: "Temp" and "temp" get two rows.
				for (int i = 0; i < model.getRowCount(); i++)
					if (model.getValueAt(i, 0).equals(name)) {
						model.setValueAt(value, i, 1);
						return;
					}
				model.addRow(new Object[] { name, value });
			}
		});
	}

	/**
	 * Each entry is posted separately, so rows appear in the map's iteration order.
	 */
	public void setValues(Map<String, String> values) {
		for (Map.Entry<String, String> v : values.entrySet())
			setValue(v.getKey(), v.getValue());
	}

	/**
	 * A listener of the interface iface (a module's event listener) whose every callback shows
	 * its arguments under its name without "on": onTemperatureChange(72 F) shows "72 F" under
	 * "TemperatureChange".
	 */
	public <T> T listener(Class<T> iface) {
		return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, (proxy, method, args) -> {
			// equals is by identity with the proxy; hashCode and toString are the table's own.
			if (method.getDeclaringClass() == Object.class)
				return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
			StringBuilder text = new StringBuilder();
			// A callback with no arguments has null args and shows an empty text.
			for (int i = 0; args != null && i < args.length; i++)
				text.append(i == 0 ? "" : " ").append(args[i]);
			// Only a leading "on" is dropped: "onOff" shows under "Off", and "update" keeps its
			// name.
			setValue(method.getName().replaceFirst("^on", ""), text.toString());
			// The listener's methods must return void, since null cannot be unboxed into a
			// primitive result.
			return null;
		}));
	}
}
