package com.telrenix.ui.modules.net.resource;

/**
 * One line of an HTTP request head: the request line ("GET /path HTTP/1.1") or a header
 * ("Host: example:80").
 */
public class HttpHeader {

	/**
	 * A line counts as the request line only when it starts with one of these methods followed by
	 * a space, so "GETX /a" and "Host: x" are headers.
	 */
	public static final String[] NET_HTTP_METHODS = { "GET", "POST", "PUT", "DELETE", "HEAD" };

	private String name;
	private String value;
	private boolean isMethod = false;

	public HttpHeader(String line) {
		for (String m : NET_HTTP_METHODS)
			if (line.startsWith(m + " "))
				isMethod = true;
		if (isMethod) {
			name = line.substring(0, line.indexOf(' '));
			// "GET /a b HTTP/1.1" gives name "GET" and value "/a b". Only a trailing HTTP/1.0 or
			// HTTP/1.1 is cut off.
			value = line.substring(line.indexOf(' ') + 1).replaceFirst(" HTTP/1\\.[01]$", "");
		} else {
			int colon = line.indexOf(':');
			// A header line without a colon is all name, with an empty value.
			name = colon < 0 ? line.trim() : line.substring(0, colon).trim();
			value = colon < 0 ? "" : line.substring(colon + 1).trim();
		}
	}

	public String getName() {
		return name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isMethod() {
		return isMethod;
	}

	/**
	 * The path of the request line.
	 */
	public String getPath() {
		return value;
	}

	@Override
	public String toString() {
		// Always written as HTTP/1.1, even when parsed from an HTTP/1.0 line.
		return isMethod ? name + " " + value + " HTTP/1.1" : name + ": " + value;
	}
}
