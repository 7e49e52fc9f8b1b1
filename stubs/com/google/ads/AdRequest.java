/*
 * Stand-in for the old Google ad SDK, which no registry here serves. There is no ad network:
 * nothing is ever shown.
 */
package com.google.ads;

/** What an ad is asked for with. */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** Why no ad came. */
	public enum ErrorCode {
		NO_FILL
	}

	/**
	 * Device ignored here; the SDK records it.
	 */
	public AdRequest addTestDevice(String device) {
		return this;
	}
}
