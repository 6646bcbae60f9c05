/*
 * Keeps the lines of an HTTP request head in a list model shown in a scrolling list, and turns
 * them into the text that is sent. addMethod keeps the request line at index 0. put and find skip
 * the request line and match names without regard to case, so Host or Content-Length is updated in
 * place instead of added twice. toString walks the model in order, ends each line in CRLF and adds
 * the blank line that closes the head.
 */
package com.telrenix.ui.modules.net.resource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.telrenix.common.ui.GUISystem;

/**
 * The head of an HTTP resource request, line by line: the request line first, then the
 * headers.
 */
public class HttpHeadersList extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private final DefaultListModel<HttpHeader> headers = new DefaultListModel<HttpHeader>();

	public HttpHeadersList() {
		JList<HttpHeader> list = new JList<HttpHeader>(headers);
		list.setFont(GUISystem.UD_FONT_FIXED);
		setViewportView(list);
	}

	private HttpHeader find(String name) {
		for (int i = 0; i < headers.size(); i++)
			if (!headers.get(i).isMethod() && headers.get(i).getName().equalsIgnoreCase(name))
				return headers.get(i);
		return null;
	}

	private void put(String name, String value) {
		HttpHeader h = find(name);
		if (h == null)
			headers.addElement(new HttpHeader(name + ": " + value));
		else
			h.setValue(value);
	}

	public void addHost(String host, int port) {
		put("Host", host + ":" + port);
	}

	/**
	 * Sets the request line.
	 */
	public void addMethod(String method, String path) {
		// Every earlier request line is dropped; i-- keeps the loop on the element that slid into
		// the removed slot.
		for (int i = 0; i < headers.size(); i++)
			if (headers.get(i).isMethod())
				headers.remove(i--);
		headers.add(0, new HttpHeader(method + " " + path + " HTTP/1.1"));
	}

	public HttpHeader getContentLength() {
		return find("Content-Length");
	}

	public void addContentLength(int length) {
		put("Content-Length", Integer.toString(length));
	}

	public void removeAllHeaders() {
		headers.clear();
	}

	public void addHeader(HttpHeader header) {
		headers.addElement(header);
	}

	/**
	 * The request head as sent, ending in an empty line. Content-Length goes only into a POST
	 * or PUT; encodeURL URL-encodes the path, '/' and '?' kept.
	 */
	public String toString(boolean isPost, boolean encodeURL) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < headers.size(); i++) {
			HttpHeader h = headers.get(i);
			// This is an identity check against the first Content-Length line, so only that line
			// is left out when isPost is false.
			if (!isPost && h == getContentLength())
				continue;
			// The request line is rebuilt so that only its path is encoded; the version is always
			// written as HTTP/1.1.
			if (h.isMethod() && encodeURL)
				s.append(h.getName()).append(' ').append(encode(h.getPath())).append(" HTTP/1.1");
			else
				s.append(h);
			s.append("\r\n");
		}
		return s.append("\r\n").toString();
	}

	private static String encode(String path) {
		try {
			// URLEncoder writes a space as '+' and a literal '+' as %2B, so '+' becomes %20 last:
			// "/a b?x=1&y" gives "/a%20b?x=1&y".
			return URLEncoder.encode(path, "UTF-8").replace("%2F", "/").replace("%3F", "?").replace("%3D", "=")
					.replace("%26", "&").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return path;
		}
	}
}
