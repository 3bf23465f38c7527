/*
 * Every setter commits before it returns, so a second manager that opens the same file right
 * afterwards reads the new value, as MainTest.storedInt does.
 */
package com.calveria.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store, kept in its SharedPreferences. Reads and writes go between connectDB
 * and closeDB; pairs may nest, and the store closes when the outermost pair closes. An int never
 * set reads 0 and a flag never set reads false.
 */
public class SharedPreferenceManager {

	/**
	 * The file name is shared by every instance, so separate managers on one Context read and
	 * write the same keys; TempDataManager keeps its unit in a different file.
	 */
	private static final String PREFS_NAME = "MySpeedMeter";

	private Context context;
	private SharedPreferences preferences;
	/**
	 * Counts connectDB calls not yet matched by closeDB; preferences is non-null only while this
	 * is above zero.
	 */
	private int connections = 0;

	public SharedPreferenceManager(Context context) {
		this.context = context;
	}

	public void connectDB() {
		// The post-increment tests the old count, so only the first connection (0 to 1) fetches
		// the store and nested ones reuse it.
		if (connections++ == 0) {
			preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
	}

	public void closeDB() {
		if (--connections == 0) {
			preferences = null;
		}
	}

	public int getInt(String key) {
		// With no open connection, preferences is null and this throws NullPointerException.
		return preferences.getInt(key, 0);
	}

	public void setInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void setBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
