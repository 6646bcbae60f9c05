/*
 * Loads INDEX_FILE into a tree of folder nodes whose leaves hold ResourceRule objects, and lists
 * the selected folder's rules in a read-only table. Each table row matches a folder child by
 * position, and Edit relies on this to find the rule for the selected row. Add and Edit both open
 * the Resource Editor; a confirmed edit writes the rule's own file first and then rewrites the
 * whole index from the tree. Adding a folder also rewrites the index. refresh rebuilds everything
 * from the controller and replaces the current contents.
 */
package com.telrenix.ui.modules.net;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.telrenix.common.UDUtil;
import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.net.ResourceControlInfo;
import com.telrenix.device.model.net.ResourceRule;
import com.telrenix.resources.nls.NLS;
import com.telrenix.ui.modules.net.resource.ResourceEditorDialog;
import com.telrenix.upnp.UDControlPoint;

import nanoxml.XMLElement;

/**
 * The Networking module's network resources, in folders. The folders and each resource's
 * settings are kept on the controller in INDEX_FILE,
 * <pre>
 * &lt;rules&gt;&lt;folder name="Lights"&gt;&lt;rule id="1" name="Lamp on" mode="Raw Text" protocol="http"
 *   host="127.0.0.1" port="80" timeout="500" method="GET" encode="false"/&gt;&lt;/folder&gt;&lt;/rules&gt;
 * </pre>
 * and each resource's content in its own file (ResourceRule.getRuleFilePath). The resources of
 * the folder chosen in the tree are listed in the columns of NLS.NET_RESOURCE_COLUMNS and edited
 * in the Resource Editor, which saves them.
 */
public class NetModulePanel extends JPanel implements ActionListener, TreeSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * This one file holds all folders and every rule's settings; each rule's content lives in a
	 * separate file.
	 */
	static final String INDEX_FILE = "/CONF/NET/RULES.XML";

	/**
	 * The root's children are folders, and each folder's children are leaves that cannot take
	 * children and hold a ResourceRule.
	 */
	final DefaultMutableTreeNode root = new DefaultMutableTreeNode(NLS.RESOURCE_CONFIG_LABEL);
	final DefaultTreeModel folders = new DefaultTreeModel(root);
	final JTree tree = new JTree(folders);
	/**
	 * No cell is editable, because all changes go through the Resource Editor.
	 */
	final DefaultTableModel rules = new DefaultTableModel(0, NLS.NET_RESOURCE_COLUMNS.length) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	final JTable table = new JTable(rules);
	final JButton add = GUISystem.createButton(NLS.ADD_LABEL);
	final JButton edit = GUISystem.createButton(NLS.EDIT_LABEL);

	public NetModulePanel() {
		super(new BorderLayout());
		GUISystem.initComponent(this);
		Object[] names = new Object[NLS.NET_RESOURCE_COLUMNS.length];
		for (int i = 0; i < names.length; i++)
			names[i] = NLS.NET_RESOURCE_COLUMNS[i][0];
		rules.setColumnIdentifiers(names);
		GUISystem.setTableFormattingDefaults(table);
		tree.addTreeSelectionListener(this);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(table)), BorderLayout.CENTER);
		JPanel ops = new JPanel();
		GUISystem.initComponent(ops);
		ops.add(add);
		ops.add(edit);
		add.addActionListener(this);
		edit.addActionListener(this);
		add(ops, BorderLayout.SOUTH);
	}

	/**
	 * Reads the folders and resources from the controller.
	 */
	public void refresh() {
		// Clearing first makes a refresh replace the tree instead of appending to it. If the index
		// file is missing, the tree stays empty.
		root.removeAllChildren();
		byte[] index = UDControlPoint.firstDevice.getSystemConfigurationFile(INDEX_FILE);
		if (index != null) {
			XMLElement xml = new XMLElement();
			xml.parseString(new String(index, StandardCharsets.UTF_8));
			// Every child of the root element is read as a folder and every grandchild as a rule.
			// The encode flag is true only for the exact text "true"; any other or absent value
			// gives false.
			for (Object f : xml.getChildren()) {
				DefaultMutableTreeNode folder = new DefaultMutableTreeNode(((XMLElement) f).getStringAttribute("name"));
				for (Object r : ((XMLElement) f).getChildren()) {
					XMLElement e = (XMLElement) r;
					folder.add(new DefaultMutableTreeNode(new ResourceRule(e.getIntAttribute("id"), e.getStringAttribute("name"),
							new ResourceControlInfo(e.getStringAttribute("mode"), e.getStringAttribute("protocol"),
									e.getStringAttribute("host"), e.getStringAttribute("port"), e.getStringAttribute("timeout"),
									e.getStringAttribute("method"), "true".equals(e.getStringAttribute("encode")))),
							false));
				}
				root.add(folder);
			}
		}
		// The nodes were changed directly rather than through the model, so reload is needed for
		// the tree to show them. The table is then rebuilt for the current selection.
		folders.reload();
		showFolder();
	}

	/**
	 * Rebuilds the whole index from the tree on every call, so the file matches the tree exactly.
	 * Folder and rule names are escaped with toXmlText; the other attributes are written as they
	 * are. The result is the controller's save result.
	 */
	private boolean save() {
		StringBuilder s = new StringBuilder("<rules>");
		for (int f = 0; f < root.getChildCount(); f++) {
			DefaultMutableTreeNode folder = (DefaultMutableTreeNode) root.getChildAt(f);
			s.append("<folder name=\"").append(UDUtil.toXmlText(folder.getUserObject().toString())).append("\">");
			for (int r = 0; r < folder.getChildCount(); r++) {
				ResourceRule rule = (ResourceRule) ((DefaultMutableTreeNode) folder.getChildAt(r)).getUserObject();
				ResourceControlInfo c = rule.getControlInfo();
				// encode is written as true or false, which refresh reads back by comparing with
				// "true".
				s.append(String.format("<rule id=\"%d\" name=\"%s\" mode=\"%s\" protocol=\"%s\" host=\"%s\" port=\"%s\" timeout=\"%s\" method=\"%s\" encode=\"%s\"/>",
						rule.id, UDUtil.toXmlText(rule.name), c.getMode(), c.getProtocol(), c.getHost(), c.getPort(), c.getTimeout(), c.getHttpMethod(),
						c.isEncodeURLs()));
			}
			s.append("</folder>");
		}
		return UDControlPoint.firstDevice.saveSystemConfigurationFile(INDEX_FILE, s.append("</rules>").toString());
	}

	/**
	 * Returns null when nothing is selected or the root is selected, which makes Add and Edit do
	 * nothing.
	 */
	private DefaultMutableTreeNode selectedFolder() {
		Object selected = tree.getLastSelectedPathComponent();
		return selected == null || selected == root ? null : (DefaultMutableTreeNode) selected;
	}

	/**
	 * The rows are cleared and then refilled one per folder child, in child order, so row r is
	 * child r. No row sorter is set on the table here.
	 */
	private void showFolder() {
		rules.setRowCount(0);
		DefaultMutableTreeNode folder = selectedFolder();
		for (int r = 0; folder != null && r < folder.getChildCount(); r++) {
			ResourceRule rule = (ResourceRule) ((DefaultMutableTreeNode) folder.getChildAt(r)).getUserObject();
			rules.addRow(new Object[] { rule.name, rule.getURL(), rule.id });
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		showFolder();
	}

	/**
	 * Add makes a new resource in the chosen folder, Edit opens the chosen resource; the
	 * Resource Editor's Save keeps its content and settings on the controller.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		DefaultMutableTreeNode folder = selectedFolder();
		if (folder == null)
			return;
		ResourceRule rule;
		if (e.getSource() == add) {
			// Cancel returns null and stops here, but an empty name is accepted.
			String name = JOptionPane.showInputDialog(GUISystem.getActiveFrame(), NLS.NAME_LABEL);
			if (name == null)
				return;
			rule = new ResourceRule(nextId(), name, new ResourceControlInfo(NLS.NET_MODES[1], NLS.NET_PROTOCOLS[0], "127.0.0.1",
					"80", "500", "GET", false));
			rule.setTextFileContent("");
			// The rule joins the tree before the editor opens. If the editor is cancelled, it
			// stays in the tree and reaches the index only when a later save runs.
			folder.add(new DefaultMutableTreeNode(rule, false));
		} else {
			int row = table.getSelectedRow();
			if (row < 0)
				return;
			// Uses the selected row as the child index, which depends on showFolder's ordering.
			rule = (ResourceRule) ((DefaultMutableTreeNode) folder.getChildAt(row)).getUserObject();
		}
		ResourceEditorDialog editor = new ResourceEditorDialog();
		editor.populate(rule);
		editor.setVisible(true);
		if (!editor.isCanceled)
			saveRule(editor.getRule());
		showFolder();
	}

	/**
	 * Keeps the rule's content in its file and its settings in the index.
	 */
	boolean saveRule(ResourceRule rule) {
		// The && runs save only when the rule file was written, so a failed content write leaves
		// the index untouched.
		return UDControlPoint.firstDevice.saveSystemConfigurationFile(rule.getRuleFilePath(), rule.toFileContent()) && save();
	}

	/**
	 * Returns one more than the highest id in any folder. For example, ids 1, 4 and 2 give 5, and
	 * an empty tree gives 1.
	 */
	private int nextId() {
		int id = 0;
		for (int f = 0; f < root.getChildCount(); f++)
			for (int r = 0; r < root.getChildAt(f).getChildCount(); r++)
				id = Math.max(id, ((ResourceRule) ((DefaultMutableTreeNode) root.getChildAt(f).getChildAt(r)).getUserObject()).id);
		return id + 1;
	}

	public void collapseAll() {
		// Works from the last row up to row 1, so collapsing a row does not shift the rows still
		// to be visited. Row 0, the root, stays expanded.
		for (int i = tree.getRowCount() - 1; i > 0; i--)
			tree.collapseRow(i);
	}

	public void expandAll() {
		// getRowCount is read again on every pass, so rows revealed by expanding are visited too,
		// and every level gets opened.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	/**
	 * Asks for the new folder's name.
	 */
	public void newFolder() {
		String name = JOptionPane.showInputDialog(GUISystem.getActiveFrame(), NLS.NEW_FOLDER_LABEL);
		if (name != null)
			addFolder(name);
	}

	boolean addFolder(String name) {
		// The new folder goes at the end and the index is saved at once, so even an empty folder
		// is kept.
		root.add(new DefaultMutableTreeNode(name));
		folders.reload();
		return save();
	}

	public void stop() {
		// Only the tree's nodes are emptied here; the next refresh rebuilds them from the
		// controller.
		root.removeAllChildren();
	}
}
