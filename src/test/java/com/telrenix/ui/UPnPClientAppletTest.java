/*
 * Starts the applet's main window and checks its three tabs. It also checks that closing the
 * window saves its bounds to FRAME_STATE_PATH and that the next start restores them. Last, it
 * checks how Errors passes codes and titled messages to an installed GUIErrorHandler. The tests
 * share the static UPnPClientApplet.client and GUISystem.udFrame, so start must run before udFrame
 * is read, and tearDown closes whatever window a test left open.
 */
package com.telrenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.errormessages.GUIErrorHandler;

public class UPnPClientAppletTest {

	/**
	 * Replaces the static client and opens it on the event dispatch thread, waiting there so that
	 * udFrame and udTabPane are set by the time this returns.
	 */
	private static UPnPClientApplet start() throws Exception {
		UPnPClientApplet.client = new UPnPClientApplet(false);
		SwingUtilities.invokeAndWait(UPnPClientApplet.client::open);
		return UPnPClientApplet.client;
	}

	/**
	 * Dispatching WINDOW_CLOSING inside invokeAndWait means the frame's close handling has
	 * finished on return, which is why the restore test can assert udFrame is null right after.
	 */
	private static void closeWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> GUISystem.udFrame.dispatchEvent(
				new WindowEvent(GUISystem.udFrame, WindowEvent.WINDOW_CLOSING)));
	}

	@After
	public void tearDown() throws Exception {
		// udFrame is null when a test never opened a window, as in the error test, so closing is
		// skipped then.
		if (GUISystem.udFrame != null)
			closeWindow();
	}

	@Test
	public void startOpensTheMainWindowWithItsThreeTabs() throws Exception {
		start();
		assertTrue(GUISystem.udFrame.isVisible());
		assertEquals(3, GUISystem.udTabPane.getTabCount());
		assertEquals("Main", GUISystem.udTabPane.getTitleAt(GUISystem.UDTAB_IX_MAIN).trim());
		assertEquals("Programs", GUISystem.udTabPane.getTitleAt(GUISystem.UDTAB_IX_PROGRAMS).trim());
		assertEquals("Configuration", GUISystem.udTabPane.getTitleAt(GUISystem.UDTAB_IX_CONFIG).trim());
	}

	@Test
	public void closingSavesTheWindowStateThatTheNextStartRestores() throws Exception {
		// Removing the saved state first means the file's existence after closing can only come
		// from this close.
		new File(GUISystem.FRAME_STATE_PATH).delete();
		start();
		Rectangle bounds = new Rectangle(40, 30, 700, 500);
		// the window system may drop a move while it places the new window
		StandInTestBase.until(() -> {
			if (bounds.equals(GUISystem.udFrame.getBounds()))
				return true;
			// Returning to NORMAL first lets setBounds take effect if the frame was placed
			// maximized; the loop retries until the bounds read back as 40, 30, 700, 500.
			GUISystem.udFrame.setExtendedState(JFrame.NORMAL);
			GUISystem.udFrame.setBounds(bounds);
			return false;
		});
		closeWindow();
		assertNull(GUISystem.udFrame);
		assertTrue(new File(GUISystem.FRAME_STATE_PATH).isFile());

		start();
		assertEquals(bounds, GUISystem.udFrame.getBounds());
	}

	@Test
	public void anErrorReachesTheGuiHandlerOnce() throws Exception {
		final StringBuilder seen = new StringBuilder();
		Errors.setGUIErrorHandler(new GUIErrorHandler() {
			@Override
			public void showError(int errorCode, StringBuffer msg, String cmdLineMsg) {
				seen.append(errorCode).append('|').append(msg).append('\n');
			}

			@Override
			public void showError(String message, String title, int msgType) {
				seen.append(title).append('|').append(message).append('\n');
			}
		});
		try {
			Errors.resetStatus();
			Errors.showError(11000, "dialog");
			// A repeat of code 11000 before resetStatus is not passed on: the expected text has no
			// "again" line.
			Errors.showError(11000, "again");
			Errors.showError("text", "Title", JOptionPane.ERROR_MESSAGE);
			Errors.resetStatus();
			// After the reset, code 42 with a null message reaches the handler as "Error 42".
			Errors.showError(42, null);
			assertEquals("11000|The host may not be empty: dialog\nTitle|text\n42|Error 42\n", seen.toString());
		} finally {
			// Removing the handler in finally keeps it from catching errors raised by later tests.
			Errors.removeGUIErrorHandler();
		}
	}
}
