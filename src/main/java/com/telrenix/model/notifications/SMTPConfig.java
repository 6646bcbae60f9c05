package com.telrenix.model.notifications;

import java.util.Map;

import com.telrenix.common.UDUtil;

/**
 * The mail server settings the controller sends notifications with (GetSMTPConfig), sent back
 * whole by toDIML: &lt;SMTPConfig&gt;&lt;SMTPServer&gt;..&lt;/SMTPServer&gt;&lt;SMTPPort&gt;..&lt;/SMTPPort&gt;
 * &lt;UserID&gt;..&lt;/UserID&gt;&lt;Password&gt;..&lt;/Password&gt;&lt;From&gt;..&lt;/From&gt;&lt;Timeout&gt;..&lt;/Timeout&gt;
 * &lt;UseTLS&gt;..&lt;/UseTLS&gt;&lt;/SMTPConfig&gt;.
 */
public class SMTPConfig {

	public final Map<String, String> values;

	public SMTPConfig(String body) {
		values = UDUtil.childValues(body);
	}

	public StringBuffer toDIML() {
		return UDUtil.toElements(values);
	}
}
