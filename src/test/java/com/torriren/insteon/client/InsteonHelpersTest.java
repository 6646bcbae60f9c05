package com.torriren.insteon.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The Insteon address and type helpers, on the cases their comments name.
 */
public class InsteonHelpersTest {

	@Test
	public void addressesOfOneDeviceMatchWhateverTheirPadding() {
		assertEquals("1A.02.B3", InsteonOps.getInsteonAddress("1A 2 B3 1", false));
		assertEquals("1A.02.B3", InsteonOps.getInsteonAddress("1A 02 B3 4", false));
		assertTrue(InsteonOps.isSameDevice("1A 2 B3 1", "1A 02 B3 4"));
		assertFalse(InsteonOps.isSameDevice("1A 2 B3 1", "1A 03 B3 1"));
	}

	@Test
	public void typeStringsAreHexCategoryDotSubcategory() {
		assertEquals("10.1A", DeviceTypes.getUDML((char) 16, (char) 26));
		assertTrue(InsteonNLS.getDeviceDescription("\u0001\u0020\u0041").startsWith("(2477D)"));
	}
}
