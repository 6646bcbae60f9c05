package com.telrenix.device.model.em3;

import com.telrenix.device.model.UDNode;

/**
 * What an EM3 energy monitor node is, read from its type 7.kind.channel.version (one character
 * each in UDNode.type), where kind is 1 for the monitor, 2 for a channel (channel 1 being the
 * main channel), 3 for a temperature sensor and 4 for a pulse counter.
 */
public class EM3DeviceInfo {

	/**
	 * The family must be exactly "7"; nodes of the default family are never EM3 nodes.
	 */
	static final String FAMILY = "7"; //$NON-NLS-1$

	/**
	 * This is indexed by kind; index 0 is null, so kind 0 has no entry.
	 */
	static final Entry[] KINDS = { null, new Entry("Energy Monitor"), new Entry("Energy Monitor Channel"), //$NON-NLS-1$ //$NON-NLS-2$
			new Entry("Temperature Sensor"), new Entry("Pulse Counter") }; //$NON-NLS-1$ //$NON-NLS-2$

	static final Entry MAIN_CHANNEL = new Entry("Energy Monitor Main Channel"); //$NON-NLS-1$

	public static class Entry {
		public final String name;

		Entry(String name) {
			this.name = name;
		}

		public boolean isMain() {
			// Entries compare by identity, so only the instances here match.
			return this == KINDS[1];
		}

		public boolean isMainChannel() {
			return this == MAIN_CHANNEL;
		}

		public boolean isChannel() {
			return this == KINDS[2] || this == MAIN_CHANNEL;
		}

		public boolean isTempSensor() {
			return this == KINDS[3];
		}

		public boolean isPulseCounter() {
			return this == KINDS[4];
		}
	}

	/**
	 * This is empty; calling it only makes the class load.
	 */
	public static void initialize() {
	}

	/**
	 * null for a node that is no EM3 node or of no known kind.
	 */
	public static Entry getEntry(UDNode node) {
		if (node == null || !FAMILY.equals(node.getFamilyId()) || node.type == null || node.type.length() < 2)
			return null;
		int kind = node.type.charAt(1);
		if (kind == 2 && node.type.length() > 2 && node.type.charAt(2) == 1)
			return MAIN_CHANNEL;
		// Kinds above 4 give null.
		return kind > 0 && kind < KINDS.length ? KINDS[kind] : null;
	}
}
