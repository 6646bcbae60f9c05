/*
 * One shared panel shows a table with a row for each Zigbee device and keeps it current from the
 * control point's Zigbee events. refresh registers the panel with the control point in use. Each
 * event then builds a row from the network's values and swaps it into the table on the event
 * dispatch thread.
 */
package com.telrenix.ui.sysconfig.zigbee;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.zigbee.IZigbeeEventListener;
import com.telrenix.device.model.zigbee.ZigbeeNetwork;
import com.telrenix.resources.nls.NLS;
import com.telrenix.upnp.UDControlPoint;

/**
 * The Zigbee coordinator's network: a row a device, as the "_18" events report them, in the
 * columns of NLS.ZIGBEE_DIAGNOSTICS_COLUMNS.
 */
public class ZigbeeConfigPanel extends JPanel implements IZigbeeEventListener {

	private static final long serialVersionUID = 1L;

	private static ZigbeeConfigPanel instance = null;

	/**
	 * The table starts with no rows; its column count matches the NLS pairs, whose first strings
	 * name the columns.
	 */
	final DefaultTableModel devices = new DefaultTableModel(0, NLS.ZIGBEE_DIAGNOSTICS_COLUMNS.length);
	/** The control point this panel listens to; a new console has its own. */
	private UDControlPoint listening = null;

	public static synchronized ZigbeeConfigPanel getInstance() {
		if (instance == null)
			instance = new ZigbeeConfigPanel();
		return instance;
	}

	private ZigbeeConfigPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		setBorder(BorderFactory.createTitledBorder(NLS.ZIGBEE_DIAGNOSTICS_DIALOG_TITLE));
		Object[] names = new Object[NLS.ZIGBEE_DIAGNOSTICS_COLUMNS.length];
		for (int i = 0; i < names.length; i++)
			names[i] = NLS.ZIGBEE_DIAGNOSTICS_COLUMNS[i][0];
		devices.setColumnIdentifiers(names);
		JScrollPane sp = new JScrollPane(GUISystem.setTableFormattingDefaults(new JTable(devices)));
		sp.setPreferredSize(new Dimension(400, 120));
		add(sp, BorderLayout.CENTER);
	}

	public void refresh() {
		// The check is by identity, so repeated refreshes add the listener only once for each
		// control point instance.
		if (listening != UDControlPoint.getInstance()) {
			listening = UDControlPoint.getInstance();
			listening.addZigbeeListener(this);
		}
	}

	/**
	 * Each event is one device's row, found by its EUID.
	 */
	@Override
	public void onNetworkStatusChanged(final ZigbeeNetwork network) {
		// The table model is changed only on the event dispatch thread, whatever thread delivers
		// the event.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Object[] row = new Object[NLS.ZIGBEE_DIAGNOSTICS_COLUMNS.length];
				for (int i = 0; i < row.length; i++)
					row[i] = network.values.get(NLS.ZIGBEE_DIAGNOSTICS_COLUMNS[i][1]);
				for (int r = 0; r < devices.getRowCount(); r++)
					if (row[0] != null && row[0].equals(devices.getValueAt(r, 0)))
						devices.removeRow(r);
				devices.addRow(row);
			}
		});
	}
}
