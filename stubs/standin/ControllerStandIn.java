package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * CONTROLLER STAND-IN: not the home-automation controller, but a plain stand-in that lets the
 * console run on one machine. It listens on 127.0.0.1 only, serves the device description,
 * answers the console's SOAP actions and HTTP requests from the state it keeps in memory (nodes,
 * groups, folders, clock, options, files, programs...), pushes the events a controller sends on
 * the subscription connection, and announces itself and answers SSDP searches on the loopback
 * interface, taking only packets from a loopback address; it says ssdp:byebye when it stops.
 * It also plays the outside update server when the console uses it as its HTTP proxy. It
 * reports no optional module installed and refuses to install one; only a test's own call to
 * installModule on an in-process stand-in installs one.
 *
 * Run: java stubs/standin/ControllerStandIn.java [port] [user] [password]
 * (defaults: a free port, admin, admin). It prints the line the console takes as its argument.
 */
public class ControllerStandIn {

	public static final String UUID = "uuid:00:21:b9:02:00:01";
	public static final String SERVICE_TYPE = "urn:udi-com:service:X_Insteon_Lighting_Service:1";
	static final String DEVICE_TYPE = "urn:udi-com:device:X_Insteon_Lighting_Device:1";
	/**
	 * The controller's list of places; longitudes are positive to the west, as the controller
	 * keeps them.
	 */
	static final String LOCATIONS = "<locations><location><name>Custom Location</name><lat>0</lat><long>0</long><tz>0</tz></location>"
			+ "<location><name>Toronto, ON</name><lat>43.65</lat><long>79.38</long><tz>-5</tz></location>"
			+ "<location><name>Vancouver, BC</name><lat>49.25</lat><long>123.1</long><tz>-8</tz></location></locations>";
	/** answer's reply for a request the controller refuses. */
	static final String REFUSED = "\0refused";

	private final ServerSocket server;
	private final String authorization;
	private final String user;
	private final String password;
	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<Subscriber>();
	private final List<Integer> installedModules = new ArrayList<Integer>();
	/** The thermostat module: with it the controller has an RCS thermostat node (family 3) and its controls. */
	static final int RCS_MODULE = 22000;
	/** The Z-Wave module: with it the controller has the Z-Wave web service, its dongle and Z-Wave nodes (family 4). */
	static final int ZWAVE_MODULE = 21100;
	/** The modules whose readings go out with the heartbeat: OpenADR, electricity meter, gas meter, weather, smart-energy device, Elk. */
	static final int AUTO_DR_MODULE = 21010, ELECTRICITY_METER_MODULE = 21011, GAS_METER_MODULE = 21012, WEATHER_MODULE = 21020,
			SEP_DEVICE_MODULE = 21050, ELK_MODULE = 21090;
	/** The readings the modules report: temperature (F), humidity (%), gas meter (ft3), the energy monitor's power (W). */
	private final double temperature = 71.6, humidity = 45, gasReading = 1520.5, power = 1200;
	/** The dongle's state, as the "_21" 1.x.3 event tells it. */
	private final Map<String, String> dongle = new LinkedHashMap<String, String>();
	/** The Z-Wave nodes an include adds, in turn: address, name, node type (ZWaveType.NodeType), its node information. */
	private final List<String[]> includable = new ArrayList<String[]>();
	/** Nodes, groups and folders by address, in node-list order. */
	final Map<String, Item> items = new LinkedHashMap<String, Item>();
	/** Each action received, with its arguments: "AddNode id=.. name=..". */
	public final List<String> received = new CopyOnWriteArrayList<String>();
	/** Configuration and user files, by path. */
	public final Map<String, byte[]> files = new TreeMap<String, byte[]>();
	/** Programs, by id (4 hex digits). */
	final Map<String, String> programs = new TreeMap<String, String>();
	/** The settings the console reads and writes, each kept as the XML it is sent as. */
	final Map<String, String> state = new HashMap<String, String>();
	private final Map<String, String> nextReplies = new HashMap<String, String>();
	private String appVersion = "4.2.3";
	private String ipLocation = null;
	private int securityLevel = 0;
	private long clockOffset = 0;
	private final long startup = System.currentTimeMillis() / 1000;
	private volatile boolean heartbeats = true;
	private volatile boolean running = true;
	private int seqnum = 0;
	private int sidCount = 0;
	private MulticastSocket ssdp = null;

	/** A node, group or folder of the node list. */
	static class Item {
		final String tag;
		String address;
		String name;
		String type;
		String family;
		int flag;
		String parent;
		int parentType;
		String pnode;
		/** A Z-Wave node's device type element, and its statuses and controls with their units. */
		String devtype;
		String nodeinfo;
		boolean enabled = true;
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
			if (devtype != null)
				s.append(devtype);
			if (tag.equals("node"))
				s.append("<enabled>").append(enabled).append("</enabled>");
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

	/**
	 * An event subscription: the kept connection (reuse mode) or the console's URL (LAN mode);
	 * upnp for the UPnP SUBSCRIBE of older firmware.
	 */
	private static class Subscriber {
		final String sid;
		final Socket socket;
		final URL url;
		final boolean upnp;

		Subscriber(String sid, Socket socket, URL url, boolean upnp) {
			this.sid = sid;
			this.socket = socket;
			this.url = url;
			this.upnp = upnp;
		}
	}

	public ControllerStandIn(int port, String user, String password) throws IOException {
		this.user = user;
		this.password = password;
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		sampleState();
		setIPLocation("Toronto", 43.65, -79.38, "-04:00", 1);
	}

	private void sampleState() {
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
		state.put("network", "Stand-in Network");
		state.put("SystemOptions", "<HTMLRole>1</HTMLRole><CompactEmail>false</CompactEmail><QueryOnInit>true</QueryOnInit>"
				+ "<WaitBusyReading>false</WaitBusyReading><CatchUpSchedules>false</CatchUpSchedules><GracePeriod>60</GracePeriod>"
				+ "<NTPEnabled>false</NTPEnabled><NTPActive>false</NTPActive><NTPHost>127.0.0.1</NTPHost><NTPInterval>86400</NTPInterval>");
		state.put("SMTPConfig", "<SMTPServer>127.0.0.1</SMTPServer><SMTPPort>25</SMTPPort><From>controller@localhost</From>");
		state.put("DT", "<TMZOffset>-18000</TMZOffset><DST>true</DST><Lat>43.65</Lat><Long>79.38</Long><IsMilitary>false</IsMilitary>");
		state.put("NetworkConfig", "<DHCP>true</DHCP><IP>127.0.0.1</IP><Mask>255.0.0.0</Mask><HTTPPort>" + getPort() + "</HTTPPort>");
		state.put("NumPendNot", "2");
		state.put("DebugLevel", "1");
		state.put("ErrorLog", "");
		programs.put("0001", "<program id=\"0001\" folder=\"true\"><name>My Programs</name></program>");
		programs.put("0002", "<program id=\"0002\" parentId=\"0001\" folder=\"false\" enabled=\"true\"><name>Evening</name><status>false</status></program>");
		files.put("/CONF/0.UND", "<config/>".getBytes(StandardCharsets.UTF_8));
		files.put("/USER/WEB/index.htm", "<html></html>".getBytes(StandardCharsets.UTF_8));
	}

	private static Item node(String address, String name, String type, String family, String status) {
		Item n = new Item("node", address, name, 128);
		n.type = type;
		n.family = family;
		n.states.put("ST", status);
		return n;
	}

	private Item zwaveNode(String address, String name, String cat, String status, String mfg, String gen, String sts, String ctls) {
		Item n = add(node(address, name, "4.16.1.0", "4", status));
		n.pnode = address;
		n.devtype = "<devtype><cat>" + cat + "</cat><mfg>" + mfg + "</mfg><gen>" + gen + "</gen></devtype>";
		n.nodeinfo = "<node id=\"" + address + "\" type=\"" + cat + "\"><sts>" + sts + "</sts><ctls>" + ctls + "</ctls></node>";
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
		if (fid == ZWAVE_MODULE) {
			for (String[] d : new String[][] { { "nodeid", "1" }, { "primary", "true" }, { "suc", "true" }, { "sis", "true" },
					{ "networkEmpty", "false" }, { "connected", "true" }, { "extAntenna", "false" }, { "keyProtected", "false" } })
				dongle.put(d[0], d[1]);
			zwaveNode("ZW002_1", "Dimmer", "119", "0", "29.12801.1", "17.1.0", "<st id=\"ST\" uom=\"51\"/>", "<ctl id=\"DON\" uom=\"51\"/><ctl id=\"DOF\" uom=\"51\"/>");
			zwaveNode("ZW003_1", "Thermostat", "140", "70", "152.1.2", "8.6.0", "<st id=\"ST\" uom=\"17\"/><st id=\"CLISPH\" uom=\"17\"/><st id=\"CLISPC\" uom=\"17\"/><st id=\"CLIMD\" uom=\"67\" mask=\"0xF\"/>",
					"<ctl id=\"CLISPH\" uom=\"17\"/><ctl id=\"CLISPC\" uom=\"17\"/><ctl id=\"CLIMD\" uom=\"67\"/>");
			items.get("ZW003_1").states.put("CLISPH", "68");
			items.get("ZW003_1").states.put("CLISPC", "76");
			items.get("ZW003_1").states.put("CLIMD", "1");
			zwaveNode("ZW004_1", "Door Lock", "111", "100", "144.1.1", "64.3.0", "<st id=\"ST\" uom=\"11\"/>", "<ctl id=\"ALARM\" uom=\"15\"/>");
			includable.add(new String[] { "ZW005_1", "Switch", "121", "<st id=\"ST\" uom=\"78\"/>" });
		}
		if (fid == RCS_MODULE) {
			Item thermostat = add(node("RCS_1", "Thermostat", "5.9.0.0", "3", "70"));
			for (String[] st : new String[][] { { "CLISPH", "68" }, { "CLISPC", "76" }, { "CLIMD", "1" }, { "CLISMD", "0" }, { "CLIFS", "0" } })
				thermostat.states.put(st[0], st[1]);
		}
	}

	/** A test's own call: the firmware version and security level this controller reports. */
	public synchronized void setFirmware(String appVersion, int securityLevel) {
		this.appVersion = appVersion;
		this.securityLevel = securityLevel;
	}

	/** A test's own call: the next answer to op is body, as it is. */
	public synchronized void replyNext(String op, String body) {
		nextReplies.put(op, body);
	}

	/** The controller stops sending heartbeats, as when it hangs. */
	public void stopHeartbeats() {
		heartbeats = false;
	}

	public void stop() {
		running = false;
		try {
			server.close();
			if (ssdp != null)
				announce("ssdp:byebye");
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
			if (heartbeats) {
				event("_0", "10", null, "");
				readings();
			}
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * The current readings of each installed module, as its events: the weather, the gas meter,
	 * the energy monitor's channel (its total counts up from its power since the start), OpenADR,
	 * the AMI meter, the Zigbee network of a coordinator (RCS module or electricity meter) and
	 * the Elk panel's connection.
	 */
	private synchronized void readings() {
		long now = System.currentTimeMillis() / 1000;
		if (installedModules.contains(WEATHER_MODULE)) {
			event("_11", "1", null, "<value>" + temperature + "</value><unit>F</unit>");
			event("_11", "6", null, "<value>" + humidity + "</value><unit>%</unit>");
		}
		if (installedModules.contains(GAS_METER_MODULE))
			event("_17", "1", null, "<reading>" + gasReading + "</reading><unit>ft3</unit><ts>" + now + "</ts>");
		if (installedModules.contains(ELECTRICITY_METER_MODULE))
			event("_13", "1", null, "<numChannels>1</numChannels><channel num=\"1\"><power unit=\"W\">" + power
					+ "</power><total unit=\"kWh\">" + Math.round(power * (now - startup) / 3600) / 1000.0 + "</total></channel>");
		if (installedModules.contains(AUTO_DR_MODULE))
			event("_10", "2", null, "<status>Idle</status><level>0</level><ts>" + now + "</ts>");
		if (installedModules.contains(SEP_DEVICE_MODULE))
			event("_12", "9", null, "<demand>" + power + "</demand><unit>W</unit><ts>" + now + "</ts>");
		if (installedModules.contains(RCS_MODULE) || installedModules.contains(ELECTRICITY_METER_MODULE))
			event("_18", "1", null, "<euid>00:21:B9:00:00:00:00:01</euid><status>Joined</status><nodeId>0x1A2B</nodeId>"
					+ "<parentId>0x0000</parentId><signal>-42</signal><ts>" + now + "</ts>");
		if (installedModules.contains(ELK_MODULE))
			event("_8", "1", null, "");
	}

	/**
	 * Announces itself on the loopback interface, then answers M-SEARCH from a loopback address
	 * with the description URL.
	 */
	private void ssdpLoop() {
		try {
			ssdp = new MulticastSocket(1900);
			NetworkInterface lo = NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
			ssdp.joinGroup(new InetSocketAddress("239.255.255.250", 1900), lo);
			ssdp.setNetworkInterface(lo);
			announce("ssdp:alive");
			byte[] buf = new byte[4096];
			while (running) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				ssdp.receive(p);
				String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
				if (!p.getAddress().isLoopbackAddress() || !msg.startsWith("M-SEARCH"))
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

	/** Multicasts a NOTIFY with nts (ssdp:alive or ssdp:byebye), its headers as a search reply's. */
	private void announce(String nts) throws IOException {
		byte[] notify = ("NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: http://127.0.0.1:"
				+ getPort() + "/desc\r\nNT: " + DEVICE_TYPE + "\r\nNTS: " + nts + "\r\nUSN: " + UUID + "::" + DEVICE_TYPE + "\r\n\r\n")
				.getBytes(StandardCharsets.UTF_8);
		ssdp.send(new DatagramPacket(notify, notify.length, new InetSocketAddress("239.255.255.250", 1900)));
	}

	private static String header(String msg, String name) {
		for (String line : msg.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name))
				return line.substring(colon + 1).trim();
		}
		return null;
	}

	/** One request a connection; event subscriptions and uploads keep theirs. */
	private void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			String h = readHeader(in);
			if (h == null) {
				s.close();
				return;
			}
			String[] start = h.split("\r\n")[0].split(" ");
			String length = header(h, "Content-Length");
			byte[] body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
			String method = start[0], path = start[1];
			boolean authorized = authorization.equals(header(h, "Authorization"));
			if (path.startsWith("http://"))
				proxy(s, new URL(path));
			else if (method.equals("GET") && path.equals("/desc"))
				reply(s, 200, description());
			else if (method.equals("POST") && path.equals("/services"))
				soap(s, header(h, "Authorization"), body, false);
			else if (method.equals("POST") && path.equals("/services/zwave") && installedModules.contains(ZWAVE_MODULE))
				soap(s, header(h, "Authorization"), body, true);
			else if (method.equals("SUBSCRIBE") && path.equals("/eventing"))
				upnpSubscribe(s, header(h, "CALLBACK"));
			else if (method.equals("UNSUBSCRIBE") && path.equals("/eventing"))
				reply(s, unsubscribe(header(h, "SID")) ? 200 : 412, "");
			else if (method.equals("GET") && path.equals("/WEB/LATLONG.XML"))
				reply(s, 200, LOCATIONS);
			else if (method.equals("GET") && path.equals("/WEB/NODESCNF.XML"))
				reply(s, 200, answer("GetNodesConfig", new HashMap<String, String>()));
			else if (!authorized)
				reply(s, 401, "");
			else if (method.equals("GET") && path.startsWith("/rest/"))
				reply(s, 200, rest(URLDecoder.decode(path, "UTF-8")));
			else if (method.equals("POST") && path.startsWith("/file/upload/"))
				reply(s, 200, upload(path.substring("/file/upload".length()).split("\\?")[0], body));
			else if (method.equals("POST") && path.startsWith("/file/delete/"))
				reply(s, files.remove(path.substring("/file/delete".length())) != null ? 200 : 404, "");
			else if (method.equals("POST") && path.startsWith("/program/upload/"))
				reply(s, 200, upload("program:" + path.substring("/program/upload/".length(), "/program/upload/".length() + 4), body));
			else
				reply(s, 404, "");
		} catch (Exception e) {
			try {
				reply(s, 500, "");
			} catch (IOException e1) {
			}
		}
	}

	private static String readHeader(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		int c;
		while ((c = in.read()) != -1) {
			head.append((char) c);
			if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n"))
				return head.toString();
		}
		return null;
	}

	private static void reply(Socket s, int status, String body) throws IOException {
		write(s, status, "", body.getBytes(StandardCharsets.UTF_8));
		s.close();
	}

	private static void write(Socket s, int status, String headers, byte[] body) throws IOException {
		// Any status other than 200, 401 or 404 goes out with the reason phrase "Error" rather
		// than the HTTP standard phrase, such as 403 Forbidden or 500 Internal Server Error.
		String reason = status == 200 ? "OK" : status == 401 ? "Unauthorized" : status == 404 ? "Not Found" : "Error";
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + status + " " + reason + "\r\n" + headers + "Content-Type: text/xml; charset=\"utf-8\"\r\nContent-Length: "
				+ body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(body);
		out.flush();
	}

	private String description() {
		return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
				+ "<URLBase>http://127.0.0.1:" + getPort() + "</URLBase><device><deviceType>" + DEVICE_TYPE + "</deviceType>"
				+ "<friendlyName>Stand-in Controller</friendlyName><UDN>" + UUID + "</UDN><presentationURL>/desc</presentationURL>"
				+ "<serviceList><service><serviceType>" + SERVICE_TYPE + "</serviceType>"
				+ "<serviceId>urn:udi-com:serviceId:X_Insteon_Lighting_Service</serviceId><SCPDURL>/desc</SCPDURL>"
				+ "<controlURL>/services</controlURL><eventSubURL>/eventing</eventSubURL></service>"
				+ (installedModules.contains(ZWAVE_MODULE) ? "<service><serviceType>urn:udi-com:service:X_ZWave_Service:1</serviceType>"
						+ "<serviceId>urn:udi-com:serviceId:UDIZWaveWebServices</serviceId><SCPDURL>/desc</SCPDURL>"
						+ "<controlURL>/services/zwave</controlURL><eventSubURL>/eventing</eventSubURL></service>" : "")
				+ "</serviceList></device></root>";
	}

	/** A test's own call: where the IP location service places this machine; no timeZone tag with a null one. */
	public synchronized void setIPLocation(String city, double latitude, double longitude, String timeZone, int dstOffset) {
		ipLocation = "<Response><statusCode>OK</statusCode><ipAddress>127.0.0.1</ipAddress><countryName>Canada</countryName>"
				+ "<regionName>Region</regionName><cityName>" + city + "</cityName><zipCode>A1A 1A1</zipCode><latitude>" + latitude
				+ "</latitude><longitude>" + longitude + "</longitude>" + (timeZone == null ? "" : "<timeZone>" + timeZone + "</timeZone>")
				+ "<Dstoffset>" + dstOffset + "</Dstoffset></Response>";
	}

	/**
	 * The outside services the console reaches through its HTTP proxy: the IP address service
	 * (/ip.php) and the IP location service (/v3/ip-city/), which answer with what setIPLocation
	 * gave, and the update server, which serves a firmware image for this controller at any .zip
	 * path.
	 */
	private void proxy(Socket s, URL url) throws IOException {
		received.add("proxy " + url);
		if (url.getPath().equals("/ip.php")) {
			reply(s, 200, "127.0.0.1");
			return;
		}
		if (url.getPath().startsWith("/v3/ip-city/")) {
			reply(s, 200, ipLocation);
			return;
		}
		if (!url.getPath().endsWith(".zip")) {
			reply(s, 404, "");
			return;
		}
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(zip)) {
			z.putNextEntry(new ZipEntry("WEB/DRIVER.XML"));
			z.write("<udml><driver><app>Insteon_UD994</app><platform>ISY-C-994</platform></driver></udml>".getBytes(StandardCharsets.UTF_8));
			z.putNextEntry(new ZipEntry("FIRMWARE.img"));
			z.write(("firmware " + url.getPath()).getBytes(StandardCharsets.UTF_8));
		}
		write(s, 200, "", zip.toByteArray());
		s.close();
	}

	/** The action of a SOAP envelope and its arguments by name. */
	private void soap(Socket s, String auth, byte[] body, boolean zwave) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
		Element action = firstElement(firstElement(env));
		Map<String, String> args = new LinkedHashMap<String, String>();
		for (Node n = action.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				args.put(n.getLocalName(), n.getTextContent());
		String op = action.getLocalName();
		received.add(op + (args.isEmpty() ? "" : " " + args));
		if (op.equals("Authenticate")) {
			boolean ok = authorization.equals(auth) && user.equals(args.get("name")) && password.equals(args.get("id"));
			reply(s, ok ? 200 : 401, "");
		} else if (!op.equals("GetISYConfig") && !authorization.equals(auth))
			reply(s, 401, "");
		else if (op.equals("Subscribe"))
			subscribe(s, args.get("reportURL"));
		else if (args.containsKey("ContentLength"))
			streamUpload(s, op, args);
		else {
			String answer = zwave ? zwave(op, args) : answer(op, args);
			if (answer == null)
				reply(s, 501, "");
			else if (answer == REFUSED)
				reply(s, 403, "");
			else if (op.equals("GetSysConf") || op.equals("GetUserFile") || op.equals("TestNetResource")) {
				write(s, 200, "", Base64.getDecoder().decode(answer));
				s.close();
			} else
				reply(s, 200, answer);
			if (op.equals("Reboot") && answer != null)
				for (Subscriber sub : subscribers)
					unsubscribe(sub.sid);
		}
	}

	private static Element firstElement(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		throw new IllegalArgumentException("no element in " + e.getTagName());
	}

	/**
	 * The reply body of op: null for an action this stand-in does not know, REFUSED for a
	 * request it refuses; GetSysConf, GetUserFile and TestNetResource give their bytes in Base64.
	 */
	synchronized String answer(String op, Map<String, String> args) {
		if (nextReplies.containsKey(op))
			return nextReplies.remove(op);
		String id = args.get("id");
		String name = args.get("name");
		Item item = id == null ? null : items.get(id);
		switch (op) {
		case "GetISYConfig":
			return config();
		case "GetNodesConfig":
			StringBuilder nodes = new StringBuilder("<nodes><root>" + state.get("network") + "</root>");
			for (Item i : items.values())
				nodes.append(i.toXML());
			return nodes.append("</nodes>").toString();
		case "GetNodeDeviceProps":
			StringBuilder props = new StringBuilder("<nodes>");
			for (Item i : items.values())
				if (i.tag.equals("node") && (id == null || id.equals(i.address))) {
					props.append("<node id=\"").append(i.address).append("\">");
					for (Map.Entry<String, String> st : i.states.entrySet())
						props.append("<property id=\"").append(st.getKey()).append("\" value=\"").append(st.getValue())
								.append("\" formatted=\"").append(st.getValue()).append("\"/>");
					props.append("</node>");
				}
			return props.append("</nodes>").toString();

		// nodes, scenes and folders: each change goes out as a "_3" event
		case "AddNode":
			if (items.containsKey(id))
				return REFUSED;
			Item added = add(node(id, name == null ? id : name, args.get("ntype"), args.get("family"), "0"));
			added.pnode = id;
			items.get(UUID.substring(5)).members.put(id, "0");
			return change("ND", id, added.toXML());
		case "RemoveNode":
			if (item == null || !item.tag.equals("node"))
				return REFUSED;
			items.remove(id);
			for (Item i : items.values())
				i.members.remove(id);
			return change("NR", id, "");
		case "RenameNode":
		case "RenameGroup":
		case "RenameFolder":
			if (item == null)
				return REFUSED;
			item.name = name;
			return change(op.equals("RenameNode") ? "NN" : op.equals("RenameGroup") ? "GN" : "FN", id, "<newName>" + name + "</newName>");
		case "AddGroup":
			if (items.containsKey(id))
				return REFUSED;
			add(new Item("group", id, name, Integer.parseInt(args.get("flag"))));
			return change("GD", id, "<groupName>" + name + "</groupName><groupType>" + args.get("flag") + "</groupType>");
		case "AddFolder":
			if (items.containsKey(id))
				return REFUSED;
			return change("FD", id, add(new Item("folder", id, name, 0)).toXML());
		case "RemoveGroup":
		case "RemoveFolder":
			if (item == null || !item.tag.equals(op.equals("RemoveGroup") ? "group" : "folder"))
				return REFUSED;
			items.remove(id);
			return change(op.equals("RemoveGroup") ? "GR" : "FR", id, "");
		case "MoveNode":
			if (item == null || items.get(name) == null)
				return REFUSED;
			items.get(name).members.put(id, args.get("flag"));
			return change("MV", name, "<movedNode>" + id + "</movedNode><linkType>" + args.get("flag") + "</linkType>");
		case "RemoveFromGroup":
			if (items.get(name) == null || items.get(name).members.remove(id) == null)
				return REFUSED;
			return change("RG", name, "<removedNode>" + id + "</removedNode>");
		case "RenameNetwork":
			state.put("network", name);
			return change("WR", name, "");
		case "SetNodeEnabled":
			Item enabled = items.get(args.get("node"));
			if (enabled == null)
				return REFUSED;
			enabled.enabled = args.get("flag").equals("1");
			return change("EN", enabled.address, "<enabled>" + enabled.enabled + "</enabled>");
		case "SetParent":
			Item child = items.get(args.get("node"));
			if (child == null)
				return REFUSED;
			child.parent = args.get("parent");
			child.parentType = args.get("parentType") == null ? 0 : Integer.parseInt(args.get("parentType"));
			return change("PC", child.address, "<node>" + child.address + "</node><nodeType>" + args.get("nodeType") + "</nodeType><parent>"
					+ (child.parent == null ? "" : child.parent) + "</parent><parentType>" + child.parentType + "</parentType>");
		case "SetNodePowerInfo":
			if (items.get(args.get("node")) == null)
				return REFUSED;
			return change("PI", args.get("node"), "<deviceClass>" + args.get("deviceClass") + "</deviceClass><wattage>"
					+ args.get("wattage") + "</wattage><dcPeriod>" + args.get("dcPeriod") + "</dcPeriod>");
		case "WriteDeviceUpdates":
			if (items.get(args.get("node")) == null)
				return REFUSED;
			change("WD", args.get("node"), "<status>1</status>");
			return change("WD", args.get("node"), "<status>0</status>");
		case "SetBatchMode":
		case "SetBatteryDeviceWriteMode":
		case "SetDeviceLinkMode":
		case "InternetAccess":
		case "SetDebugLevel":
			state.put(op.startsWith("Set") ? op.substring(3) : op, args.containsKey("flag") ? args.get("flag") : args.get("option"));
			if (op.equals("InternetAccess"))
				event("_6", "1".equals(args.get("flag")) ? "1" : "0", null, "http://127.0.0.1:" + getPort() + "/x");
			return "";

		// node control
		case "UDIService":
			return command(args.get("control"), args.get("action"), args.get("node")) ? "" : REFUSED;
		case "QueryAll":
			for (Item i : items.values())
				if (i.tag.equals("node"))
					for (Map.Entry<String, String> st : i.states.entrySet())
						event(st.getKey(), st.getValue(), i.address, "");
			return "";
		case "DeviceSpecific":
			event("_2", args.get("command"), args.get("node"), "");
			return "<DeviceSpecific><command>" + args.get("command") + "</command><node>" + args.get("node") + "</node></DeviceSpecific>";

		// discovery, linking, restore and replace
		case "DiscoverNodes":
		case "CancelNodesDiscovery":
			String info = (args.get("flag") == null ? "" : "<style>" + args.get("flag") + "</style>")
					+ (args.get("family") == null ? "" : "<family>" + args.get("family") + "</family>");
			return change(op.equals("DiscoverNodes") ? "SN" : "SC", null, info);
		case "RestoreDeviceFromNode":
		case "RestoreNodesFromDevice":
		case "ReplaceDevice":
			return item == null ? REFUSED : "";
		case "RestoreDevicesFromNodes":
		case "ReplaceModem":
		case "RemoveModem":
		case "RestoreLink":
			return "";
		case "ClearConfiguration":
			items.values().removeIf(i -> !i.address.equals(UUID.substring(5)));
			items.get(UUID.substring(5)).members.clear();
			return "";

		// node notes
		case "GetNodeProps":
			if (item == null)
				return REFUSED;
			return state.getOrDefault("NodeProps:" + id,
					"<NodeProperties><location></location><description></description><isLoad>false</isLoad></NodeProperties>");

		// system status, clock, options, reboot
		case "GetSystemStatus":
			return "<SystemStatus>10</SystemStatus>";
		case "GetSystemTime":
			long ntp = wallClock() + clockOffset;
			return "<DT><NTP>" + ntp + "</NTP>" + state.get("DT") + "<Sunrise>" + (ntp - ntp % 86400 + 6 * 3600)
					+ "</Sunrise><Sunset>" + (ntp - ntp % 86400 + 18 * 3600) + "</Sunset></DT>";
		case "SetSystemTime":
			state.put("DT", "<TMZOffset>" + args.get("TMZOffset") + "</TMZOffset><DST>" + args.get("DST") + "</DST><Lat>"
					+ args.get("Lat") + "</Lat><Long>" + args.get("Long") + "</Long><IsMilitary>" + args.get("IsMilitary") + "</IsMilitary>");
			clockOffset = Long.parseLong(args.get("NTP")) - wallClock();
			return "";
		case "SynchWithNTS":
			clockOffset = 0;
			return "";
		case "GetSystemOptions":
		case "GetNotConf":
			return "<SystemOptions>" + state.get("SystemOptions") + "</SystemOptions>";
		case "SetSystemOptions":
		case "SetNTPOptions":
		case "SetNotConf":
			Map<String, String> options = children(state.get("SystemOptions"));
			options.putAll(args);
			state.put("SystemOptions", elements(options));
			return "";
		case "Reboot":
			state.put("rebooted", args.getOrDefault("code", ""));
			return "";
		case "GetStartupTime":
			return "<r val=\"" + startup + "\"/>";

		// notifications
		case "GetSMTPConfig":
			return "<SMTPConfig>" + state.get("SMTPConfig") + "</SMTPConfig>";
		case "SetSMTPConfig":
			state.put("SMTPConfig", elements(args));
			return "";
		case "SendTestEmail":
			return id == null || id.indexOf('@') < 0 ? REFUSED : "";
		case "ResetNot":
			state.put("NumPendNot", "0");
			event("_4", "0", null, "");
			return "";
		case "GetNumPendNot":
			return "<NumPendingNot>" + state.get("NumPendNot") + "</NumPendingNot>";

		// logs and errors
		case "GetReport":
			return String.join("\n", received);
		case "ResetReport":
			received.clear();
			return "";
		case "GetErrorLog":
			return state.get("ErrorLog");
		case "ResetErrorLog":
			state.put("ErrorLog", "");
			return "";
		case "GetLastError":
			return state.getOrDefault("LastError", "<LastError><code>0</code><param1></param1></LastError>");
		case "ClearLastError":
			state.remove("LastError");
			return "";
		case "GetDebugLevel":
			return "<DebugLevel><current>" + state.get("DebugLevel") + "</current></DebugLevel>";

		// programs and variables
		case "GetAllD2D":
			StringBuilder d2d = new StringBuilder("<triggers><key>" + UUID.hashCode() + "</key>");
			for (String p : programs.values())
				d2d.append("<d2d>").append(p).append("</d2d>");
			return d2d.append("</triggers>").toString();
		case "GetAllD2DStatus":
			StringBuilder st = new StringBuilder("<d2dStatus>");
			for (String p : programs.keySet())
				st.append("<status id=\"").append(p).append("\" running=\"").append(p.equals(state.get("running"))).append("\"/>");
			return st.append("</d2dStatus>").toString();
		case "D2DCommand":
			String cmd = args.get("CDATA");
			String program = String.format("%04X", Integer.parseInt(id));
			if (cmd.startsWith("runThen") || cmd.startsWith("runIf"))
				state.put("running", program);
			else if (cmd.startsWith("stop"))
				state.remove("running");
			event("_1", "0", null, "<id>" + program + "</id><status>" + (state.get("running") != null) + "</status>");
			return "";
		case "GetVariables":
			StringBuilder vars = new StringBuilder("<vars>");
			for (Map.Entry<String, String> v : state.entrySet())
				if (v.getKey().startsWith("var:" + args.get("type") + ":"))
					vars.append("<var type=\"").append(args.get("type")).append("\" id=\"").append(v.getKey().split(":")[2])
							.append("\"><val>").append(v.getValue()).append("</val></var>");
			return vars.append("</vars>").toString();
		case "SetVariable":
			state.put("var:" + args.get("type") + ":" + id, args.get("val"));
			return "";

		// files
		case "GetSysConf":
		case "GetUserFile":
			byte[] file = files.get(name);
			return file == null ? REFUSED : Base64.getEncoder().encodeToString(file);
		case "GetSysConfFiles":
		case "GetUserDirectory":
			String dir = name == null || name.isEmpty() ? "/" : name.endsWith("/") ? name : name + "/";
			String pattern = args.get("pattern") == null ? "" : args.get("pattern").replace("*", "");
			StringBuilder list = new StringBuilder("<files>");
			for (Map.Entry<String, byte[]> e : files.entrySet())
				if (e.getKey().startsWith(dir) && e.getKey().contains(pattern))
					list.append("<file size=\"").append(e.getValue().length).append("\">").append(e.getKey()).append("</file>");
			return list.append("</files>").toString();
		case "MakeUserDirectory":
			return files.putIfAbsent(name + "/", new byte[0]) == null ? "" : REFUSED;
		case "RemoveUserDirectory":
		case "RemoveUserFile":
			boolean removed = files.keySet().removeIf(k -> k.equals(name) || k.startsWith(name + "/"));
			return removed ? "" : REFUSED;
		case "MoveUserObject":
			byte[] moved = files.remove(name);
			if (moved == null)
				return REFUSED;
			files.put(args.get("newName"), moved);
			return "";
		case "GetFSStat":
			long used = 0;
			for (byte[] b : files.values())
				used += b.length;
			return "<FSStat><total>1048576</total><free>" + (1048576 - used) + "</free></FSStat>";
		case "GetFLPL":
			return state.containsKey("FLPL") ? state.get("FLPL") : REFUSED;

		// alarm panel, network, modules
		case "GetSecuritySysConfig":
			return state.containsKey("Security:" + id) ? state.get("Security:" + id) : REFUSED;
		case "GetSecuritySysURLs":
			return "<urls><url>http://127.0.0.1:" + getPort() + "/security/" + id + "</url></urls>";
		case "SecuritySystemRequest":
			event("_8", args.get("code"), null, "<area>" + id + "</area>");
			return "";
		case "GetNetworkConfig":
			return "<NetworkConfig>" + state.get("NetworkConfig") + "</NetworkConfig>";
		case "GetDDNSHost":
			return state.containsKey("DDNSHost") ? "<DDNSHost>" + state.get("DDNSHost") + "</DDNSHost>" : REFUSED;
		case "IsDDNSHostAvail":
			return state.getOrDefault("DDNSHost", "").contains("<host>" + args.get("host") + "</host>") ? REFUSED : "";
		case "AddDDNSHost":
			state.put("DDNSHost", elements(args));
			return "";
		case "RemoveDDNSHost":
			return state.remove("DDNSHost") == null ? REFUSED : "";
		case "TestNetResource":
			byte[] resource = files.get(URLDecoder.decode(id, StandardCharsets.UTF_8));
			return resource == null ? REFUSED : Base64.getEncoder().encodeToString(resource);
		case "ManageModules":
			StringBuilder modules = new StringBuilder("<modules>");
			for (int fid : installedModules)
				modules.append("<module><id>").append(fid).append("</id></module>");
			return modules.append("</modules>").toString();
		case "InstallModule":
			// a purchase: this stand-in sells nothing
			return REFUSED;
		case "GetDisclaimerStatus":
			return state.containsKey("disclaimer") ? "" : REFUSED;
		case "SetDisclaimerStatus":
			state.put("disclaimer", "agreed");
			return "";

		// the events and the security steps
		case "IsSubscribed":
			for (Subscriber sub : subscribers)
				if (sub.sid.equals(args.get("SID")))
					return "<r val=\"1\"/>";
			return "<r val=\"0\"/>";
		case "SendHeartbeat":
			event("_0", "10", null, "");
			return "";
		case "Unsubscribe":
			return unsubscribe(args.get("SID")) ? "" : REFUSED;
		case "GetLifetimeSequenceBase":
			return securityLevel < 1 ? REFUSED : "<SequenceBase>" + startup + "</SequenceBase>";
		case "SetSessionKeys":
			if (securityLevel < 1 || args.get("EncipheredBulkKey") == null)
				return REFUSED;
			state.put("sessionKey", "key" + (++sidCount));
			return "<SessionKeys><DeviceKeyID>" + state.get("sessionKey") + "</DeviceKeyID><Delivery>accepted</Delivery></SessionKeys>";
		case "ExpireSessionKeys":
			return state.remove("sessionKey") == null ? REFUSED : "";
		default:
			return null;
		}
	}

	/** The wall-clock time of the clock's zone (NTP seconds): UTC now, its offset, an hour with daylight saving. */
	private long wallClock() {
		Map<String, String> dt = children(state.get("DT"));
		return System.currentTimeMillis() / 1000 + 2208988800L + (long) Double.parseDouble(dt.get("TMZOffset"))
				+ (Boolean.parseBoolean(dt.get("DST")) ? 3600 : 0);
	}

	/** The child elements of xml by their tags. */
	private static Map<String, String> children(String xml) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(("<r>" + xml + "</r>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					values.put(n.getNodeName(), n.getTextContent());
		} catch (Exception e) {
			throw new IllegalArgumentException(xml, e);
		}
		return values;
	}

	/** The arguments written back as elements. */
	private static String elements(Map<String, String> args) {
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, String> a : args.entrySet())
			s.append('<').append(a.getKey()).append('>').append(a.getValue().replace("&", "&amp;").replace("<", "&lt;"))
					.append("</").append(a.getKey()).append('>');
		return s.toString();
	}

	/** The dongle's state as the "_21" event 1.0.3. */
	private void dongleEvent() {
		StringBuilder d = new StringBuilder("<dongle");
		for (Map.Entry<String, String> e : dongle.entrySet())
			d.append(' ').append(e.getKey()).append("=\"").append(e.getValue()).append('"');
		event("_21", "1.0.3", null, d.append("/>").toString());
	}

	/**
	 * The Z-Wave web service's actions: include and exclude add and remove Z-Wave nodes between
	 * the discovery-status events (2.code, 2.0 when it ends), the dongle's settings go out as its
	 * event, configuration parameters are kept per node. null for an action it doesn't know.
	 */
	private synchronized String zwave(String op, Map<String, String> args) {
		Item item = args.get("id") == null ? null : items.get(args.get("id"));
		switch (op) {
		case "IncludeDevice":
			event("_21", "2.2", null, "");
			if (!includable.isEmpty()) {
				String[] n = includable.remove(0);
				Item added = zwaveNode(n[0], n[1], n[2], "0", "0.0.0", "16.1.0", n[3], "");
				items.get(UUID.substring(5)).members.put(added.address, "0");
				change("ND", added.address, added.toXML());
			}
			return "";
		case "ExcludeDevice":
			event("_21", "2.3", null, "");
			Item last = null;
			for (Item i : items.values())
				if ("4".equals(i.family))
					last = i;
			if (last != null) {
				items.remove(last.address);
				includable.add(0, new String[] { last.address, last.name, last.devtype.replaceAll(".*<cat>(.*)</cat>.*", "$1"),
						last.nodeinfo.replaceAll(".*<sts>(.*)</sts>.*", "$1") });
				change("NR", last.address, "");
			}
			return "";
		case "ReplicateSendPrimary":
			event("_21", "2.4", null, "");
			return "";
		case "StartLearnMode":
			event("_21", "2.5", null, "");
			return "";
		case "StopIncludeExclude":
			event("_21", "2.0", null, "");
			return "";
		case "ProtectNetworkKey":
		case "UnprotectNetworkKey":
			dongle.put("keyProtected", Boolean.toString(op.startsWith("Protect")));
			dongleEvent();
			return "";
		case "SetActiveAntenna":
			dongle.put("extAntenna", Boolean.toString("1".equals(args.get("type"))));
			dongleEvent();
			return "";
		case "FactoryResetDongle":
			dongle.put("networkEmpty", "true");
			dongleEvent();
			return "";
		case "RemoveFailedNode":
			if (item == null || !"4".equals(item.family)) {
				event("_21", "4.1", null, ""); // the general error of a node it can't remove
				return REFUSED;
			}
			items.remove(item.address);
			return change("NR", item.address, "");
		case "RepairLinks":
		case "SyncFull":
		case "ShowNode":
		case "ShowNodeAll":
		case "ShowNodeLinks":
		case "ShowNodeNetwork":
			return args.containsKey("id") && item == null ? REFUSED : "";
		case "HealNetwork":
		case "Sync":
		case "BackupDongle":
		case "RestoreDongle":
		case "UpgradeZWaveFirmware":
			// the job's general status, numbered in this order
			event("_21", "3." + (1 + List.of("HealNetwork", "Sync", "BackupDongle", "RestoreDongle", "UpgradeZWaveFirmware").indexOf(op)),
					null, "");
			return "";
		case "GetVersion":
			return "<ZWave><version zwave=\"4.55\" library=\"3\" bootloader=\"2.1\"/></ZWave>";
		case "GetAllNodeInfo":
			StringBuilder info = new StringBuilder("<ZWave><nodeinfo>");
			for (Item i : items.values())
				if (i.nodeinfo != null)
					info.append(i.nodeinfo);
			return info.append("</nodeinfo></ZWave>").toString();
		case "QueryConfigParam":
		case "SetConfigParam":
			Item node = items.get(args.get("node"));
			if (node == null)
				return REFUSED;
			String key = "Config:" + node.address + ":" + args.get("param");
			if (op.equals("SetConfigParam"))
				state.put(key, "size=\"" + args.get("size") + "\" value=\"" + args.get("value") + "\"");
			return op.equals("SetConfigParam") ? ""
					: "<ZWave><config paramNum=\"" + args.get("param") + "\" " + state.getOrDefault(key, "size=\"1\" value=\"0\"") + "/></ZWave>";
		default:
			return null;
		}
	}

	/** A node-list change: the "_3" event with action and eventInfo. */
	private String change(String action, String node, String eventInfo) {
		event("_3", action, node, eventInfo);
		return "";
	}

	/**
	 * A node command: DON sets the status to its value (255 without one), DOF to 0, and any
	 * other control takes the value as it is; the new value then goes out as the node's event.
	 */
	private synchronized boolean command(String control, String value, String address) {
		Item n = items.get(address);
		if (n == null || control == null)
			return false;
		String st = control.equals("DON") ? (value == null || value.isEmpty() ? "255" : value) : control.equals("DOF") ? "0" : value;
		String key = control.equals("DON") || control.equals("DOF") ? "ST" : control;
		if (st == null) {
			// a query: the node reports each of its values
			for (Map.Entry<String, String> e : n.states.entrySet())
				event(e.getKey(), e.getValue(), address, "");
			return true;
		}
		n.states.put(key, st);
		event(key, st, address, "");
		return true;
	}

	/** REST: /rest/programs, and /rest/nodes/ADDRESS/cmd/CONTROL[/VALUE] for a node command. */
	private String rest(String path) {
		received.add("GET " + path);
		if (path.startsWith("/rest/programs")) {
			StringBuilder s = new StringBuilder("<programs>");
			for (String p : programs.values())
				s.append(p);
			return s.append("</programs>").toString();
		}
		String[] parts = path.split("/");
		boolean ok = parts.length >= 6 && parts[2].equals("nodes") && parts[4].equals("cmd")
				&& command(parts[5], parts.length > 6 ? parts[6] : null, parts[3]);
		return "<RestResponse succeeded=\"" + ok + "\"><status>" + (ok ? 200 : 404) + "</status></RestResponse>";
	}

	/** Keeps an uploaded file, or a program ("program:XXXX"). */
	private synchronized String upload(String name, byte[] content) {
		received.add("upload " + name);
		if (name.startsWith("program:"))
			programs.put(name.substring(8), new String(content, StandardCharsets.UTF_8));
		else
			files.put(name, content);
		return "";
	}

	/**
	 * The upload of older firmware over the SOAP connection: after the reply, the console
	 * writes the content; the count of bytes received goes back as digits, and one byte closes.
	 */
	private void streamUpload(Socket s, String op, Map<String, String> args) throws IOException {
		int len = Integer.parseInt(args.get("ContentLength"));
		write(s, 200, "", new byte[0]);
		InputStream in = s.getInputStream();
		byte[] content = in.readNBytes(len);
		String text = new String(content, StandardCharsets.UTF_8);
		synchronized (this) {
			switch (op) {
			case "SaveNodeProps":
				state.put("NodeProps:" + args.get("id"), text);
				break;
			case "SaveFLPL":
				state.put("FLPL", text);
				break;
			case "ConfigureSecuritySys":
				state.put("Security:" + args.get("id"), text);
				break;
			case "SetD2D":
				programs.put(String.format("%04X", Integer.parseInt(args.get("id"))), text);
				break;
			default:
				files.put(args.get("name"), content);
			}
		}
		OutputStream out = s.getOutputStream();
		out.write(Integer.toString(content.length).getBytes(StandardCharsets.UTF_8));
		out.flush();
		in.read();
		s.close();
	}

	private String config() {
		StringBuilder s = new StringBuilder("<configuration><app>Insteon_UD994</app><app_version>" + appVersion + "</app_version>");
		s.append("<platform>ISY-C-994</platform><build_timestamp>2026-12-01-00:00:00</build_timestamp>");
		s.append("<make>Stand-in</make><model>Stand-in Controller</model><security>").append(securityLevel).append("</security><tls>true</tls>");
		s.append("<elk2>").append(installedModules.contains(ELK_MODULE)).append("</elk2>");
		s.append("<product><id>1110</id></product><triggers>true</triggers><variables>true</variables><features>");
		int[] fids = { 21010, 21011, 21012, 21020, 21040, 21050, 21070, 21090, 21100, 22000, 24000 };
		for (int fid : fids)
			s.append("<feature><id>").append(fid).append("</id><desc>Module ").append(fid).append("</desc><isInstalled>")
					.append(installedModules.contains(fid)).append("</isInstalled><isAvailable>true</isAvailable></feature>");
		s.append("</features><controls>");
		for (String c : new String[] { "ST", "ERR", "OL", "RR", "DON", "DOF" })
			s.append("<control><name>").append(c).append("</name></control>");
		if (installedModules.contains(RCS_MODULE) || installedModules.contains(ZWAVE_MODULE))
			for (String c : new String[] { "CLISPH", "CLISPC", "CLIMD", "CLISMD", "CLIFS" })
				s.append("<control><name>").append(c).append("</name></control>");
		return s.append("</controls><driver><name>INSTEON</name><version>2</version></driver></configuration>").toString();
	}

	private synchronized String newSid() {
		return "uuid:" + (++sidCount);
	}

	/**
	 * Reuse mode writes the events into the connection that asked; LAN mode (reportURL of the
	 * console's own /eventing) posts each event to it.
	 */
	private void subscribe(Socket s, String reportURL) throws IOException {
		String sid = newSid();
		if ("REUSE_SOCKET".equals(reportURL)) {
			write(s, 200, "", ("<SID>" + sid + "</SID>").getBytes(StandardCharsets.UTF_8));
			subscribers.add(new Subscriber(sid, s, null, false));
		} else {
			// in the list before the reply, so an event sent once the console has its SID reaches it
			subscribers.add(new Subscriber(sid, null, new URL(reportURL), false));
			reply(s, 200, "<SID>" + sid + "</SID>");
		}
		event("_0", "10", null, "");
		event("_5", "10", null, "");
		if (installedModules.contains(ZWAVE_MODULE))
			dongleEvent();
	}

	/** The UPnP SUBSCRIBE of firmware older than 2.6.5: the SID is a header. */
	private void upnpSubscribe(Socket s, String callback) throws IOException {
		String sid = newSid();
		callback = callback == null ? "" : callback.replace("<", "").replace(">", "");
		if (callback.equals("REUSE_SOCKET")) {
			write(s, 200, "SID: " + sid + "\r\n", new byte[0]);
			subscribers.add(new Subscriber(sid, s, null, true));
		} else {
			write(s, 200, "SID: " + sid + "\r\n", new byte[0]);
			s.close();
			subscribers.add(new Subscriber(sid, null, new URL(callback), true));
		}
		event("_0", "10", null, "");
	}

	private boolean unsubscribe(String sid) {
		for (Subscriber sub : subscribers)
			if (sub.sid.equals(sid)) {
				subscribers.remove(sub);
				close(sub);
				return true;
			}
		return false;
	}

	/** Sends an event to every subscriber; a subscriber that can't be reached is dropped. */
	public synchronized void event(String control, String action, String node, String eventInfo) {
		for (Subscriber sub : subscribers) {
			String xml;
			String head = "NOTIFY /eventing HTTP/1.1\r\nHost: 127.0.0.1\r\n";
			if (sub.upnp) {
				xml = "<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><" + control + ">" + action + "</" + control
						+ "></e:property>" + (node == null ? "" : "<e:property><node>" + node + "</node></e:property>")
						+ "<e:property><eventInfo>" + eventInfo + "</eventInfo></e:property></e:propertyset>";
				head += "SID: " + sub.sid + "\r\n";
			} else
				xml = "<Event seqnum=\"" + (++seqnum) + "\" sid=\"" + sub.sid + "\"><control>" + control + "</control><action>" + action
						+ "</action>" + (node == null ? "" : "<node>" + node + "</node>") + "<eventInfo>" + eventInfo + "</eventInfo></Event>";
			byte[] b = xml.getBytes(StandardCharsets.UTF_8);
			try {
				Socket s = sub.socket != null ? sub.socket : new Socket(sub.url.getHost(), sub.url.getPort());
				OutputStream out = s.getOutputStream();
				out.write((head + "Content-Length: " + b.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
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
		Runtime.getRuntime().addShutdownHook(new Thread(c::stop));
		Thread.currentThread().join();
	}
}
