/*
 * Drives each group of controller calls through a connected UDProxyDevice or the static
 * UDControlPoint methods. It checks the returned flag or data and also the model event that the
 * Recorder turns into text. Each test starts from connected(), which logs in with the password
 * secret. Most calls are followed by awaitEvent, so the asynchronous event has arrived before the
 * next step depends on it. The firmware tests set standIn's firmware before connecting, so the
 * device takes the older request paths.
 */
package com.telrenix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;


import org.junit.Test;

import com.telrenix.autoupdate.UDAutoUpdate;
import com.telrenix.autoupdate.UDUpdater;
import com.telrenix.common.xml.UDXmlParser;
import com.telrenix.device.model.UDGroup;
import com.telrenix.model.notifications.SMTPConfig;
import com.telrenix.upnp.UDControlPoint;
import com.telrenix.upnp.UDIRESTProcessor;
import com.telrenix.upnp.UDProxyDevice;

import nanoxml.XMLElement;

/**
 * Each purpose of the console's controller calls, through UDProxyDevice and UDControlPoint,
 * against the in-process stand-in.
 */
public class ControllerCallsTest extends StandInTestBase {

	/**
	 * Address of the node named Lamp that the controller already holds at connect. Tests that need
	 * a fresh node add one at 11 22 66 1 instead.
	 */
	private static final String LAMP = "11 22 33 1";

	@Test
	public void nodesScenesAndFoldersChangeAndTheModelFollows() throws Exception {
		UDProxyDevice d = connected();
		assertTrue(d.addNode("11 22 66 1", "Hall", "1.32.65.0", UDProxyDevice.ADD_NODE_AND_RESET));
		// Each awaited text is exactly what the Recorder builds. For example, onNewNode gives "new
		// node " plus the address, a space and the name.
		awaitEvent("new node 11 22 66 1 Hall", 5);
		assertTrue(d.renameNode("11 22 66 1", "Hallway"));
		awaitEvent("renamed 11 22 66 1 Hallway", 5);
		assertTrue(d.setNodeEnabled("11 22 66 1", false));
		awaitEvent("enabled 11 22 66 1 false", 5);
		assertTrue(d.setParent("11 22 66 1", 1, "30001", 3));
		awaitEvent("parent 11 22 66 1 30001", 5);
		// A null parent with 0 takes the node back out of folder 30001. The parent event then
		// prints null, and the node's tree entry returns under the root.
		assertTrue(d.setParent("11 22 66 1", 1, null, 0));
		awaitEvent("parent 11 22 66 1 null", 5);
		// until retries every 50 ms, up to 200 times, reading the tree on the event dispatch
		// thread.
		until(() -> entry("11 22 66 1").getParent() == tree().getModel().getRoot());
		assertTrue(d.setNodePowerInfo("11 22 66 1", 1, 60, 0));
		awaitEvent("power 11 22 66 1", 5);
		assertTrue(d.writeUpdatesToDevice("11 22 66 1"));
		awaitEvent("writing 11 22 66 1 false", 5);
		assertTrue(d.removeNode("11 22 66 1"));
		awaitEvent("removed 11 22 66 1", 5);

		UDControlPoint.addGroup("Morning", "20002", (char) 4);
		awaitEvent("new group Morning", 5);
		// The node removed above is gone from the device's node map by now.
		assertNull(d.getNode("11 22 66 1"));
		UDControlPoint.renameGroup("20002", "Dawn");
		awaitEvent("group renamed Dawn", 5);
		// The role 16 is passed as a char and comes back in the event as the number 16.
		assertTrue(d.moveNode(LAMP, "20002", (char) 16));
		awaitEvent("moved 11 22 33 1 Dawn 16", 5);
		UDGroup dawn = UDControlPoint.groups.get("20002");
		assertEquals(dawn, UDControlPoint.getGroupWhereNodeIsMaster(LAMP, d));
		// LAMP is master of Dawn and belongs to two groups: Dawn and one other it was already in.
		assertEquals(2, UDControlPoint.getNodeGroups(LAMP, d).size());
		assertTrue(d.removeFromGroup(LAMP, "20002"));
		awaitEvent("left 11 22 33 1 Dawn", 5);
		UDControlPoint.removeGroup("20002");
		awaitEvent("group removed 20002", 5);

		UDControlPoint.addFolder("Upstairs");
		awaitEvent("new folder Upstairs", 5);
		// The controller assigns the new folder's address. It is found as the only folder key
		// other than the existing 30001, which holds only while exactly two folders exist.
		String folder = UDControlPoint.folders.keySet().stream().filter(a -> !a.equals("30001")).findFirst().get();
		assertTrue(d.renameFolder(folder, "Attic"));
		awaitEvent("folder renamed Attic", 5);
		UDControlPoint.removeFolder(folder);
		awaitEvent("folder removed " + folder, 5);

		assertTrue(d.renameNetwork("Home"));
		awaitEvent("network Home", 5);
		// The tree root's text follows the network name.
		until(() -> "Home".equals(tree().getModel().getRoot().toString()));
	}

	@Test
	public void nodeControlQueriesAndDeviceSpecificCommands() throws Exception {
		UDProxyDevice d = connected();
		assertTrue(d.submitGroupRequest("DON", "128", LAMP));
		// The status event carries the level sent, 128, together with LAMP's address.
		awaitEvent("ST 128 11 22 33 1", 5);
		assertTrue(d.queryAll());
		awaitEvent("ST 2350 EM3_3", 5);
		// The reply comes back as raw text that echoes the command element.
		String reply = (String) d.sendDeviceSpecific("BEEP", LAMP, "1", (char) 0, null);
		assertTrue(reply.contains("<command>BEEP</command>"));
		awaitEvent("device specific BEEP 11 22 33 1", 5);
	}

	@Test
	public void discoveryRestoreAndClearConfiguration() throws Exception {
		UDProxyDevice d = connected();
		assertTrue(d.discoverNodes(null, UDProxyDevice.DISCOVER_NODE_AND_CRAWL_WITH_LINKS));
		awaitEvent("discovering", 5);
		assertTrue(d.isDeviceInDiscoveryMode());
		assertTrue(d.cancelNodesDiscovery(UDProxyDevice.DISCOVER_NODE_AND_CRAWL_WITH_LINKS));
		awaitEvent("discovery stopped", 5);
		assertFalse(d.isDeviceInDiscoveryMode());
		// Restoring from an address the controller does not know fails.
		assertFalse(d.restoreDeviceFromNode("99 99 99 1"));
		assertTrue(d.clearConfiguration());
		assertTrue(d.refreshNodes());
		// After the clear, a refresh still succeeds and yields an empty node map.
		assertTrue(d.nodes.isEmpty());
	}

	@Test
	public void nodeDeviceProperties() throws Exception {
		UDProxyDevice d = connected();
		assertTrue(d.submitRequest("DON", "77", LAMP));
		assertTrue(d.getNodeDeviceProperties(LAMP));
		// The property event reports the level 77 set above as ST=77.
		awaitEvent("property 11 22 33 1 ST=77", 5);
	}

	@Test
	public void smtpTestEmailAndNotifications() throws Exception {
		UDProxyDevice d = connected();
		SMTPConfig smtp = d.getSMTPConfig();
		assertEquals("25", smtp.values.get("SMTPPort"));
		smtp.values.put("SMTPPort", "2525");
		// The password and From values contain &, < and >, so the equality below shows they
		// survive the round trip to the controller unchanged.
		smtp.values.put("Password", "sun&tide<7");
		smtp.values.put("From", "Home Office <home@example.org>");
		assertTrue(d.setSMTPConfig(smtp));
		assertEquals(smtp.values, d.getSMTPConfig().values);
		assertTrue(d.sendTestEmail("me@localhost"));
		// A refused address yields false rather than an exception.
		assertFalse(d.sendTestEmail("nobody"));
		assertTrue(d.getNumPendingNotifications());
		assertEquals(2, d.getNumNotifications());
		assertTrue(d.resetAllNotifications());
		awaitEvent("pending 0", 5);
		// Two notifications are pending before the reset. The reset's config event carries 0, and
		// the count reads 0 afterwards.
		assertEquals(0, d.getNumNotifications());
	}

	@Test
	public void logsAndDebugLevel() throws Exception {
		UDProxyDevice d = connected();
		// Right after connecting, the log already holds GetNodesConfig; after resetLog it does
		// not.
		assertTrue(d.getLog().contains("GetNodesConfig"));
		assertTrue(d.resetLog());
		assertFalse(d.getLog().contains("GetNodesConfig"));
		assertTrue(d.setDebugLevel(3));
		assertTrue(d.getDebugLevel().contains("<current>3</current>"));
	}

	@Test
	public void programsTriggersAndVariables() throws Exception {
		UDProxyDevice d = connected();
		assertEquals("Evening", d.getPrograms().programs.get("0002").get("name"));
		// loadTriggers fills in key, and the same key is then passed to saveTrigger,
		// sendD2DCommand and getAllTriggerStatus.
		StringBuffer key = new StringBuffer();
		UDXmlParser triggers = new UDXmlParser();
		assertTrue(d.loadTriggers(key, triggers));
		assertEquals(2, triggers.elements.size());
		// Saving trigger 3 adds program 0003, which is then seen through getPrograms.
		assertTrue(d.saveTrigger(key.toString(), 3, new StringBuffer("<program id=\"0003\"><name>Night</name></program>")));
		assertEquals("Night", d.getPrograms().programs.get("0003").get("name"));
		assertTrue(d.sendD2DCommand(key.toString(), "runThen", 2));
		// The trigger event's first child element, printed as XML, is the id of the program that
		// runThen ran.
		awaitEvent("trigger <id>0002</id>", 5);
		UDXmlParser status = new UDXmlParser();
		assertTrue(d.getAllTriggerStatus(key.toString(), status));
		// Child index 1 of the first status element carries running="true" after the run.
		assertEquals("true", ((XMLElement) status.elements.get(0).getChildren().get(1)).getStringAttribute("running"));
		assertTrue(d.setVariable(1, 2, 5, false));
		// The value 5 set above is read back as <val>5</val> through getVariables(2).
		assertTrue(d.getVariables(2).contains("<val>5</val>"));
	}

	@Test
	public void configurationFilesBackupRestoreAndFirmwareUpdate() throws Exception {
		UDProxyDevice d = connected();
		assertArrayEquals("<config/>".getBytes(StandardCharsets.UTF_8), d.getSystemConfigurationFile("/CONF/0.UND"));
		assertTrue(d.saveSystemConfigurationFile("/CONF/NOTE.CFG", "text"));
		assertTrue(d.getSystemConfiguration().contains("/CONF/NOTE.CFG"));
		// The unfiltered listing includes the new .CFG file. The listing for /CONF filtered to UND
		// leaves it out.
		assertFalse(d.getSystemConfiguration("/CONF", "UND").contains("/CONF/NOTE.CFG"));
		assertTrue(d.deleteFile("/CONF/NOTE.CFG", null));
		// A file that no longer exists reads back as null.
		assertNull(d.getSystemConfigurationFile("/CONF/NOTE.CFG"));

		// The zip entry paths have no leading slash, yet the restore writes CONF/0.UND to
		// /CONF/0.UND and then asks the controller to reboot.
		File backup = zip("backup.zip", "CONF/0.UND", "<restored/>");
		assertTrue(UDUpdater.update(d, new ZipFile(backup), true, null));
		assertEquals("<restored/>", new String(standIn.files.get("/CONF/0.UND"), StandardCharsets.UTF_8));
		assertTrue(standIn.received.contains("Reboot"));

		// The image URL's .invalid host cannot resolve, so HTTP goes through standIn acting as a
		// proxy, which serves the download. The finally block clears the properties so that later
		// requests go direct.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(standIn.getPort()));
		try {
			ZipFile image = UDUpdater.getUpdateImage(new UDAutoUpdate.UDPlatform("http://updates.invalid/fw/fw.zip"), "u", "p");
			assertTrue(UDUpdater.update(d, image, false, null));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertNotNull(standIn.files.get("/FIRMWARE.img"));
		// The image is uploaded as /FIRMWARE.img, and the reboot names that file as its code.
		assertTrue(standIn.received.contains("Reboot {code=/FIRMWARE.img}"));

		File other = zip("other.zip", "WEB/DRIVER.XML", "<udml><d><app>Insteon_UD99</app><platform>ISY-C-99</platform></d></udml>");
		// A zip whose driver file names this app and platform is refused, and update returns
		// false.
		assertFalse(UDUpdater.update(d, new ZipFile(other), false, null));
	}

	/**
	 * Writes a one-entry zip under target, replacing any earlier file of that name. The stream is
	 * closed before returning, so ZipFile can read the complete archive.
	 */
	private File zip(String name, String entry, String content) throws Exception {
		File f = new File("target", name);
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			z.putNextEntry(new ZipEntry(entry));
			z.write(content.getBytes(StandardCharsets.UTF_8));
		}
		return f;
	}

	@Test
	public void userFilesFloorPlanAlarmPanelNetworkModulesAndRest() throws Exception {
		UDProxyDevice d = connected();
		assertTrue(d.makeUserDirectory("/USER/WEB/pics"));
		assertTrue(d.addUserFile("/USER/WEB/pics/a.txt", "abc".getBytes(StandardCharsets.UTF_8)));
		assertTrue(d.getUserDirectoryListing("/USER/WEB/pics", "*.txt").contains("/USER/WEB/pics/a.txt"));
		assertTrue(d.moveUserObject("/USER/WEB/pics/a.txt", "/USER/WEB/b.txt"));
		assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), d.getUserFile("/USER/WEB/b.txt"));
		assertTrue(d.removeUserObject("/USER/WEB/b.txt", false));
		assertTrue(d.removeUserDirectory("/USER/WEB/pics", true));

		assertTrue(d.saveFloorPlan(new StringBuffer("<plan/>")));
		assertEquals("<plan/>", d.getFloorPlan());
		assertTrue(d.configureSecuritySystem("1", new StringBuffer("<zones/>")));
		assertEquals("<zones/>", d.getSecuritySystemConfig("1"));

		assertTrue(d.addDDNSHost("home", "abc"));
		assertEquals("home", d.getDDNSHost().host);
		// A host just added reads as not available.
		assertFalse(d.isDDNSHostAvailable("home"));
		assertTrue(d.removeDDNSHost("home"));
		assertTrue(d.internetAccess((char) 1));
		// The site address in the event is built on standIn's own port.
		awaitEvent("internet 1 http://127.0.0.1:" + standIn.getPort() + "/x", 5);
		assertArrayEquals("<html></html>".getBytes(StandardCharsets.UTF_8), d.testNetworkResource("/USER/WEB/index.htm", (char) 0));

		assertFalse(d.installModule("21100"));
		// Installing module 21100 fails, and the product info still reports Z-Wave as off.
		assertFalse(d.getProductInfo().isZWaveEnabled());
		assertFalse(d.isDisclaimerAgreedTo());
		assertTrue(d.setDisclaimerAgreedTo());
		assertTrue(d.isDisclaimerAgreedTo());

		// Even with a null argument, the processor reads the controller's program list, which
		// holds Evening.
		assertTrue(new UDIRESTProcessor(null).getRESTResource(new StringBuffer("/rest/programs")).contains("Evening"));
		// The spaces in the node address become %20 in the REST path. The command's 99 comes back
		// in the status event.
		assertTrue(d.submitRESTRequest("/rest/nodes/" + LAMP.replace(" ", "%20") + "/cmd/DON/99").succeeded);
		awaitEvent("ST 99 11 22 33 1", 5);
	}

	@Test
	public void olderFirmwareUsesUPnPEventsAndItsOwnRequests() throws Exception {
		// With firmware 2.6.0 the device is not 2.7 compliant. It holds a UPnP subscription id and
		// still receives the status event that standIn sends, and it returns no SMTP
		// configuration.
		standIn.setFirmware("2.6.0", 0);
		UDProxyDevice d = connected();
		assertFalse(d.is27Compliant());
		assertEquals("Lamp", d.getNode(LAMP).name);
		assertTrue(d.getSubscriptionID() != null);
		standIn.event("ST", "42", LAMP, "");
		awaitEvent("ST 42 11 22 33 1", 5);
		assertEquals(60, d.getSystemOptions().programGracePeriod);
		// GetNotConf appearing among the actions standIn received shows which request this
		// firmware used.
		assertTrue(standIn.received.contains("GetNotConf"));
		assertNull(d.getSMTPConfig());
	}

	@Test
	public void firmwareBefore277UploadsOverTheSoapConnectionWithSessionKeys() throws Exception {
		// With 2.7.0 the device is not 2.8 compliant. Uploads, config saves and trigger saves
		// still succeed, and expireSessionKeys then marks the session keys expired.
		standIn.setFirmware("2.7.0", 1);
		UDProxyDevice d = connected();
		assertFalse(d.is28Compliant());
		assertFalse(d.upnpSecurity.isExpired);
		assertTrue(d.addUserFile("/USER/WEB/c.txt", "xyz".getBytes(StandardCharsets.UTF_8)));
		assertArrayEquals("xyz".getBytes(StandardCharsets.UTF_8), d.getUserFile("/USER/WEB/c.txt"));
		assertTrue(d.saveSystemConfigurationFile("/CONF/OLD.CFG", "old"));
		assertTrue(d.saveTrigger("k", 4, new StringBuffer("<program id=\"0004\"><name>Old</name></program>")));
		assertEquals("Old", d.getPrograms().programs.get("0004").get("name"));
		assertTrue(d.expireSessionKeys());
		assertTrue(d.upnpSecurity.isExpired);
	}

	@Test
	public void anUnreadableReplyIsReported() throws Exception {
		UDProxyDevice d = connected();
		final StringBuilder reported = reportedCodes();
		// The next GetNodesConfig reply is cut-off XML. refreshNodes returns false, and reported
		// holding only "1000" shows a single report of code 1000.
		standIn.replyNext("GetNodesConfig", "<nodes><node>");
		assertFalse(d.refreshNodes());
		assertEquals("1000", reported.toString());
	}
}
