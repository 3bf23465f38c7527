/*
 * Builds Main through the same create, start and resume path a launch takes. For each listed speed
 * it simulates a GPS fix and prints the speed and maximum fields with their units; with no
 * -Dspeeds property the split gives one empty entry, so nothing is printed.
 */
package com.calveria.myspeedmeter;

import static com.calveria.myspeedmeter.MainTest.fix;
import static com.calveria.myspeedmeter.MainTest.text;

import android.location.LocationManager;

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
		// ShadowMediaPlayer rejects data sources it has no info for; an empty info for every
		// source lets Main create its player.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		for (String speed : System.getProperty("speeds", "").split(",")) {
			if (speed.trim().isEmpty()) {
				continue;
			}
			// Float.parseFloat throws on an entry that is not a number, which ends the run at that
			// point.
			fix(LocationManager.GPS_PROVIDER, Float.parseFloat(speed.trim()));
			System.out.println(speed.trim() + " m/s: speed " + text(main, R.id.speed_text) + " " + text(main, R.id.unit_text)
					+ ", max " + text(main, R.id.max_speed) + " " + text(main, R.id.speed_unit));
		}
	}
}
