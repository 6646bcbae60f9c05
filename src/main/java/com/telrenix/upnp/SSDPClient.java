package com.telrenix.upnp;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.telrenix.common.Constants;

/**
 * SSDP on one network interface: the thread listens for the controllers' NOTIFY announcements,
 * and search multicasts an M-SEARCH and hands each reply to the listeners. The interface is the
 * one the system property ssdp.interface names (for example eth0), the loopback interface when
 * it is not set, so nothing leaves this machine unless a LAN interface is named, and only this
 * machine's packets are taken.
 */
public class SSDPClient extends Thread {

	/**
	 * Guarded by its own lock; callbacks run on a copy, made by listeners().
	 */
	private final ArrayList<SSDPListener> listeners = new ArrayList<SSDPListener>();
	/**
	 * The SSDP multicast group, used both to join in run and as the target of search.
	 */
	private final InetSocketAddress group = new InetSocketAddress(Constants.UPNP_GROUP_IP, Constants.UPNP_GROUP_PORT);

	public SSDPClient() {
		super("SSDP");
		// A daemon thread, so it does not keep the JVM alive.
		setDaemon(true);
	}

	/**
	 * An ssdp.interface name that matches no interface throws rather than falling back to
	 * loopback.
	 */
	static NetworkInterface getInterface() throws Exception {
		String name = System.getProperty("ssdp.interface");
		if (name == null)
			return NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
		NetworkInterface ni = NetworkInterface.getByName(name);
		if (ni == null)
			throw new IllegalArgumentException("ssdp.interface " + name);
		return ni;
	}

	/**
	 * Without ssdp.interface only packets from a loopback address count.
	 */
	private static boolean isAccepted(DatagramPacket p) {
		// The property is read on every packet, so setting it later also widens what is accepted.
		return System.getProperty("ssdp.interface") != null || p.getAddress().isLoopbackAddress();
	}

	public void registerSSDPListener(SSDPListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	private SSDPListener[] listeners() {
		synchronized (listeners) {
			// The copy lets a listener register during a callback without a
			// ConcurrentModificationException, and the lock is not held during callbacks.
			return listeners.toArray(new SSDPListener[0]);
		}
	}

	/**
	 * Listens for NOTIFY until interrupted.
	 */
	@Override
	public void run() {
		// Bound to the group port, where NOTIFY announcements arrive.
		try (MulticastSocket ms = new MulticastSocket(Constants.UPNP_GROUP_PORT)) {
			NetworkInterface ni = getInterface();
			ms.joinGroup(group, ni);
			// Without a timeout receive would block forever and the interrupt would never be
			// checked.
			ms.setSoTimeout(Constants.UPNP_SEARCH_TIMEOUT);
			// A datagram longer than 4096 bytes is cut short.
			byte[] buf = new byte[4096];
			while (!isInterrupted()) {
				// A fresh packet each time: receive shrinks a packet's length to the last
				// datagram, which would cut the next one.
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try {
					ms.receive(p);
				} catch (SocketTimeoutException e) {
					continue;
				}
				if (!isAccepted(p))
					continue;
				// Only p.getLength() bytes are decoded, since the buffer still holds the tail of
				// earlier datagrams.
				Map<String, String> h = parse(new String(p.getData(), 0, p.getLength(), "UTF-8"));
				// Replies and other clients' M-SEARCH requests have another first word on the
				// start line and are skipped.
				if (!h.containsKey("NOTIFY"))
					continue;
				String usn = h.get("USN");
				if (usn == null)
					continue;
				for (SSDPListener l : listeners()) {
					// "uuid:X::urn:udi-com:device:..." is removed as "uuid:X".
					if ("ssdp:byebye".equals(h.get("NTS")))
						l.deviceRemoved(usn.split("::")[0]);
					else
						l.newDeviceAnnounced(usn, usn, h.get("LOCATION"), maxAge(h.get("CACHE-CONTROL")));
				}
			}
			// Reached only after an interrupt; on an exception the try closes the socket without
			// leaving the group.
			ms.leaveGroup(group, ni);
		} catch (Exception e) {
			// An exception after an interrupt is not printed.
			if (!isInterrupted())
				e.printStackTrace();
		}
	}

	/**
	 * Multicasts an M-SEARCH for st and reports each reply, as its uuid and description URL,
	 * until the replies stop for Constants.UPNP_SEARCH_TIMEOUT.
	 */
	public void search(String st) {
		// An ephemeral port, so replies come back unicast and do not compete with run's socket on
		// the group port.
		try (MulticastSocket s = new MulticastSocket(0)) {
			s.setNetworkInterface(getInterface());
			s.setSoTimeout(Constants.UPNP_SEARCH_TIMEOUT);
			// MX: 1 asks responders to answer within one second.
			String msg = "M-SEARCH * HTTP/1.1\r\nHOST: " + Constants.UPNP_GROUP_IP + ":" + Constants.UPNP_GROUP_PORT
					+ "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + st + "\r\n\r\n";
			byte[] out = msg.getBytes("UTF-8");
			s.send(new DatagramPacket(out, out.length, group));
			byte[] buf = new byte[4096];
			// Ends only when no reply arrives for one timeout, so a steady stream of replies keeps
			// the search going.
			while (true) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try {
					s.receive(p);
				} catch (SocketTimeoutException e) {
					return;
				}
				if (!isAccepted(p))
					continue;
				Map<String, String> h = parse(new String(p.getData(), 0, p.getLength(), "UTF-8"));
				String usn = h.get("USN");
				// A reply without both USN and LOCATION cannot be followed and is dropped.
				if (usn == null || h.get("LOCATION") == null)
					continue;
				for (SSDPListener l : listeners())
					l.searchResult(true, usn.split("::")[0], h.get("LOCATION"));
			}
		} catch (Exception e) {
			// Errors are printed, not thrown, so to the caller a failed search looks like one with
			// no replies.
			e.printStackTrace();
		}
	}

	/**
	 * Header names upper-cased; the start line's first word is kept as a key of its own.
	 */
	static Map<String, String> parse(String msg) {
		Map<String, String> h = new HashMap<String, String>();
		String[] lines = msg.split("\r\n");
		// "NOTIFY * HTTP/1.1" is kept under "NOTIFY" and "HTTP/1.1 200 OK" under "HTTP/1.1"; this
		// key is not upper-cased.
		h.put(lines[0].split(" ")[0], lines[0]);
		for (int i = 1; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			// Lines without ':' or starting with it are skipped; a repeated header keeps its last
			// value.
			if (colon > 0)
				h.put(lines[i].substring(0, colon).trim().toUpperCase(), lines[i].substring(colon + 1).trim());
		}
		return h;
	}

	private static int maxAge(String cacheControl) {
		try {
			// "max-age=1800" gives 1800; with no '=' the whole text is parsed, as indexOf gives
			// -1.
			return Integer.parseInt(cacheControl.substring(cacheControl.indexOf('=') + 1).trim());
		} catch (Exception e) {
			// A missing or unreadable CACHE-CONTROL gives 10.
			return 10;
		}
	}
}
