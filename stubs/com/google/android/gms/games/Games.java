/*
 * submitScore ignores the client and uploads nothing, whereas Play Games sends the score for a
 * connected client.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games services, which no registry here serves: scores go nowhere but
 * the log, and the leaderboard intent only names the leaderboard.
 */
public class Games {

	private static final String TAG = "Games";

	public static class Leaderboards {

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			Log.i(TAG, "getLeaderboardIntent " + leaderboardId);
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}
}
