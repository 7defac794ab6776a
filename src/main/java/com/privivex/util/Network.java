/*
 * Reads connectivity through the activity PayUtil holds, so PayUtil.init must come first; no
 * active network, or one not connected, gives false.
 */
package com.privivex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {
	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) PayUtil.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
