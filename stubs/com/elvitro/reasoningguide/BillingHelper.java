/*
 * Stand-in for the in-app billing helper, whose store is not here. It answers unpaid: it never
 * sets a purchase or sends a message itself; only a test's own call may set latestPurchase and
 * message the kept handler.
 */
package com.elvitro.reasoningguide;

import android.os.Handler;

public class BillingHelper {
	/** A purchase as the store reports it. */
	public static class Purchase {
		public static final String PURCHASED = "PURCHASED";
		public final String purchaseState;
		public final String productId;

		public Purchase(String purchaseState, String productId) {
			this.purchaseState = purchaseState;
			this.productId = productId;
		}

		public boolean isPurchased() {
			return PURCHASED.equals(purchaseState);
		}
	}

	/** The latest purchase; none while the store answers unpaid. */
	public static Purchase latestPurchase;
	/** Told when a purchase completes. */
	static Handler completedHandler;

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}
}
