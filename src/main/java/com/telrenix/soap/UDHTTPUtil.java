package com.telrenix.soap;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.telrenix.common.Constants;

/**
 * HTTP helpers shared by the requests, the event reader and the updater.
 */
public class UDHTTPUtil {

	static final Charset UTF8 = StandardCharsets.UTF_8;

	/**
	 * Explicit default ports, lower-case scheme and host, and no trailing "/", so that two
	 * notations of one location compare equal. Throws on a malformed URL.
	 */
	public static String normalizeURL(String url) throws Exception {
		URL u = new URL(url);
		boolean secure = u.getProtocol().equalsIgnoreCase("https");
		String file = u.getFile();
		if (file.endsWith("/"))
			file = file.substring(0, file.length() - 1);
		return new URL(u.getProtocol().toLowerCase(), u.getHost().toLowerCase(), getPort(secure, u.getPort()), file).toExternalForm();
	}

	/**
	 * port, or the scheme's default when port is -1.
	 */
	public static int getPort(boolean secure, int port) {
		if (port != -1)
			return port;
		return secure ? 443 : 80;
	}

	/**
	 * The value of a Basic Authorization header.
	 */
	public static String getAuthenticationHeader(String user, String password) {
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(UTF8));
	}

	/**
	 * Reads a header block, a status line or a request line followed by header lines. A reply
	 * gets the status of its status line, a request (an event) counts as 200. Content-Length and
	 * SID are kept.
	 */
	public static UDHTTPResponse parseHTTPHeader(String header) {
		String[] lines = header.split("\r\n");
		UDHTTPResponse resp = new UDHTTPResponse(200, null);
		String[] start = lines[0].split(" ");
		if (start[0].startsWith("HTTP/") && start.length > 1)
			resp.setStatus(Integer.parseInt(start[1].trim()));
		for (int i = 1; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			if (colon <= 0)
				continue;
			String name = lines[i].substring(0, colon).trim();
			String value = lines[i].substring(colon + 1).trim();
			if (name.equalsIgnoreCase("Content-Length"))
				resp.setContentLen(Integer.parseInt(value));
			else if (name.equalsIgnoreCase("SID"))
				resp.sid = value;
		}
		return resp;
	}

	/**
	 * Opens a resource outside the controller, such as the update server, with the user's
	 * credentials. It goes through the JVM's proxy settings. Null when it can't be had.
	 */
	public static InputStream getRemoteStream(String url, String user, String password) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(Constants.URL_CONNECT_TIME_OUT);
			if (user != null)
				con.setRequestProperty("Authorization", getAuthenticationHeader(user, password));
			if (con.getResponseCode() != 200)
				return null;
			return con.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * URL-encodes s (UTF-8); a space becomes '+' with plusForSpace, "%20" without.
	 */
	public static String escape(String s, boolean plusForSpace) {
		String e = URLEncoder.encode(s, UTF8);
		return plusForSpace ? e : e.replace("+", "%20");
	}

	/**
	 * Writes the characters a C string can't hold as they are as escapes: \\, \", \n, \r, \t,
	 * and \xHH for the other control characters.
	 */
	public static String cEscape(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '\\': b.append("\\\\"); break;
			case '"': b.append("\\\""); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (c < 0x20)
					b.append(String.format("\\x%02x", (int) c));
				else
					b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * The reverse of cEscape; an unknown escape keeps its character.
	 */
	public static String unCEscape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\\' || i == s.length() - 1) {
				b.append(c);
				continue;
			}
			char n = s.charAt(++i);
			if (n == 'n')
				b.append('\n');
			else if (n == 'r')
				b.append('\r');
			else if (n == 't')
				b.append('\t');
			else if (n == 'x' && i + 2 < s.length()) {
				b.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else
				b.append(n);
		}
		return b.toString();
	}
}
