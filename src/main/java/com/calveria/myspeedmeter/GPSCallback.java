/*
 * Declares one callback through which an implementer receives Location updates.
 */
package com.calveria.myspeedmeter;

import android.location.Location;

public interface GPSCallback {

	abstract void onGPSUpdate(Location location);

}
