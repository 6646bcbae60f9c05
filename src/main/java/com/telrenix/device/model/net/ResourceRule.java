package com.telrenix.device.model.net;

import java.nio.charset.StandardCharsets;

/**
 * A network resource of the Networking module: its name and how it is sent, and its content
 * (the request as sent), kept on the controller in the file /CONF/NET/&lt;id&gt;.RES.
 */
public class ResourceRule {

	public final int id;
	public String name;
	private ResourceControlInfo controlInfo;
	private byte[] content = null;

	public ResourceRule(int id, String name, ResourceControlInfo controlInfo) {
		this.id = id;
		this.name = name;
		this.controlInfo = controlInfo;
	}

	public ResourceControlInfo getControlInfo() {
		return controlInfo;
	}

	public void setControlInfo(ResourceControlInfo controlInfo) {
		this.controlInfo = controlInfo;
	}

	public void setBinaryFileContent(byte[] content) {
		this.content = content;
	}

	public void setTextFileContent(String text) {
		content = text.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * null until the content is loaded or set.
	 */
	public byte[] toFileContent() {
		return content;
	}

	public String getRuleFilePath() {
		return "/CONF/NET/" + id + ".RES";
	}

	/**
	 * protocol://host:port, as the resource table shows it.
	 */
	public String getURL() {
		return controlInfo.getProtocol() + "://" + controlInfo.getHost() + ":" + controlInfo.getPort();
	}

	@Override
	public String toString() {
		return name;
	}
}
