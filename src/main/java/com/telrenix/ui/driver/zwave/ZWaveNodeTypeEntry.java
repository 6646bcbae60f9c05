package com.telrenix.ui.driver.zwave;

import java.lang.reflect.Field;

import javax.swing.ImageIcon;

/**
 * One Z-Wave node type: its icon and view, and the flags that say which status, control and
 * action values its trigger catalog entry gets. The name comes from the type's constant in
 * ZWaveType.NodeType or ZWaveType.CustomNodeType: "119" is "Multilevel Switch".
 */
public class ZWaveNodeTypeEntry {
	public final String id;
	public final String name;
	public final ImageIcon icon;
	public final ZWaveLocationView locationView;
	public final String[] d2dStatus;
	public final String[] d2dControl;
	public final String[] d2dActions;

	public ZWaveNodeTypeEntry(String id, ImageIcon icon, ZWaveLocationView locationView, String[] d2dStatus,
			String[] d2dControl, String[] d2dActions) {
		this.id = id;
		this.name = nameOf(id);
		this.icon = icon;
		this.locationView = locationView;
		this.d2dStatus = d2dStatus;
		this.d2dControl = d2dControl;
		this.d2dActions = d2dActions;
	}

	/**
	 * id must not be null. NodeType is searched before CustomNodeType, so a value in both takes
	 * the NodeType constant's name.
	 */
	private static String nameOf(String id) {
		for (Class<?> c : new Class<?>[] { ZWaveType.NodeType.class, ZWaveType.CustomNodeType.class })
			for (Field f : c.getFields())
				try {
					if (id.equals(f.get(null))) {
						StringBuilder name = new StringBuilder();
						// MULTILEVEL_SWITCH becomes "Multilevel Switch"; the empty words left by
						// doubled underscores are skipped.
						for (String word : f.getName().toLowerCase().split("_"))
							if (word.length() > 0)
								name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0)))
										.append(word.substring(1));
						return name.toString();
					}
				} catch (IllegalAccessException e) {
				}
		// An id that matches no constant is its own name.
		return id;
	}
}
