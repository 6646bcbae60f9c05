/*
 * Gives each test a standIn started on port 0 and an open console whose credential prompt is
 * answered from the typed queue instead of a dialog. connect() queues passwords and runs the
 * console's connect. It then attaches a Recorder that turns model callbacks into text in events,
 * which awaitEvent consumes in order. The other helpers poll with 50 ms sleeps for a bounded
 * number of tries, and they read or drive Swing components on the event dispatch thread.
 */
package com.telrenix.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import com.telrenix.device.model.UDControl;
import com.telrenix.device.model.UDFolder;
import com.telrenix.device.model.UDGroup;
import com.telrenix.device.model.UDNode;
import com.telrenix.common.properties.UDProperty;
import com.telrenix.resources.errormessages.Errors;
import com.telrenix.resources.errormessages.GUIErrorHandler;
import com.telrenix.ui.tree.UDTree;
import com.telrenix.ui.tree.UDTreeNode;
import com.telrenix.ui.tree.UDTreeNodeBase;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;
import standin.ControllerStandIn;

/**
 * An in-process controller stand-in (user admin, password secret) and a console, its window
 * open, that connects to it through the start's own connect path, with the model events it
 * hears recorded as text.
 */
public abstract class StandInTestBase {

	protected ControllerStandIn standIn;
	/**
	 * Credential pairs handed out one per prompt, in the order queued. Once the queue is empty,
	 * the prompt gets null.
	 */
	protected final Deque<String[]> typed = new ArrayDeque<String[]>();
	protected UPnPClientApplet console;
	/**
	 * Recorder adds to this queue from whatever thread calls it. awaitEvent removes every event it
	 * reads, so an event skipped while waiting for another is gone.
	 */
	protected final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	@Before
	public void startStandIn() throws Exception {
		standIn = ControllerStandIn.start(0, "admin", "secret");
		// Each prompt shows up as the "asked" event and is answered from typed.
		console = new UPnPClientApplet(false) {
			@Override
			protected String[] askCredentials() {
				events.add("asked");
				return typed.poll();
			}
		};
		UPnPClientApplet.client = console;
		SwingUtilities.invokeAndWait(console::open);
	}

	@After
	public void stopAll() throws Exception {
		// Removes any handler reportedCodes installed, so it stops collecting codes after this
		// test.
		Errors.removeGUIErrorHandler();
		SwingUtilities.invokeAndWait(console::stop);
		standIn.stop();
	}

	/** Connects with the given passwords typed in order, and records the model events. */
	protected boolean connect(String line, String... passwords) {
		for (String password : passwords)
			typed.add(new String[] { "admin", password });
		boolean connected = console.connect(line);
		// The Recorder is attached only after connect returns, so events fired during the connect
		// are not recorded. A null instance skips the attach.
		if (UDControlPoint.getInstance() != null)
			UDControlPoint.getInstance().addUDModelChangeListener(new Recorder());
		return connected;
	}

	protected UDProxyDevice connected() {
		if (!connect(standIn.getDeviceLine(), "secret"))
			throw new AssertionError("not connected");
		return UDControlPoint.firstDevice;
	}

	protected com.telrenix.ui.views.SystemConfigurationView configurationView() {
		return console.scv;
	}

	protected UDTree tree() {
		return console.tree;
	}

	/** The tree's entry of the node, group or folder with this address; null when there is none. */
	protected UDTreeNode entry(String address) throws Exception {
		// Walks the whole tree depth first on the event dispatch thread and matches the id
		// exactly.
		return onEdt(() -> {
			for (Object o : Collections.list(((UDTreeNodeBase) tree().getModel().getRoot()).depthFirstEnumeration()))
				if (o instanceof UDTreeNode && address.equals(((UDTreeNode) o).id))
					return (UDTreeNode) o;
			return null;
		});
	}

	/** c's result, computed on the event dispatch thread. */
	protected static <T> T onEdt(Callable<T> c) throws Exception {
		// invokeAndWait throws when called from the event dispatch thread itself, so c runs
		// directly there.
		if (SwingUtilities.isEventDispatchThread())
			return c.call();
		// A one-element array carries the result out of the lambda.
		Object[] r = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r[0] = c.call();
			} catch (Exception e) {
				// A checked exception is wrapped here, and invokeAndWait passes it to the caller
				// inside an InvocationTargetException.
				throw new RuntimeException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) r[0];
		return t;
	}

	protected static void until(Callable<Boolean> c) throws Exception {
		// Up to 200 checks 50 ms apart, about ten seconds in all.
		for (int i = 0; i < 200; i++) {
			if (onEdt(c))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("not reached");
	}

	/** The first action received that starts with prefix. */
	protected String awaitReceived(String prefix) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			// About five seconds in all. received is scanned from the start each time, so an
			// action that arrived before the call also counts.
			for (String r : standIn.received)
				if (r.startsWith(prefix))
					return r;
			Thread.sleep(50);
		}
		throw new AssertionError("not received: " + prefix);
	}

	/** The showing dialog with this title, waited for. */
	protected static JDialog awaitDialog(String title) throws InterruptedException {
		// About five seconds in all.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Answers the next option pane: input, then Yes/OK; gives the pane. */
	protected static JOptionPane answer(String input) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (JOptionPane pane : find((JDialog) w, JOptionPane.class))
						if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
							try {
								SwingUtilities.invokeAndWait(() -> {
									if (input != null)
										pane.setInputValue(input);
									// Setting the value closes the pane's dialog as clicking Yes
									// would. When input is null, the input is left as it was.
									pane.setValue(JOptionPane.YES_OPTION);
								});
							} catch (java.lang.reflect.InvocationTargetException e) {
								throw new AssertionError(e);
							}
							return pane;
						}
			Thread.sleep(50);
		}
		throw new AssertionError("no option pane");
	}

	/** The codes Errors reports from now on, until the test ends. */
	protected static StringBuilder reportedCodes() {
		final StringBuilder reported = new StringBuilder();
		Errors.resetStatus();
		Errors.setGUIErrorHandler(new GUIErrorHandler() {
			@Override
			public void showError(int errorCode, StringBuffer msg, String cmdLineMsg) {
				// Codes are appended without separators, so reports of 10 and 00 would read the
				// same as one report of 1000.
				reported.append(errorCode);
			}

			@Override
			public void showError(String message, String title, int msgType) {
			}
		});
		return reported;
	}

	/** The button in c with this text. */
	protected static AbstractButton button(Container c, String text) {
		// Returns the first match in depth-first order. The text must equal the button's text
		// exactly.
		for (AbstractButton b : find(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	/** The components of this type in c, depth first. */
	protected static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			// Each child is added before its own descendants, which gives a pre-order list.
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	/** Closes the console's window, stopping it, and opens a new one. */
	protected void reopen() throws Exception {
		// Both steps run to completion on the event dispatch thread, so the new window is open
		// before the test goes on.
		SwingUtilities.invokeAndWait(console::stop);
		SwingUtilities.invokeAndWait(console::open);
	}

	/** Waits for the event with this text, skipping the others. */
	protected void awaitEvent(String expected, int seconds) throws InterruptedException {
		// A fixed deadline: each poll waits only for the time left, so skipped events do not
		// extend the wait. Once the time is used up, poll returns null and the assertion fails.
		long end = System.currentTimeMillis() + seconds * 1000L;
		String e;
		while ((e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null)
			if (e.equals(expected))
				return;
		throw new AssertionError("no event " + expected);
	}

	/**
	 * Formats each callback as one line of the text the tests await. For example, moving LAMP into
	 * Dawn with role 16 gives "moved 11 22 33 1 Dawn 16".
	 */
	private class Recorder extends ModelListener {
		private void add(String s) {
			events.add(s);
		}

		@Override
		public void onModelChanged(UDProxyDevice device, UDControl control, Object value, UDNode node) {
			// A null node prints as "null". Status 255 on 11 22 33 1 gives "ST 255 11 22 33 1".
			add(control.name + " " + value + " " + (node == null ? null : node.address));
		}

		@Override
		public void onDeviceOffLine(UDProxyDevice device) {
			add("offline");
		}

		@Override
		public void onNewNode(UDProxyDevice device, UDNode node) {
			add("new node " + node.address + " " + node.name);
		}

		@Override
		public void onNodeRenamed(UDProxyDevice device, UDNode node) {
			add("renamed " + node.address + " " + node.name);
		}

		@Override
		public void onNodeRemoved(UDProxyDevice device, String address) {
			add("removed " + address);
		}

		@Override
		public void onNewGroup(UDProxyDevice device, UDGroup group) {
			add("new group " + group.name);
		}

		@Override
		public void onGroupRenamed(UDProxyDevice device, UDGroup group) {
			add("group renamed " + group.name);
		}

		@Override
		public void onGroupRemoved(UDProxyDevice device, String address) {
			add("group removed " + address);
		}

		@Override
		public void onNodeMoved(UDProxyDevice device, UDNode node, UDGroup group, char role) {
			// role is a char, so it is cast to int to print as its number rather than as a
			// character.
			add("moved " + node.address + " " + group.name + " " + (int) role);
		}

		@Override
		public void onNodeRemovedFromGroup(UDProxyDevice device, UDNode node, UDGroup group) {
			add("left " + node.address + " " + group.name);
		}

		@Override
		public void onNewFolder(UDProxyDevice device, UDFolder folder) {
			add("new folder " + folder.name);
		}

		@Override
		public void onFolderRenamed(UDProxyDevice device, UDFolder folder) {
			add("folder renamed " + folder.name);
		}

		@Override
		public void onFolderRemoved(UDProxyDevice device, String address) {
			add("folder removed " + address);
		}

		@Override
		public void onNetworkRenamed(UDProxyDevice device, String name) {
			add("network " + name);
		}

		@Override
		public void onNodeEnabled(UDProxyDevice device, UDNode node, boolean enabled) {
			add("enabled " + node.address + " " + enabled);
		}

		@Override
		public void onNodeParentChanged(UDProxyDevice device, UDNode node, UDNode parent) {
			// A null parent, as when a node leaves its folder, prints as "null".
			add("parent " + node.address + " " + (parent == null ? null : parent.address));
		}

		@Override
		public void onNodePowerInfoChanged(UDProxyDevice device, UDNode node) {
			add("power " + node.address);
		}

		@Override
		public void onNodeIsWritingToDevice(UDProxyDevice device, UDNode node, boolean isWriting) {
			add("writing " + node.address + " " + isWriting);
		}

		@Override
		public void onDiscoveringNodes(UDProxyDevice device) {
			add("discovering");
		}

		@Override
		public void onNodeDiscoveryStopped(UDProxyDevice device) {
			add("discovery stopped");
		}

		@Override
		public void onDeviceSpecific(UDProxyDevice device, String event, String node, XMLElement eventInfo) {
			add("device specific " + event + " " + node);
		}

		@Override
		public void onTriggerStatus(UDProxyDevice device, String status, XMLElement eventInfo) {
			// Prints the first child element as XML text, for example <id>0002</id>.
			add("trigger " + eventInfo.getChildren().get(0));
		}

		@Override
		public void onSystemConfigChanged(UDProxyDevice device, String event, XMLElement eventInfo) {
			add("pending " + event);
		}

		@Override
		public void onInternetAccessUpdated(UDProxyDevice device, String siteAddress, String status) {
			add("internet " + status + " " + siteAddress);
		}

		@Override
		public void onNodeDevicePropertyChanged(UDProxyDevice device, UDNode node, UDProperty<?> property) {
			// The level 77 on LAMP gives "property 11 22 33 1 ST=77".
			add("property " + node.address + " " + property.id + "=" + property.value);
		}
	}
}
