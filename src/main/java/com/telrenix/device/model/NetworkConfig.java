package com.telrenix.device.model;

import java.util.Map;

import com.telrenix.common.UDUtil;

/**
 * The controller's network settings (GetNetworkConfig, and /CONF/NETWORK.CFG in a backup):
 * <pre>
 * &lt;NetworkConfig&gt;&lt;DHCP&gt;true&lt;/DHCP&gt;&lt;IP&gt;..&lt;/IP&gt;&lt;Mask&gt;..&lt;/Mask&gt;&lt;Gateway&gt;..&lt;/Gateway&gt;
 *   &lt;DNS&gt;..&lt;/DNS&gt;&lt;HTTPPort&gt;80&lt;/HTTPPort&gt;&lt;HTTPSPort&gt;443&lt;/HTTPSPort&gt;&lt;/NetworkConfig&gt;
 * </pre>
 * Two configurations are equal when they hold the same settings and TLS support.
 */
public class NetworkConfig {

	/**
	 * final holds only the reference: changing the map changes equality and the hash.
	 */
	public final Map<String, String> values;
	public final boolean isTLSSupported;

	public NetworkConfig(String body, boolean isTLSSupported) {
		values = UDUtil.childValues(body);
		this.isTLSSupported = isTLSSupported;
	}

	@Override
	public boolean equals(Object o) {
		// Map equality ignores order, so the same settings in another order are equal.
		return o instanceof NetworkConfig && ((NetworkConfig) o).values.equals(values)
				&& ((NetworkConfig) o).isTLSSupported == isTLSSupported;
	}

	@Override
	public int hashCode() {
		// TLS support is left out, so equal configurations still hash alike.
		return values.hashCode();
	}
}
