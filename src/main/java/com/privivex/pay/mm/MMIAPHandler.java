/*
 * Handler whose messages run on the given activity's main (UI) thread.
 */
package com.privivex.pay.mm;

import android.app.Activity;
import android.os.Handler;

/**
 * MM计费界面线程的Handler
 */
public class MMIAPHandler extends Handler {

	public MMIAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}
}
