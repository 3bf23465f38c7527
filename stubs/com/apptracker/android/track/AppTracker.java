/*
 * The real SDK contacts its servers; nothing here leaves the device.
 */
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppTracker ad SDK, which no registry here serves: it shows no ads and only
 * logs each call with its arguments.
 */
public class AppTracker {

	private static final String TAG = "AppTracker";

	public static void startSession(Context context, String apiKey) {
		Log.i(TAG, "startSession " + apiKey);
	}

	public static void loadModuleToCache(Context context, String location) {
		Log.i(TAG, "loadModuleToCache " + location);
	}

	public static void loadModule(Context context, String location) {
		Log.i(TAG, "loadModule " + location);
	}
}
