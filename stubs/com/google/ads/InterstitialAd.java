/*
 * Stand-in for the old Google ad SDK, which no registry here serves. There is no ad network:
 * an interstitial never becomes ready, and asking for one tells the listener that none came.
 */
package com.google.ads;

import android.app.Activity;

/** A full-screen ad. */
public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always reports NO_FILL at once; the SDK requests an ad first.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
