/*
 * Builds a Swing tree from the controller's folders, groups and nodes and keeps it current through
 * the on... callbacks, which look up entries by address. viewPanel's card layout holds one card
 * for each driver view, named by the view, plus an empty card. Selecting an entry shows its
 * driver's location view and hands that view the entry, and shown then receives control changes. A
 * popup gathers the entry's driver items plus Notes, and actionPerformed sends the chosen command
 * back to that driver or opens the notes dialog.
 */
package com.telrenix.ui.tree;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDFolder;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDNode;
import com.telrenix.device.model.UDNodeProperties;
import com.telrenix.ui.driver.UDProductDriver;
import com.telrenix.ui.driver.UDProductDrivers;
import com.telrenix.ui.views.AbstractView;
import com.telrenix.ui.views.LocationView;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;
import com.torriren.insteon.client.InsteonNLS;

/**
 * The Main tab's device tree: the controller's folders, groups and nodes under the controller.
 * Selecting a node shows its driver's view in viewPanel; a node's popup holds its driver's
 * items and Notes. Every method runs on the event dispatch thread.
 */
@SuppressWarnings("serial")
public class UDTree extends JTree implements ActionListener {

	/**
	 * This is the card name of the empty panel, shown when the selection has no view.
	 */
	static final String NO_VIEW = ""; //$NON-NLS-1$
	static final String NOTES = "NOTES"; //$NON-NLS-1$

	private final UDTreeNodeBase root;
	private final DefaultTreeModel model;
	private final JPanel viewPanel;
	/**
	 * Holds the tree entries by controller address; root is not in it.
	 */
	private final Hashtable<String, UDTreeNode> entries = new Hashtable<String, UDTreeNode>();
	private final Hashtable<String, AbstractView> views = new Hashtable<String, AbstractView>();
	private LocationView shown = null;
	/**
	 * The entry the last popup was opened on; menu actions apply to it.
	 */
	private UDTreeNode popupNode = null;

	public UDTree(UDProxyDevice device, JPanel viewPanel) {
		root = new UDTreeNodeBase(null, device.getNetworkName(), device);
		model = new DefaultTreeModel(root);
		setModel(model);
		this.viewPanel = viewPanel;
		GUISystem.initComponent(this);
		ToolTipManager.sharedInstance().registerComponent(this);
		setCellRenderer(new Renderer());
		viewPanel.add(new JPanel(), NO_VIEW);
		// Drivers fill views. Each view then becomes a card under its own name, and location views
		// are started here, which builds their header, content and buttons.
		for (UDProductDriver driver : UDProductDrivers.getInstance().getDrivers())
			driver.addAllViews(views, device);
		for (AbstractView view : views.values()) {
			viewPanel.add(view, view.getName());
			if (view instanceof LocationView)
				((LocationView) view).start();
		}
		List<UDNode> all = new ArrayList<UDNode>(UDControlPoint.folders.values());
		all.addAll(UDControlPoint.groups.values());
		all.addAll(device.nodes.values());
		for (UDNode node : all)
			if (!(node instanceof UDGroup && ((UDGroup) node).isRootNode()))
				entries.put(node.address, new UDTreeNode(node, device));
		// Placing waits for a second pass so that every parent entry exists, whatever order the
		// lists come in; an entry placed before its parent moves with that parent later.
		for (UDNode node : all)
			if (entries.containsKey(node.address))
				place(entries.get(node.address), node.parent);
		model.reload();
		addTreeSelectionListener(e -> select());
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				popup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				popup(e);
			}
		});
	}

	private void place(UDTreeNode entry, String parent) {
		// A null or unknown parent puts the entry under the controller.
		UDTreeNodeBase under = parent == null || !entries.containsKey(parent) ? root : entries.get(parent);
		// An entry already in the tree is detached first, which makes place a move; the entry
		// always goes in as the last child.
		if (entry.getParent() != null)
			model.removeNodeFromParent(entry);
		model.insertNodeInto(entry, under, under.getChildCount());
		expandPath(new TreePath(under.getPath()));
	}

	/**
	 * A new folder, group or node, under its parent.
	 */
	public void onPlaced(UDProxyDevice device, UDNode node) {
		onPlaced(device, node, node.parent);
	}

	/**
	 * A folder, group or node under the one with the address parent; null for the top.
	 */
	public void onPlaced(UDProxyDevice device, UDNode node, String parent) {
		// A known address is moved rather than duplicated.
		UDTreeNode entry = entries.get(node.address);
		if (entry == null)
			entries.put(node.address, entry = new UDTreeNode(node, device));
		place(entry, parent);
	}

	public void onRemoved(String address) {
		UDTreeNode entry = entries.remove(address);
		if (entry == null)
			return;
		// Children move to the top instead of being dropped with the entry; each place detaches
		// the first child, so the count falls and the loop ends.
		while (entry.getChildCount() > 0)
			place((UDTreeNode) entry.getChildAt(0), null);
		model.removeNodeFromParent(entry);
	}

	public void onRenamed(UDNode node) {
		UDTreeNode entry = entries.get(node.address);
		if (entry == null)
			return;
		entry.name = node.name;
		model.nodeChanged(entry);
		// Only the selected entry's view is redrawn with the new name.
		if (shown != null && getLastSelectedPathComponent() == entry)
			shown.refreshView(' ');
	}

	/**
	 * The network, the tree's root, has a new name.
	 */
	public void onNetworkRenamed(String name) {
		root.name = name;
		model.nodeChanged(root);
	}

	/**
	 * A node's control changed, or its status: the tree and the view show it.
	 */
	public void onChanged(UDProxyDevice device, UDControl control, Object value, UDNode node) {
		// The row is redrawn so its icon and text follow the change; the shown view is updated
		// even when the node has no entry.
		if (node != null && entries.containsKey(node.address))
			model.nodeChanged(entries.get(node.address));
		if (shown != null)
			shown.updateView(device, control, value, node);
	}

	/**
	 * The driver of node's family; null for no node or a family without one.
	 */
	private static UDProductDriver driverOf(UDNode node) {
		return node == null ? null : UDProductDrivers.getInstance().getDriver(node);
	}

	private void select() {
		Object selected = getLastSelectedPathComponent();
		AbstractView view = null;
		if (selected instanceof UDTreeNode) {
			UDNode node = ((UDTreeNode) selected).getNode();
			UDProductDriver driver = driverOf(node);
			// The root, an entry whose node is gone, or a family without a driver shows the empty
			// card.
			view = driver == null ? null : driver.getLocationView(node);
		}
		shown = view instanceof LocationView ? (LocationView) view : null;
		if (shown != null)
			shown.select((UDTreeNode) selected);
		((CardLayout) viewPanel.getLayout()).show(viewPanel, view == null ? NO_VIEW : view.getName());
	}

	private void popup(MouseEvent e) {
		TreePath path = getPathForLocation(e.getX(), e.getY());
		// Both press and release call this because platforms differ on which one is the popup
		// trigger; a click off any entry or on the root does nothing.
		if (!e.isPopupTrigger() || path == null || !(path.getLastPathComponent() instanceof UDTreeNode))
			return;
		// The clicked row is selected first, so the view shown matches the entry the menu acts on.
		setSelectionPath(path);
		popupNode = (UDTreeNode) path.getLastPathComponent();
		JPopupMenu popup = new JPopupMenu();
		UDNode node = popupNode.getNode();
		UDProductDriver driver = driverOf(node);
		if (driver != null) {
			driver.addNodeMenuItems(popupNode, popup, this);
			driver.addNodeOtherMenuItems(popupNode, popup, this);
		}
		JMenuItem notes = new JMenuItem("Notes"); //$NON-NLS-1$
		notes.setActionCommand(NOTES);
		notes.addActionListener(this);
		popup.add(notes);
		popup.show(this, e.getX(), e.getY());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final UDTreeNode entry = popupNode;
		if (entry == null)
			return;
		if (NOTES.equals(e.getActionCommand())) {
			// openNotes asks the controller for the properties and waits on the dialog, and it
			// runs on its own thread, not the event dispatch thread; entry is kept final for that
			// thread.
			new Thread() {
				@Override
				public void run() {
					openNotes(entry);
				}
			}.start();
			return;
		}
		UDNode node = entry.getNode();
		UDProductDriver driver = driverOf(node);
		// Any other command goes to the driver of the entry's node, if the node still has one.
		if (driver != null)
			driver.onNodeMenuAction(e.getActionCommand(), entry);
	}

	/**
	 * The node's notes from the controller, saved back when the user saves them.
	 */
	void openNotes(final UDTreeNode entry) {
		UDNodeProperties props = entry.device.getNodeProperties(entry.id);
		if (props == null)
			return;
		final UDNodePropertiesDialog dialog = new UDNodePropertiesDialog(props);
		dialog.setVisible(true);
		// The properties are sent back, as DIML text, only when the dialog was not canceled.
		if (!dialog.isCanceled)
			entry.device.saveNodeProperties(entry.id, dialog.getProperties().getDIML());
	}

	class Renderer extends DefaultTreeCellRenderer {
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			// The renderer is reused for every cell, so the tooltip from the previous cell is
			// cleared before this cell sets its own.
			setToolTipText(null);
			if (value == root)
				setIcon(GUISystem.rootIcon);
			else if (value instanceof UDTreeNode) {
				UDNode node = ((UDTreeNode) value).getNode();
				UDProductDriver driver = driverOf(node);
				if (node instanceof UDFolder)
					setIcon(expanded ? GUISystem.triggerFolderOpenIcon : GUISystem.triggerFolderClosedIcon);
				else if (node instanceof UDGroup)
					setIcon(GUISystem.groupIcon);
				else if (node != null) {
					ImageIcon icon = driver == null ? null : driver.getNodeIcon(node, tree);
					setIcon(icon == null ? GUISystem.nodeIcon : icon);
					// Nodes of the default family, or with a driver, get a device description as
					// their tooltip.
					if (node.isDefaultFamilyId() || driver != null)
						setToolTipText(InsteonNLS.getDeviceDescription(node));
				}
			}
			return this;
		}
	}
}
