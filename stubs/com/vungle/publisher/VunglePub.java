/*
 * Unlike the real SDK, an ad counts as playable right after init with nothing fetched, and playAd
 * fires both callbacks at once on the calling thread.
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Vungle ad SDK, which no registry here serves: it shows no video. After init an
 * ad is playable, and playAd tells the listeners that an ad started and ended. Each call is logged
 * with its arguments.
 */
public class VunglePub {

	private static final String TAG = "VunglePub";
	private static final VunglePub INSTANCE = new VunglePub();

	private boolean initialized = false;
	private EventListener[] listeners = new EventListener[0];

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
		Log.i(TAG, "init " + appId);
		initialized = true;
	}

	public void setEventListeners(EventListener... listeners) {
		Log.i(TAG, "setEventListeners " + listeners.length);
		this.listeners = listeners;
	}

	public boolean isAdPlayable() {
		Log.i(TAG, "isAdPlayable " + initialized);
		return initialized;
	}

	public void playAd() {
		Log.i(TAG, "playAd");
		for (EventListener listener : listeners) {
			listener.onAdStart();
			listener.onAdEnd(false);
		}
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}
}
