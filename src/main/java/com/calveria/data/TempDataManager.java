/*
 * Reads and writes the unit directly on a Context with no connection counting, so it can be used
 * at any time.
 */
package com.calveria.data;

import android.content.Context;

/**
 * Keeps the chosen measurement unit (0 km/h, 1 mph, 2 knots) across restarts; 0 until one is
 * chosen.
 */
public class TempDataManager {

	private static final String PREFS_NAME = "TempData";
	private static final String MEASURE_UNIT = "measureUnit";

	public static int getMeasureUnit(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(MEASURE_UNIT, 0);
	}

	public static void setMeasureUnit(Context context, int unit) {
		// commit writes before returning, so a new activity reads the choice at once.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(MEASURE_UNIT, unit).commit();
	}
}
