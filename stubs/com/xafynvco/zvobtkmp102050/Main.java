/*
 * The activity is used only to name it in the log.
 */
package com.xafynvco.zvobtkmp102050;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the banner ad SDK, which no registry here serves: it shows no banner and only
 * logs each call with its arguments.
 */
public class Main {

	private static final String TAG = "AdMain";

	public Main(Activity activity) {
		Log.i(TAG, "Main " + activity.getLocalClassName());
	}

	public void start360BannerAd(Activity activity) {
		Log.i(TAG, "start360BannerAd " + activity.getLocalClassName());
	}
}
