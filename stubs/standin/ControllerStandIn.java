package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * CONTROLLER STAND-IN: not the home-automation controller, but a plain stand-in that lets the
 * console run on one machine. It listens on 127.0.0.1 only, serves the device description,
 * answers the console's SOAP actions from the state it keeps in memory (nodes, groups, folders),
 * pushes the events a controller sends on the subscription connection, and answers SSDP
 * searches on the loopback interface. It reports no optional module installed; only a test's
 * own call to installModule on an in-process stand-in installs one.
 *
 * Run: java stubs/standin/ControllerStandIn.java [port] [user] [password]
 * (defaults: a free port, admin, admin). It prints the line the console takes as its argument.
 */
public class ControllerStandIn {

	public static final String UUID = "uuid:00:21:b9:02:00:01";
	public static final String SERVICE_TYPE = "urn:udi-com:service:X_Insteon_Lighting_Service:1";
	static final String DEVICE_TYPE = "urn:udi-com:device:X_Insteon_Lighting_Device:1";

	private final ServerSocket server;
	private final String authorization;
	private final String user;
	private final String password;
	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<Subscriber>();
	private final List<Integer> installedModules = new ArrayList<Integer>();
	/** Nodes, groups and folders by address, in node-list order. */
	final Map<String, Item> items = new LinkedHashMap<String, Item>();
	private volatile boolean heartbeats = true;
	private volatile boolean running = true;
	private int seqnum = 0;
	private int sidCount = 0;
	private MulticastSocket ssdp = null;

	/** A node, group or folder of the node list. */
	static class Item {
		final String tag;
		final String address;
		String name;
		String type;
		String family;
		int flag;
		String parent;
		int parentType;
		String pnode;
		final Map<String, String> states = new LinkedHashMap<String, String>();
		final Map<String, String> members = new LinkedHashMap<String, String>();

		Item(String tag, String address, String name, int flag) {
			this.tag = tag;
			this.address = address;
			this.name = name;
			this.flag = flag;
		}

		String toXML() {
			StringBuilder s = new StringBuilder("<" + tag + (tag.equals("folder") ? "" : " flag=\"" + flag + "\"") + ">");
			s.append("<address>").append(address).append("</address><name>").append(name).append("</name>");
			if (type != null)
				s.append("<type>").append(type).append("</type>");
			if (family != null)
				s.append("<family>").append(family).append("</family>");
			if (pnode != null)
				s.append("<pnode>").append(pnode).append("</pnode>");
			if (parent != null)
				s.append("<parent type=\"").append(parentType).append("\">").append(parent).append("</parent>");
			for (Map.Entry<String, String> st : states.entrySet())
				s.append("<property id=\"").append(st.getKey()).append("\" value=\"").append(st.getValue()).append("\"/>");
			if (!members.isEmpty()) {
				s.append("<members>");
				for (Map.Entry<String, String> m : members.entrySet())
					s.append("<link type=\"").append(m.getValue()).append("\">").append(m.getKey()).append("</link>");
				s.append("</members>");
			}
			return s.append("</").append(tag).append(">").toString();
		}
	}

	/** An event subscription: the kept connection (reuse mode) or the console's URL (LAN mode). */
	private static class Subscriber {
		final String sid;
		final Socket socket;
		final URL url;

		Subscriber(String sid, Socket socket, URL url) {
			this.sid = sid;
			this.socket = socket;
			this.url = url;
		}
	}

	public ControllerStandIn(int port, String user, String password) throws IOException {
		this.user = user;
		this.password = password;
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		sampleNodes();
	}

	private void sampleNodes() {
		add(new Item("group", UUID.substring(5), "Stand-in Network", 12));
		Item folder = add(new Item("folder", "30001", "Lights", 0));
		Item lamp = add(node("11 22 33 1", "Lamp", "1.32.65.0", null, "0"));
		lamp.parent = folder.address;
		lamp.parentType = 3;
		add(node("11 22 44 1", "Porch Light", "2.42.67.0", null, "0"));
		add(node("11 22 55 1", "Keypad", "1.66.68.0", null, "0"));
		Item scene = add(new Item("group", "20001", "Evening", 4));
		scene.members.put("11 22 33 1", "32");
		scene.members.put("11 22 55 1", "16");
		add(node("EM3_1", "Energy Monitor", "7.1.0.0", "7", "0")).pnode = "EM3_1";
		add(node("EM3_2", "Energy Channel 1", "7.2.1.0", "7", "0")).pnode = "EM3_1";
		add(node("EM3_3", "Energy Temperature", "7.3.0.0", "7", "2350")).pnode = "EM3_1";
		add(node("EM3_4", "Energy Pulses", "7.4.0.0", "7", "0")).pnode = "EM3_1";
	}

	private static Item node(String address, String name, String type, String family, String status) {
		Item n = new Item("node", address, name, 128);
		n.type = type;
		n.family = family;
		n.states.put("ST", status);
		return n;
	}

	private Item add(Item item) {
		items.put(item.address, item);
		return item;
	}

	public static ControllerStandIn start(int port, String user, String password) throws IOException {
		ControllerStandIn c = new ControllerStandIn(port, user, password);
		c.startThreads();
		return c;
	}

	private void startThreads() {
		daemon(this::acceptLoop);
		daemon(this::heartbeatLoop);
		daemon(this::ssdpLoop);
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stand-in");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The argument the console takes: uuid, '&', description URL. */
	public String getDeviceLine() {
		return UUID + "&http://127.0.0.1:" + getPort() + "/desc";
	}

	/** A test's own call: the feature fid counts as purchased and installed. */
	public synchronized void installModule(int fid) {
		installedModules.add(fid);
	}

	/** The controller stops sending heartbeats, as when it hangs. */
	public void stopHeartbeats() {
		heartbeats = false;
	}

	public void stop() {
		running = false;
		try {
			server.close();
		} catch (IOException e) {
		}
		if (ssdp != null)
			ssdp.close();
		for (Subscriber s : subscribers)
			close(s);
		subscribers.clear();
	}

	private void acceptLoop() {
		while (running) {
			try {
				Socket s = server.accept();
				daemon(() -> serve(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void heartbeatLoop() {
		while (running) {
			if (heartbeats)
				event("_0", "10", null, "");
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Answers M-SEARCH on the loopback interface with the description URL. */
	private void ssdpLoop() {
		try {
			ssdp = new MulticastSocket(1900);
			NetworkInterface lo = NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
			ssdp.joinGroup(new InetSocketAddress("239.255.255.250", 1900), lo);
			byte[] buf = new byte[4096];
			while (running) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				ssdp.receive(p);
				String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
				if (!msg.startsWith("M-SEARCH"))
					continue;
				String st = header(msg, "ST");
				if (st == null || !(st.equals("ssdp:all") || st.equals("upnp:rootdevice") || st.equals(UUID) || st.equals(DEVICE_TYPE)))
					continue;
				byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://127.0.0.1:" + getPort()
						+ "/desc\r\nST: " + st + "\r\nUSN: " + UUID + "::" + st + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
				ssdp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
			}
		} catch (IOException e) {
			if (running)
				e.printStackTrace();
		}
	}

	private static String header(String msg, String name) {
		for (String line : msg.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name))
				return line.substring(colon + 1).trim();
		}
		return null;
	}

	/** One request a connection; a Subscribe in reuse mode keeps its connection for events. */
	private void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			StringBuilder head = new StringBuilder();
			int c;
			while ((c = in.read()) != -1) {
				head.append((char) c);
				if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n"))
					break;
			}
			if (c == -1) {
				s.close();
				return;
			}
			String h = head.toString();
			String[] start = h.split("\r\n")[0].split(" ");
			String length = header(h, "Content-Length");
			byte[] body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
			if (start[0].equals("GET") && start[1].equals("/desc"))
				reply(s, 200, description());
			else if (start[0].equals("POST") && start[1].equals("/services"))
				soap(s, header(h, "Authorization"), body);
			else
				reply(s, 404, "");
		} catch (Exception e) {
			try {
				reply(s, 500, "");
			} catch (IOException e1) {
			}
		}
	}

	private static void reply(Socket s, int status, String body) throws IOException {
		write(s, status, body);
		s.close();
	}

	private static void write(Socket s, int status, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		String reason = status == 200 ? "OK" : status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Error";
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nContent-Length: "
				+ b.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(b);
		out.flush();
	}

	private String description() {
		return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
				+ "<URLBase>http://127.0.0.1:" + getPort() + "</URLBase><device><deviceType>" + DEVICE_TYPE + "</deviceType>"
				+ "<friendlyName>Stand-in Controller</friendlyName><UDN>" + UUID + "</UDN><presentationURL>/desc</presentationURL>"
				+ "<serviceList><service><serviceType>" + SERVICE_TYPE + "</serviceType>"
				+ "<serviceId>urn:udi-com:serviceId:X_Insteon_Lighting_Service</serviceId><SCPDURL>/desc</SCPDURL>"
				+ "<controlURL>/services</controlURL><eventSubURL>/eventing</eventSubURL></service></serviceList></device></root>";
	}

	/** The action of a SOAP envelope and its arguments by name. */
	private void soap(Socket s, String auth, byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
		Element action = firstElement(firstElement(env));
		Map<String, String> args = new LinkedHashMap<String, String>();
		for (Node n = action.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				args.put(n.getLocalName(), n.getTextContent());
		String op = action.getLocalName();
		if (op.equals("Authenticate")) {
			boolean ok = authorization.equals(auth) && user.equals(args.get("name")) && password.equals(args.get("id"));
			reply(s, ok ? 200 : 401, "");
		} else if (!op.equals("GetISYConfig") && !authorization.equals(auth))
			reply(s, 401, "");
		else if (op.equals("Subscribe"))
			subscribe(s, args.get("reportURL"));
		else {
			String answer = answer(op, args);
			reply(s, answer == null ? 501 : 200, answer == null ? "" : answer);
		}
	}

	private static Element firstElement(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		throw new IllegalArgumentException("no element in " + e.getTagName());
	}

	/** The reply body of op, or null for an action this stand-in does not know. */
	synchronized String answer(String op, Map<String, String> args) {
		switch (op) {
		case "GetISYConfig":
			return config();
		case "GetNodesConfig":
			StringBuilder nodes = new StringBuilder("<nodes><root>Stand-in Network</root>");
			for (Item i : items.values())
				nodes.append(i.toXML());
			return nodes.append("</nodes>").toString();
		case "GetNodeDeviceProps":
			StringBuilder props = new StringBuilder("<nodes>");
			for (Item i : items.values())
				if (i.tag.equals("node") && (args.get("id") == null || args.get("id").equals(i.address))) {
					props.append("<node id=\"").append(i.address).append("\">");
					for (Map.Entry<String, String> st : i.states.entrySet())
						props.append("<property id=\"").append(st.getKey()).append("\" value=\"").append(st.getValue())
								.append("\" formatted=\"").append(st.getValue()).append("\"/>");
					props.append("</node>");
				}
			return props.append("</nodes>").toString();
		case "UDIService":
			return command(args.get("control"), args.get("action"), args.get("node")) ? "" : null;
		case "GetSystemStatus":
			return "<SystemStatus>10</SystemStatus>";
		case "SetDebugLevel":
			return "";
		case "IsSubscribed":
			for (Subscriber sub : subscribers)
				if (sub.sid.equals(args.get("SID")))
					return "<r val=\"1\"/>";
			return "<r val=\"0\"/>";
		case "SendHeartbeat":
			event("_0", "10", null, "");
			return "";
		case "Unsubscribe":
			for (Subscriber sub : subscribers)
				if (sub.sid.equals(args.get("SID"))) {
					subscribers.remove(sub);
					close(sub);
				}
			return "";
		default:
			return null;
		}
	}

	/**
	 * A node command: DON sets the status to its value (255 without one), DOF to 0, and any
	 * other control takes the value as it is; the new value then goes out as the node's event.
	 */
	private boolean command(String control, String value, String address) {
		Item n = items.get(address);
		if (n == null || control == null)
			return false;
		String state = control.equals("DON") ? (value == null || value.isEmpty() ? "255" : value) : control.equals("DOF") ? "0" : value;
		String key = control.equals("DON") || control.equals("DOF") ? "ST" : control;
		n.states.put(key, state);
		event(key, state, address, "");
		return true;
	}

	private String config() {
		StringBuilder s = new StringBuilder("<configuration><app>Insteon_UD994</app><app_version>4.2.3</app_version>");
		s.append("<platform>ISY-C-994</platform><build_timestamp>2026-12-01-00:00:00</build_timestamp>");
		s.append("<make>Stand-in</make><model>Stand-in Controller</model><security>0</security><tls>true</tls>");
		s.append("<product><id>1110</id></product><triggers>true</triggers><variables>true</variables><features>");
		int[] fids = { 21010, 21011, 21012, 21020, 21040, 21050, 21070, 21090, 21100, 22000, 24000 };
		for (int fid : fids)
			s.append("<feature><id>").append(fid).append("</id><desc>Module ").append(fid).append("</desc><isInstalled>")
					.append(installedModules.contains(fid)).append("</isInstalled><isAvailable>true</isAvailable></feature>");
		s.append("</features><controls>");
		for (String c : new String[] { "ST", "ERR", "OL", "RR", "DON", "DOF" })
			s.append("<control><name>").append(c).append("</name></control>");
		return s.append("</controls><driver><name>INSTEON</name><version>2</version></driver></configuration>").toString();
	}

	/**
	 * Reuse mode writes the events into the connection that asked; LAN mode (reportURL of the
	 * console's own /eventing) posts each event to it.
	 */
	private void subscribe(Socket s, String reportURL) throws IOException {
		String sid;
		synchronized (this) {
			sid = "uuid:" + (++sidCount);
		}
		if ("REUSE_SOCKET".equals(reportURL)) {
			write(s, 200, "<SID>" + sid + "</SID>");
			subscribers.add(new Subscriber(sid, s, null));
		} else {
			reply(s, 200, "<SID>" + sid + "</SID>");
			subscribers.add(new Subscriber(sid, null, new URL(reportURL)));
		}
		event("_0", "10", null, "");
		event("_5", "10", null, "");
	}

	/** Sends an event to every subscriber; a subscriber that can't be reached is dropped. */
	public synchronized void event(String control, String action, String node, String eventInfo) {
		for (Subscriber sub : subscribers) {
			String xml = "<Event seqnum=\"" + (++seqnum) + "\" sid=\"" + sub.sid + "\"><control>" + control + "</control><action>"
					+ action + "</action>" + (node == null ? "" : "<node>" + node + "</node>") + "<eventInfo>" + eventInfo
					+ "</eventInfo></Event>";
			byte[] b = xml.getBytes(StandardCharsets.UTF_8);
			byte[] head = ("POST /eventing HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: " + b.length + "\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8);
			try {
				Socket s = sub.socket != null ? sub.socket : new Socket(sub.url.getHost(), sub.url.getPort());
				OutputStream out = s.getOutputStream();
				out.write(head);
				out.write(b);
				out.flush();
				if (sub.socket == null)
					s.close();
			} catch (IOException e) {
				subscribers.remove(sub);
				close(sub);
			}
		}
	}

	private static void close(Subscriber sub) {
		try {
			if (sub.socket != null)
				sub.socket.close();
		} catch (IOException e) {
		}
	}

	public static void main(String[] args) throws Exception {
		ControllerStandIn c = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "admin",
				args.length > 2 ? args[2] : "admin");
		System.out.println(c.getDeviceLine());
		Thread.currentThread().join();
	}
}
