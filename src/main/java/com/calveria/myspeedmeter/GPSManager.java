/*
 * One LocationListener forwards each fix to whichever callback is set at that moment, so the
 * callback can change without re-registering. startListening registers it for the current provider
 * with no minimum time or distance. setNetworkProviderOn swaps the provider and re-registers only
 * while listening is true.
 */
package com.calveria.myspeedmeter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Wraps the system LocationManager and hands each fix to the GPSCallback that is set, from the
 * GPS provider, or from the network provider once setNetworkProviderOn is called.
 */
public class GPSManager {

	private LocationManager locationManager;
	private GPSCallback gpsCallback;
	private String provider = LocationManager.GPS_PROVIDER;
	/**
	 * True between startListening and stopListening; this tells a provider switch whether it must
	 * move the registration.
	 */
	private boolean listening = false;

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// A fix that arrives before setGPSCallback is dropped.
			if (gpsCallback != null) {
				gpsCallback.onGPSUpdate(location);
			}
		}
	};

	public GPSManager(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setGPSCallback(GPSCallback gpsCallback) {
		this.gpsCallback = gpsCallback;
	}

	public void startListening(Context context) {
		// A minimum time and distance of 0 ask for every fix the provider produces.
		locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
		listening = true;
	}

	public void stopListening() {
		locationManager.removeUpdates(locationListener);
		listening = false;
	}

	public boolean getGpsStatus() {
		// This always asks about GPS, even after the switch to the network provider.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public void setNetworkProviderOn() {
		provider = LocationManager.NETWORK_PROVIDER;
		if (listening) {
			// Removing first keeps the one listener registered with a single provider, so fixes
			// never come from both.
			locationManager.removeUpdates(locationListener);
			locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
		}
	}
}
