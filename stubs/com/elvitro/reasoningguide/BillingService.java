/*
 * Stand-in for the in-app billing connection, whose store is not here. It starts and binds to
 * nothing, so no purchase is ever reported.
 */
package com.elvitro.reasoningguide;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
