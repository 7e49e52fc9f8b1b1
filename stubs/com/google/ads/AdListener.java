/*
 * Stand-in for the old Google ad SDK, which no registry here serves. There is no ad network:
 * nothing is ever shown.
 */
package com.google.ads;

/** The callbacks that an ad reports its life through. */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
