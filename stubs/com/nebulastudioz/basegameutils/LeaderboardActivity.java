/*
 * Sign-in here never fails and never shows a screen, so onSignInFailed is never called; the real
 * helper signs in through Google and reports failures.
 */
package com.nebulastudioz.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the sign-in base activity of the games helper library, which no registry here
 * serves. The player is signed out at first; a sign-in that the user starts signs in at once and
 * calls onSignInSucceeded. Each call is logged.
 */
public abstract class LeaderboardActivity extends Activity {

	private static final String TAG = "LeaderboardActivity";

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private boolean signedIn = false;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		Log.i(TAG, "isSignedIn " + signedIn);
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		Log.i(TAG, "beginUserInitiatedSignIn");
		signedIn = true;
		onSignInSucceeded();
	}
}
