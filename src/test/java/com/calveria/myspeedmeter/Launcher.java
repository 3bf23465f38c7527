package com.calveria.myspeedmeter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does, hands it each speed of -Dspeeds (m/s, comma separated) as a GPS
 * fix and prints what the screen shows: mvn test -Dtest=Launcher -Dspeeds=10,25
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		for (String speed : System.getProperty("speeds", "").split(",")) {
			if (speed.trim().isEmpty()) {
				continue;
			}
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setSpeed(Float.parseFloat(speed.trim()));
			shadowOf(locationManager).simulateLocation(location);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(speed.trim() + " m/s: speed " + text(main, R.id.speed_text) + " " + text(main, R.id.unit_text)
					+ ", max " + text(main, R.id.max_speed) + " " + text(main, R.id.speed_unit));
		}
	}

	private static CharSequence text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText();
	}
}
