/*
 * Stand-in for the old Google ad SDK, which no registry here serves. There is no ad network:
 * the banner stays empty.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner that a layout holds. */
public class AdView extends View implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing; the SDK requests a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
