package com.telrenix.ui.modules.electricity;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDNode;
import com.telrenix.resources.nls.NLS;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

/**
 * The power information of the controller's device nodes, in the columns of
 * NLS.POWER_MANAGEMENT_COLUMNS: the device class, wattage and duty cycle period of each can be
 * edited and saved (SetNodePowerInfo); the "PI" events bring the controller's values back.
 */
public class PowerManagementPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** The node address of each row; the table shows the node's name. */
	final java.util.List<String> addresses = new java.util.ArrayList<String>();
	final DefaultTableModel nodes = new DefaultTableModel(0, NLS.POWER_MANAGEMENT_COLUMNS.length) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			// Column 0, the name, is read-only; the other three are read back as integers on Save.
			return column > 0;
		}
	};
	final JButton save = GUISystem.createButton("Save");

	public PowerManagementPanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		// Each column's header is the first element of its NLS.POWER_MANAGEMENT_COLUMNS entry.
		Object[] names = new Object[NLS.POWER_MANAGEMENT_COLUMNS.length];
		for (int i = 0; i < names.length; i++)
			names[i] = NLS.POWER_MANAGEMENT_COLUMNS[i][0];
		nodes.setColumnIdentifiers(names);
		add(new JScrollPane(GUISystem.setTableFormattingDefaults(new JTable(nodes))), BorderLayout.CENTER);
		JPanel ops = new JPanel();
		GUISystem.initComponent(ops);
		ops.add(save);
		save.addActionListener(this);
		add(ops, BorderLayout.SOUTH);
	}

	public void refresh() {
		UDProxyDevice device = UDControlPoint.firstDevice;
		// Only device primary nodes get a row.
		for (UDNode node : device.nodes.values())
			if (node.isDevicePrimaryNode())
				update(device, node);
	}

	/**
	 * Shows the node's power information in its row.
	 */
	public void update(UDProxyDevice device, final UDNode node) {
		// The model is changed on the Swing event thread, as Swing requires for a model a table
		// shows; rows appear after the call returns.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Object[] row = { node.name, node.getDeviceClass(), node.getWattage(), node.getDcPeriod() };
				// Row r belongs to addresses.get(r): rows are only appended with their address,
				// and stop clears both together.
				int r = addresses.indexOf(node.address);
				if (r < 0) {
					addresses.add(node.address);
					nodes.addRow(row);
				} else
					for (int c = 0; c < row.length; c++)
						nodes.setValueAt(row[c], r, c);
			}
		});
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Saves every row, changed or not. A cell that is not an integer throws
		// NumberFormatException, so the rows before it are sent and the rest are not.
		for (int r = 0; r < nodes.getRowCount(); r++)
			UDControlPoint.firstDevice.setNodePowerInfo(addresses.get(r), number(r, 1), number(r, 2), number(r, 3));
	}

	private int number(int row, int column) {
		// Spaces around the number are allowed.
		return Integer.parseInt(nodes.getValueAt(row, column).toString().trim());
	}

	public void stop() {
		addresses.clear();
		nodes.setRowCount(0);
	}
}
