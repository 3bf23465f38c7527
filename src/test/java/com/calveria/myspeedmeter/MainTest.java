/*
 * Drives Main under Robolectric and checks what it shows and does: the views per orientation, the
 * GPS-off dialog, speed conversion and the kept maximum, unit persistence, the overspeed alert,
 * store links, the leaderboard, ads, the saved maximum and shutdown. The static helpers feed
 * simulated fixes, read views and seed or read the settings store, and Launcher and SettingsTest
 * reuse them. Each test builds a fresh activity with start(). The expected numbers follow from 1
 * m/s = 3.6 km/h, with the shown value truncated.
 */
package com.calveria.myspeedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.calveria.data.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void tellHostAboutMedia() {
		// Runs before every test, because ShadowMediaPlayer rejects a data source it has no info
		// for, and Main creates its player during start.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The location carries only a provider and a speed. Idling the main looper makes the listener
	 * callback, and any view update it posts, finish before the caller reads the screen.
	 */
	static void fix(String provider, float metresPerSecond) {
		Location location = new Location(provider);
		location.setSpeed(metresPerSecond);
		shadowOf(locationManager()).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A Boolean goes to setBoolean and any other value is cast to Integer, so a String or Long
	 * throws ClassCastException. Each call opens and closes its own connection.
	 */
	static void store(String key, Object value) {
		SharedPreferenceManager store = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
		store.connectDB();
		if (value instanceof Boolean) {
			store.setBoolean(key, (Boolean) value);
		} else {
			store.setInt(key, (Integer) value);
		}
		store.closeDB();
	}

	/**
	 * A key that was never written reads 0 here.
	 */
	static int storedInt(String key) {
		SharedPreferenceManager store = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
		store.connectDB();
		int value = store.getInt(key);
		store.closeDB();
		return value;
	}

	private void start() {
		// setup runs create, start, resume and makes the activity visible, as a launch does.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	private int visibility(int id) {
		return main.findViewById(id).getVisibility();
	}

	private MediaPlayer player() throws Exception {
		// mp is private to Main, so it is read by reflection; renaming that field makes these
		// tests fail with NoSuchFieldException.
		Field field = Main.class.getDeclaredField("mp");
		field.setAccessible(true);
		return (MediaPlayer) field.get(main);
	}

	@Test
	public void startShowsMeterBlinkingIconAndImageRowInPortrait() {
		start();
		assertEquals(View.VISIBLE, visibility(R.id.Analog_meter));
		// Checking only "not GONE" lets the icon be either visible or invisible, the two states a
		// blink moves between.
		assertNotEquals(View.GONE, visibility(R.id.imgSatellite));
		assertEquals(View.VISIBLE, visibility(R.id.imgLayout));
		assertEquals(View.GONE, visibility(R.id.MaxLayout));
		assertEquals(View.GONE, visibility(R.id.speedLayout));
		// With no colour stored, the digits take the default green.
		assertEquals(Color.GREEN, ((TextView) main.findViewById(R.id.speed_text)).getCurrentTextColor());
	}

	@Test
	@Config(qualifiers = "land")
	public void startInLandscapeShowsMaxPanel() {
		start();
		assertEquals(View.VISIBLE, visibility(R.id.MaxLayout));
		assertEquals(View.GONE, visibility(R.id.imgLayout));
	}

	@Test
	public void gpsOffDialogOkSwitchesToNetworkAndCancelCloses() {
		// Both providers are set before start, so Main's startup check finds GPS off and shows the
		// dialog.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GPS", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After OK, the fix must come from the network provider: 10 m/s × 3.6 = 36.
		fix(LocationManager.NETWORK_PROVIDER, 10);
		assertEquals("36", text(main, R.id.speed_text));

		// The providers still report GPS off, so the second activity shows the dialog again;
		// Cancel must finish it.
		start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void fixesShowTruncatedSpeedAndKeepTheMaximum() {
		start();
		fix(LocationManager.GPS_PROVIDER, 10);
		// The first fix stops the blinking and hides the icon.
		assertEquals(View.GONE, visibility(R.id.imgSatellite));
		// 5.1 × 3.6 = 18.36, shown as 18, while the maximum keeps 36 from the earlier 10 m/s fix.
		fix(LocationManager.GPS_PROVIDER, 5.1f);
		assertEquals("18", text(main, R.id.speed_text));
		assertEquals("kmph", text(main, R.id.unit_text_digi));
		assertEquals("36", text(main, R.id.max_speed));
		assertEquals("kmph", text(main, R.id.speed_unit));
	}

	@Test
	public void unitChoiceConvertsAndSurvivesRestart() {
		start();
		fix(LocationManager.GPS_PROVIDER, 10);
		shadowOf(main).clickMenuItem(R.id.unit_knots);
		// The texts are read after a new fix: 10 m/s is 19.44 knots, shown as 19 for both the
		// speed and the maximum.
		fix(LocationManager.GPS_PROVIDER, 10);
		assertEquals("19 knot 19 knot", text(main, R.id.speed_text) + " " + text(main, R.id.unit_text)
				+ " " + text(main, R.id.max_speed) + " " + text(main, R.id.speed_unit));
		shadowOf(main).clickMenuItem(R.id.unit_miles);
		// Miles is chosen and the activity fully destroyed; the next activity must come back in
		// mph.
		controller.pause().stop().destroy();

		start();
		fix(LocationManager.GPS_PROVIDER, 10);
		// 10 m/s is 22.37 mph, shown as 22.
		assertEquals("22 mph 22 mph", text(main, R.id.speed_text) + " " + text(main, R.id.unit_text)
				+ " " + text(main, R.id.max_speed) + " " + text(main, R.id.speed_unit));
	}

	@Test
	public void meterTapSwitchesViewsOnlyAfterFirstFix() {
		start();
		// Before any fix, a tap leaves the digital panel hidden.
		main.findViewById(R.id.Analog_meter).performClick();
		assertEquals(View.GONE, visibility(R.id.speedLayout));
		fix(LocationManager.GPS_PROVIDER, 10);
		main.findViewById(R.id.Analog_meter).performClick();
		// The switch is checked only after a further fix has been shown.
		fix(LocationManager.GPS_PROVIDER, 10);
		assertEquals(View.VISIBLE, visibility(R.id.speedLayout));
		assertEquals(View.GONE, visibility(R.id.Analog_meter));
		assertEquals(View.VISIBLE, visibility(R.id.MaxLayout));
		// Tapping the digital panel goes back; in portrait the image row returns with the dial.
		main.findViewById(R.id.speedLayout).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.Analog_meter));
		assertEquals(View.GONE, visibility(R.id.speedLayout));
		assertEquals(View.VISIBLE, visibility(R.id.imgLayout));
	}

	@Test
	public void overSpeedPlaysAlertAndVibratesBelowStops() throws Exception {
		// Alert limit 50 with the mute and vibrate flags on; 20 m/s is 72, above the limit.
		store("speed", 50);
		store("mute", true);
		store("vibrate", true);
		store("volume", 40);
		start();
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		fix(LocationManager.GPS_PROVIDER, 20);
		MediaPlayer player = player();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// The stored volume 40 becomes a player volume of 0.4.
		assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0.001f);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());

		// 36 is below 50, so the sound and the vibration must both stop.
		fix(LocationManager.GPS_PROVIDER, 10);
		assertFalse(player.isPlaying());
		assertFalse(shadowOf(vibrator).isVibrating());

		// Once paused, a fix over the limit must neither play nor vibrate.
		controller.pause();
		fix(LocationManager.GPS_PROVIDER, 20);
		assertFalse(player().isPlaying());
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void overSpeedWithSoundAndVibrateOffStaysQuiet() throws Exception {
		// mute and vibrate are not stored, so they read false and the alert stays silent even
		// above the limit.
		store("speed", 50);
		start();
		fix(LocationManager.GPS_PROVIDER, 20);
		assertFalse(player().isPlaying());
		assertFalse(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void storeLinksOpenMarket() {
		start();
		shadowOf(main).clickMenuItem(R.id.menu_comment);
		// The comment item opens the free app's store page; the pro item and the donate image both
		// open the pro page.
		assertEquals("market://details?id=com.calveria.myspeedmeter", shadowOf(main).getNextStartedActivity().getDataString());
		shadowOf(main).clickMenuItem(R.id.menu_pro);
		assertEquals("market://details?id=com.calveria.myspeedmeter_pro", shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.imgDonate).performClick();
		assertEquals("market://details?id=com.calveria.myspeedmeter_pro", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void submitSignsInThenSendsTheMaximum() {
		start();
		// The first tap, made while signed out, starts a sign-in, which LeaderboardActivity in
		// stubs grants at once.
		main.findViewById(R.id.imgScore).performClick();
		assertTrue(main.isSignedIn());
		fix(LocationManager.GPS_PROVIDER, 10);
		main.findViewById(R.id.imgScore).performClick();
		// The next tap submits the maximum, 36 from the 10 m/s fix, which the Games class in stubs
		// records as the first log line under its tag.
		assertEquals("submitScore YOUR_LEADERBOARD_ID 36", ShadowLog.getLogsForTag("Games").get(0).msg);
		shadowOf(main).clickMenuItem(R.id.menu_leaderboard);
		Intent leaderboard = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("YOUR_LEADERBOARD_ID", leaderboard.getStringExtra("leaderboardId"));
	}

	@Test
	public void startRunsAdSessionAndPlaysOneVungleAd() throws Exception {
		start();
		// Both ad calls must be logged, in this order, during start.
		assertEquals("startSession YOUR_APPTRACKER_API_KEY", ShadowLog.getLogsForTag("AppTracker").get(0).msg);
		assertEquals("loadModuleToCache inapp", ShadowLog.getLogsForTag("AppTracker").get(1).msg);
		// Polls for up to 5 s (50 × 100 ms) instead of checking once, and stops as soon as the
		// flag is set.
		for (int i = 0; i < 50 && !main.vungleAdPlayed; i++) {
			Thread.sleep(100);
		}
		assertTrue(main.vungleAdPlayed);
	}

	@Test
	public void pauseStoresMaximumInKmph() {
		start();
		shadowOf(main).clickMenuItem(R.id.unit_miles);
		// 25 m/s is 90 km/h and the lower 10 m/s fix leaves the maximum at 90; pause must save it
		// in km/h although miles is the shown unit.
		fix(LocationManager.GPS_PROVIDER, 25);
		fix(LocationManager.GPS_PROVIDER, 10);
		controller.pause();
		assertEquals(90, storedInt("maxspeed"));
	}

	@Test
	public void publicCallsGiveDeviceIdAndShowText() {
		start();
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// getIMEI is static, yet it must return the id that the telephony service of the running
		// app reports.
		assertEquals("356938035643809", Main.getIMEI());
		main.showSubmitDialog("Speed submitted");
		assertEquals("Speed submitted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void destroyStopsFixesTimersAndBlinking() throws Exception {
		// A snapshot taken before start, so that only threads created while Main ran are checked.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		start();
		controller.pause().stop().destroy();
		fix(LocationManager.GPS_PROVIDER, 10);
		// Nothing was shown before destroy, so an empty speed text means the later fix reached no
		// listener.
		assertEquals("", text(main, R.id.speed_text));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its threads "Timer-" followed by a number; threads whose class
			// is nested in Main are checked as well. Each gets 2 s to end.
			if (!before.contains(thread) && (thread.getName().startsWith("Timer-") || thread.getClass().getEnclosingClass() == Main.class)) {
				thread.join(2000);
				assertFalse(thread.getName(), thread.isAlive());
			}
		}
	}
}
