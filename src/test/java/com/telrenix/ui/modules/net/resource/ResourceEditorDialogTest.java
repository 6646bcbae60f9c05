/*
 * Tests the Networking tab and its Resource Editor against rule files held in standIn.files. The
 * edit helper writes one rule, Lamp with id 7, and its request before connecting. It then selects
 * the rule in the first folder and clicks Edit, returning the opened editor. Saving from the
 * editor rewrites both /CONF/NET/7.RES and RULES.XML, and adding a rule gives it the next id and a
 * row in the folder's table. An empty host makes ok() refuse and report error 11000, and a Binary
 * POST body is shown and saved as ';'-separated byte values.
 */
package com.telrenix.ui.modules.net.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.device.model.ProductInfo;
import com.telrenix.device.model.net.ResourceControlInfo;
import com.telrenix.device.model.net.ResourceRule;
import com.telrenix.ui.StandInTestBase;
import com.telrenix.ui.modules.net.NetModulePanel;

/**
 * The Resource Editor loads a rule's content from the controller, and the Networking tab saves
 * what the user edits there.
 */
public class ResourceEditorDialogTest extends StandInTestBase {

	/** Selects the Networking tab, which reads the folders again, and its first folder. */
	private static void showFirstFolder(NetModulePanel net) {
		// Selecting the tab reloads the folders, so the tree's first child is read only after it.
		find(GUISystem.udTab_ConfigPanel, JTabbedPane.class).get(0).setSelectedComponent(net);
		JTree folders = find(net, JTree.class).get(0);
		Object root = folders.getModel().getRoot();
		// The path holds the root and its first child, the "Lights" folder from RULES.XML.
		folders.setSelectionPath(new TreePath(new Object[] { root, folders.getModel().getChild(root, 0) }));
	}

	/**
	 * Installs the module with one rule, Lamp (id 7, in mode and method as given), and its request,
	 * connects, and opens the rule in the Resource Editor.
	 */
	private ResourceEditorDialog edit(String modeAndMethod, byte[] request) throws Exception {
		// Both files must be in place before connected() so that the module finds this rule and
		// its request.
		standIn.installModule(ProductInfo.FID_ISY_WEB_MODULES);
		standIn.files.put("/CONF/NET/RULES.XML", ("<rules><folder name=\"Lights\"><rule id=\"7\" name=\"Lamp\" " + modeAndMethod
				+ " protocol=\"http\" host=\"127.0.0.1\" port=\"80\" timeout=\"500\" encode=\"false\"/></folder></rules>").getBytes(StandardCharsets.UTF_8));
		standIn.files.put("/CONF/NET/7.RES", request);
		connected();
		NetModulePanel net = find(GUISystem.udTab_ConfigPanel, NetModulePanel.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			showFirstFolder(net);
			// Row 0 is the only rule, Lamp.
			find(net, JTable.class).get(0).setRowSelectionInterval(0, 0);
		});
		// Edit opens the editor dialog, so it runs later and awaitDialog picks up the dialog once
		// shown.
		SwingUtilities.invokeLater(button(net, "Edit")::doClick);
		return (ResourceEditorDialog) awaitDialog("Resource Editor");
	}

	@Test
	public void theEditorLoadsARuleAndTheNetworkingTabSavesItsRequest() throws Exception {
		ResourceEditorDialog editor = edit("mode=\"Raw Text\" method=\"GET\"", "GET /old HTTP/1.1\r\nHost: 127.0.0.1:80\r\n\r\n".getBytes(StandardCharsets.UTF_8));
		NetModulePanel net = find(GUISystem.udTab_ConfigPanel, NetModulePanel.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// The path comes from the stored request line "GET /old HTTP/1.1".
			assertEquals("/old", editor.path.getText());
			editor.host.setText("127.0.0.9");
			editor.path.setText("/rest/nodes/1/cmd/DON");
			editor.port.setValue(8080);
			button(editor.getContentPane(), "Save").doClick();
		});
		until(() -> new String(standIn.files.get("/CONF/NET/7.RES"), StandardCharsets.UTF_8)
				.startsWith("GET /rest/nodes/1/cmd/DON HTTP/1.1\r\nHost: 127.0.0.9:8080\r\n"));
		assertTrue(new String(standIn.files.get("/CONF/NET/RULES.XML"), StandardCharsets.UTF_8).contains("host=\"127.0.0.9\" port=\"8080\""));

		SwingUtilities.invokeLater(button(net, "Add")::doClick);
		// The name holds an ampersand, and reading it back at row 1 below shows it came through
		// RULES.XML unchanged.
		answer("Door & Gate");
		ResourceEditorDialog added = (ResourceEditorDialog) awaitDialog("Resource Editor");
		SwingUtilities.invokeAndWait(() -> {
			added.path.setText("/door?open=1");
			button(added.getContentPane(), "Save").doClick();
		});
		// The added rule gets id 8, one above Lamp's 7.
		until(() -> new String(standIn.files.get("/CONF/NET/RULES.XML"), StandardCharsets.UTF_8).contains("<rule id=\"8\""));
		SwingUtilities.invokeAndWait(() -> {
			// Moving to tab 0 and back through showFirstFolder reloads the folders so the table
			// shows the saved rule.
			find(GUISystem.udTab_ConfigPanel, JTabbedPane.class).get(0).setSelectedIndex(0);
			showFirstFolder(net);
		});
		assertEquals("Door & Gate", onEdt(() -> find(net, JTable.class).get(0).getValueAt(1, 0)));

		ResourceRule rule = new ResourceRule(7, "Lamp", new ResourceControlInfo("Raw Text", "http", "127.0.0.1", "80", "500", "GET", false));
		final boolean[] saved = new boolean[1];
		final StringBuilder reported = reportedCodes();
		SwingUtilities.invokeAndWait(() -> {
			ResourceEditorDialog invalid = new ResourceEditorDialog();
			invalid.populate(rule);
			// An empty host makes ok() return false and report code 11000, the "host may not be
			// empty" error.
			invalid.host.setText("");
			saved[0] = invalid.ok();
		});
		assertEquals(false, saved[0]);
		assertEquals("11000", reported.toString());
	}

	@Test
	public void aBinaryPostBodyKeepsItsBytes() throws Exception {
		ResourceEditorDialog editor = edit("mode=\"Binary\" method=\"POST\"",
				"POST /gate HTTP/1.1\r\nHost: 127.0.0.1:80\r\nContent-Length: 2\r\n\r\n\u00c8A".getBytes(StandardCharsets.ISO_8859_1));
		SwingUtilities.invokeAndWait(() -> {
			// The body bytes 0xC8 and 'A' show as their decimal values 200 and 65, joined by ';'.
			assertEquals("200;65", editor.httpPostBody.getText());
			editor.httpPostBody.setText("255;66;0");
			button(editor.getContentPane(), "Save").doClick();
		});
		// "255;66;0" is saved as the three bytes 0xFF, 'B' and 0, so Content-Length becomes 3.
		until(() -> new String(standIn.files.get("/CONF/NET/7.RES"), StandardCharsets.ISO_8859_1).endsWith("Content-Length: 3\r\n\r\n\u00ffB\0"));
	}
}
