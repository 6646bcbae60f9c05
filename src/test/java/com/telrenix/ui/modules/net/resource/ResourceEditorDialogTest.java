package com.telrenix.ui.modules.net.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.telrenix.device.model.net.ResourceControlInfo;
import com.telrenix.device.model.net.ResourceRule;
import com.telrenix.ui.StandInTestBase;

/**
 * The Resource Editor loads a rule's content from the controller and saves what the user edits.
 */
public class ResourceEditorDialogTest extends StandInTestBase {

	@Test
	public void theEditorLoadsARuleAndSavesItsRequest() throws Exception {
		connected();
		standIn.files.put("/CONF/NET/7.RES", "GET /old HTTP/1.1\r\nHost: 127.0.0.1:80\r\n\r\n".getBytes(StandardCharsets.UTF_8));
		ResourceRule rule = new ResourceRule(7, "Lamp", new ResourceControlInfo("Raw Text", "http", "127.0.0.1", "80", "500", "GET", false));
		final boolean[] saved = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			ResourceEditorDialog editor = new ResourceEditorDialog();
			editor.populate(rule);
			assertEquals("/old", editor.path.getText());
			editor.host.setText("127.0.0.9");
			editor.path.setText("/rest/nodes/1/cmd/DON");
			editor.port.setValue(8080);
			saved[0] = editor.ok();
			editor.getRule();
		});
		assertTrue(saved[0]);
		String request = new String(rule.toFileContent(), StandardCharsets.UTF_8);
		assertTrue(request, request.startsWith("GET /rest/nodes/1/cmd/DON HTTP/1.1\r\nHost: 127.0.0.9:8080\r\n"));
		assertEquals("127.0.0.9", rule.getControlInfo().getHost());

		final StringBuilder reported = reportedCodes();
		SwingUtilities.invokeAndWait(() -> {
			ResourceEditorDialog editor = new ResourceEditorDialog();
			editor.populate(rule);
			editor.host.setText("");
			saved[0] = editor.ok();
		});
		assertEquals(false, saved[0]);
		assertEquals("11000", reported.toString());
	}
}
