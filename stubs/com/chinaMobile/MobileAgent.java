package com.chinaMobile;

import android.content.Context;

/**
 * Analytics stand-in for China Mobile's MobileAgent: it reports nothing.
 */
public class MobileAgent {
	public static void init(Context context, String appId, String channel) {
	}
}
