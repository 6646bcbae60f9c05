package com.telrenix.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.driver.UDProductDriver;

/**
 * The console's menu bar: the Networking menu works on the network resources while the
 * Networking tab of the Configuration tab shows; each driver whose module the controller has
 * adds its device menu, rebuilt each time it opens, whose actions come back here and go to the
 * drivers.
 */
@SuppressWarnings("serial")
public class UDMenuSystem extends JMenuBar implements ActionListener {

	private final UPnPClientApplet client;

	UDMenuSystem(final UPnPClientApplet client) {
		this.client = client;
		final JMenu net = new JMenu(NLS.NET_CONFIG_LABEL);
		final JMenuItem collapse = new JMenuItem(NLS.COLLAPSE_ALL_LABEL);
		final JMenuItem expand = new JMenuItem(NLS.EXPAND_ALL_LABEL);
		final JMenuItem folder = new JMenuItem(NLS.NEW_FOLDER_LABEL);
		collapse.addActionListener(e -> client.scv.collapseAll());
		expand.addActionListener(e -> client.scv.expandAll());
		folder.addActionListener(e -> client.scv.newFolder());
		net.add(collapse);
		net.add(expand);
		net.add(folder);
		net.addMenuListener(new MenuListener() {
			@Override
			public void menuSelected(MenuEvent e) {
				// The items act on client.scv, which stays null until the login builds the
				// Configuration tab, so they are enabled only while scv exists, the Configuration
				// tab is selected and its current tab is Networking.
				boolean shows = client.scv != null && GUISystem.udTabPane.getSelectedIndex() == GUISystem.UDTAB_IX_CONFIG
						&& NLS.NET_CONFIG_LABEL.equals(client.scv.getCurrentTab());
				collapse.setEnabled(shows);
				expand.setEnabled(shows);
				folder.setEnabled(shows);
			}

			@Override
			public void menuDeselected(MenuEvent e) {
			}

			@Override
			public void menuCanceled(MenuEvent e) {
			}
		});
		add(net);
	}

	/**
	 * Adds the device menu of each driver whose module the controller has, with its items as the
	 * controller's state gives them.
	 */
	public void refreshDeviceMenus() {
		for (final UDProductDriver driver : client.productDrivers.getDrivers())
			if (driver.isModuleSupported()) {
				driver.refreshDeviceMenuItems(this);
				JMenu menu = driver.getDeviceMenu();
				// The menu and its listener are added only the first time, so a later call
				// refreshes the items without adding the menu or stacking a second listener.
				if (menu != null && menu.getParent() != this) {
					add(menu);
					// rebuilt as it opens, from the controller's state then
					menu.addMenuListener(new MenuListener() {
						// Set only while this listener rebuilds the menu.
						private boolean refreshing = false;

						/**
						 * Rebuilding changes the menu, which tells of its selection again: that
						 * one is left alone.
						 */
						@Override
						public void menuSelected(MenuEvent e) {
							if (refreshing)
								return;
							refreshing = true;
							try {
								driver.refreshDeviceMenuItems(UDMenuSystem.this);
							} finally {
								refreshing = false;
							}
						}

						@Override
						public void menuDeselected(MenuEvent e) {
						}

						@Override
						public void menuCanceled(MenuEvent e) {
						}
					});
				}
			}
		// Makes the bar lay out the menus just added.
		revalidate();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Every driver is asked in turn, whether or not its module is supported. The first one
		// that claims the command ends the loop, and a command no driver claims does nothing.
		for (UDProductDriver driver : client.productDrivers.getDrivers())
			if (driver.onDeviceMenuAction(e.getActionCommand(), this))
				return;
	}
}
