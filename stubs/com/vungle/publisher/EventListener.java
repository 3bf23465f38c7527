/*
 * The VunglePub here calls only onAdStart and onAdEnd; the other callbacks never fire.
 */
package com.vungle.publisher;

/**
 * Stand-in for the Vungle ad SDK's listener interface: the callbacks that VunglePub's stand-in
 * makes around an ad.
 */
public interface EventListener {

	void onAdUnavailable(String reason);

	void onAdEnd(boolean wasCallToActionClicked);

	void onAdStart();

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdPlayableChanged(boolean isAdPlayable);
}
