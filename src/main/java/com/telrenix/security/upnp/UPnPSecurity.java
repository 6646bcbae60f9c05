package com.telrenix.security.upnp;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The session-key bookkeeping of UPnP device security (security level 1 and up): the device's
 * public keys, the freshness (lifetime sequence base) it gives for its control URL, and the
 * session keys this client makes, sends with SetSessionKeys and expires again.
 */
public class UPnPSecurity {

	public boolean isExpired = true;
	public String devSessionId = null;

	private String controlKey = null;
	private String lifecycleKey = null;
	private String sequenceBase = null;
	private String confidentialityKey = null;
	private String signingKey = null;

	public boolean setDevicePublicKey(String controlKey, String lifecycleKey) {
		if (controlKey == null || lifecycleKey == null)
			return false;
		this.controlKey = controlKey;
		this.lifecycleKey = lifecycleKey;
		return true;
	}

	/**
	 * The sequence base holds for the control URL the requests go to.
	 */
	public void setFreshness(String sequenceBase, String controlURL) {
		this.sequenceBase = sequenceBase;
	}

	/**
	 * Makes new random session keys: confidentiality and signing, each of 16 bytes. Level 3
	 * needs the device's public keys first.
	 */
	public boolean createSecuritySession(short level) {
		if (sequenceBase == null || (level >= 3 && controlKey == null))
			return false;
		SecureRandom random = new SecureRandom();
		byte[] key = new byte[16];
		random.nextBytes(key);
		confidentialityKey = Base64.getEncoder().encodeToString(key);
		random.nextBytes(key);
		signingKey = Base64.getEncoder().encodeToString(key);
		return true;
	}

	/**
	 * The SetSessionKeys arguments, or null without a session.
	 */
	public StringBuffer getSecuritySessionBody(short level) {
		if (confidentialityKey == null)
			return null;
		StringBuffer s = new StringBuffer("<EncipheredBulkKey>").append(confidentialityKey)
				.append("</EncipheredBulkKey><CipherText>").append(signingKey).append("</CipherText>");
		s.append("<SequenceBase>").append(sequenceBase).append("</SequenceBase>");
		if (level >= 3)
			s.append("<OwnerPublicKey>").append(lifecycleKey).append("</OwnerPublicKey>");
		return s;
	}

	/**
	 * The device accepted the keys under devKeyId, delivered as delivery says.
	 */
	public void updateSession(String delivery, String devKeyId) {
		this.devSessionId = devKeyId;
		isExpired = false;
	}

	public boolean expire() {
		isExpired = true;
		devSessionId = null;
		confidentialityKey = null;
		signingKey = null;
		return true;
	}
}
