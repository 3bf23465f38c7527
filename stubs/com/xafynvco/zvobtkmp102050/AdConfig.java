/*
 * The real SDK applies these settings; here they are only logged.
 */
package com.xafynvco.zvobtkmp102050;

import android.util.Log;

/**
 * Stand-in for the banner ad SDK's settings, which no registry here serves: it only logs each
 * call with its arguments.
 */
public class AdConfig {

	private static final String TAG = "AdConfig";

	public enum EulaLanguage {
		ENGLISH
	}

	public static void setAppId(int appId) {
		Log.i(TAG, "setAppId " + appId);
	}

	public static void setApiKey(String apiKey) {
		Log.i(TAG, "setApiKey " + apiKey);
	}

	public static void setCachingEnabled(boolean enabled) {
		Log.i(TAG, "setCachingEnabled " + enabled);
	}

	public static void setEulaLanguage(EulaLanguage language) {
		Log.i(TAG, "setEulaLanguage " + language);
	}
}
