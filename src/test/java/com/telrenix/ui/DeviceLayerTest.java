/*
 * Exercises the console's connect path end to end: login with the typed passwords, the nodes,
 * groups and folders it loads, status events, and SSDP discovery on the loopback. It also covers
 * how the device behaves when the controller stops, comes back or stops its heartbeats. Each test
 * connects either with standIn's device line or with null, in which case the device is found by
 * SSDP search.
 */
package com.telrenix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.telrenix.common.ui.GUISystem;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDProxyDevice;

import standin.ControllerStandIn;

/**
 * The start's connect path and the device layer against the in-process controller stand-in.
 */
public class DeviceLayerTest extends StandInTestBase {

	@Test
	public void connectLogsInLoadsTheNodesAndShowsTheStatus() throws Exception {
		assertTrue(connect(standIn.getDeviceLine(), "secret"));
		UDProxyDevice device = UDControlPoint.firstDevice;
		assertTrue(device.isAuthenticated);
		assertEquals("Lamp", device.getNode("11 22 33 1").name);
		assertEquals("30001", device.getNode("11 22 33 1").parent);
		assertTrue(UDControlPoint.groups.get("20001").isNodeMaster("11 22 55 1", device));
		assertTrue(UDControlPoint.folders.containsKey("30001"));
		assertEquals("4.2.3", device.getAppVersion());
		// An empty task run with invokeAndWait lets the event dispatch thread finish the tasks
		// queued so far before the status is read.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals("Ready", GUISystem.getStatus());
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneThenAccepted() throws Exception {
		// The wrong password is refused and the next one typed is accepted, which leaves typed
		// empty.
		assertTrue(connect(standIn.getDeviceLine(), "wrong", "secret"));
		assertTrue(typed.isEmpty());
		assertTrue(UDControlPoint.firstDevice.isAuthenticated);

		reopen();
		// With four passwords queued, the console gives up after the three wrong ones, so "secret"
		// is never used and stays in typed.
		assertFalse(connect(standIn.getDeviceLine(), "a", "b", "c", "secret"));
		assertEquals(1, typed.size());
	}

	@Test
	public void aNodeCommandChangesTheNodeAndItsEventReachesTheModel() throws Exception {
		assertTrue(connect(standIn.getDeviceLine(), "secret"));
		assertTrue(UDControlPoint.firstDevice.submitRequest("DON", "255", "11 22 33 1"));
		awaitEvent("ST 255 11 22 33 1", 5);
		// An unknown address makes submitRequest return false.
		assertFalse(UDControlPoint.firstDevice.submitRequest("DON", "255", "no such node"));
	}

	@Test
	public void anSSDPSearchOnTheLoopbackFindsTheStandIn() throws Exception {
		assertTrue(connect(null, "secret"));
		assertEquals(ControllerStandIn.UUID, UDControlPoint.firstDevice.uuid);
	}

	@Test
	public void aControllerThatComesBackIsLoggedInAgainAndFollowed() throws Exception {
		assertTrue(connect(null, "secret"));
		int port = standIn.getPort();
		standIn.stop();
		awaitEvent("offline", 30);
		typed.add(new String[] { "admin", "secret" });
		// standIn restarts on the same port, so the device's address stays valid. The credentials
		// queued just before answer the console's new login prompt.
		standIn = ControllerStandIn.start(port, "admin", "secret");
		// GetSystemStatus reaching the new standIn shows the device is talking to it again.
		awaitReceived("GetSystemStatus");
		assertTrue(UDControlPoint.firstDevice.renameNode("11 22 44 1", "Garden Light"));
		until(() -> "Garden Light".equals(entry("11 22 44 1").name));
	}

	@Test
	public void aLANModeSubscriptionReceivesEvents() throws Exception {
		assertTrue(connect(standIn.getDeviceLine(), "secret"));
		UDControlPoint.firstDevice.subscribeToEvents(false);
		standIn.event("ST", "128", "11 22 44 1", "");
		awaitEvent("ST 128 11 22 44 1", 5);
	}

	@Test
	public void aSubscriptionTheControllerDoesNotTakeEndsTheWait() throws Exception {
		assertTrue(connect(standIn.getDeviceLine(), "secret"));
		standIn.stop();
		// Running on its own thread lets the test bound the wait to ten seconds and fail if the
		// subscription blocks.
		Thread subscribing = new Thread(() -> UDControlPoint.firstDevice.subscribeToEvents(false));
		subscribing.start();
		subscribing.join(10000);
		assertFalse(subscribing.isAlive());
	}

	@Test
	public void devicesListedWithoutABaseAddressKeepTheirOwn() throws Exception {
		// Sets up the control point without the console's connect. addDevices with a null base
		// keeps the device line's own address.
		UDControlPoint.MinimalStart();
		UDControlPoint.getInstance().addDevices(standIn.getDeviceLine(), null);
		assertEquals(ControllerStandIn.UUID, UDControlPoint.firstDevice.uuid);
	}

	@Test
	public void theDeviceGoesOfflineWhenItsHeartbeatsStop() throws Exception {
		assertTrue(connect(standIn.getDeviceLine(), "secret"));
		standIn.stopHeartbeats();
		awaitEvent("offline", 30);
		// its description still answers: back online, the console asks for the login again
		awaitEvent("asked", 10);
		assertFalse(UDControlPoint.firstDevice.isAuthenticated);
	}
}
