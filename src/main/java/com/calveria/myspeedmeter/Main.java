/*
 * Shows the phone's GPS speed on an analog meter and a digital readout, tracks the top speed, and
 * sounds an alert or vibrates above a stored threshold. GPSManager calls back into onGPSUpdate
 * with each Location. That method converts the speed to the chosen unit, updates the views and the
 * max, and then drives playSound and vibratorFunc. The lifecycle sets the order: onResume builds
 * the media player, reloads the threshold and starts listening. onPause releases the player and
 * stores maxSpeed, and onDestroy stops GPS and the ad timers that loadAds scheduled.
 */
package com.calveria.myspeedmeter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apptracker.android.track.AppTracker;
import com.google.android.gms.games.Games;
import com.nebulastudioz.basegameutils.LeaderboardActivity;
import com.calveria.data.SharedPreferenceManager;
import com.calveria.data.TempDataManager;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.xafynvco.zvobtkmp102050.AdConfig;
import com.xafynvco.zvobtkmp102050.AdConfig.EulaLanguage;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Main extends LeaderboardActivity implements GPSCallback {

	private static final String APP_API_KEY = "YOUR_APPTRACKER_API_KEY";

	private static final String LOCATION_CODE = "inapp";


	public static final int INDEX_KM = 0;
	public static final int INDEX_MILES = 1;
	/**
	 * Per-meter factors, indexed by measurement_index: 0 gives kilometres, 1 statute miles and 2
	 * nautical miles. Each is multiplied by HOUR_MULTIPLIER so that a speed in meters per second
	 * becomes a speed per hour; index 2 is the one the menu and labels treat as knots.
	 */
	public static final double[] UNIT_MULTIPLIERS = {
		0.001,
		0.000621371192,
		0.000539956803
	};

	/**
	 * Seconds per hour (3600), used to turn meters per second into meters per hour before a unit
	 * factor is applied.
	 */
	public static final int HOUR_MULTIPLIER = 60 * 60;
	private LinearLayout MaxLayout;

	private GPSManager gpsManager = null;
	private double speed = 0.0;
	/**
	 * Highest speed seen so far, always kept in whole km/h whatever unit is on screen. It is
	 * converted only for display, and it is also the value submitted to the leaderboard.
	 */
	private int maxSpeed = 0;
	/**
	 * Current unit index into UNIT_MULTIPLIERS. It is loaded from TempDataManager at creation and
	 * changed from the options menu.
	 */
	private int measurement_index = 0;
	private TextView speedText, unit_text, speed_unit, unit_text_digi,maxLabel;
	private TextView maxSpeedText, Decimal_text;
	private LinearLayout imgLayout, speedLayout;
	private AnalogMeter speedoMeter;
	/**
	 * Becomes true on the first GPS update. It ends the icon-blink thread and enables the
	 * tap-to-switch between the analog and digital views.
	 */
	private boolean isGetLocation = false;
	private ImageView gps_icon;
	/**
	 * True while the digital speedLayout is shown in place of the analog meter. onGPSUpdate reads
	 * it to decide which side panels to show.
	 */
	private boolean click = false;
	private MediaPlayer mp;
	private boolean isPaused = false;
	private SharedPreferenceManager prefManager;
	/**
	 * Speed threshold, in the currently selected unit, above which the alert sound and vibration
	 * fire. It is reloaded from preferences on every onResume.
	 */
	private int soundSpeed = 50;
	/**
	 * Static so that the static getIMEI can reach a system service. It is set in onCreate, so
	 * getIMEI depends on onCreate having run first.
	 */
	private static Context context;
	private Vibrator vibrator;
	private ImageView imgDonate,imgSubmitSpeed;
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * Set by the Vungle listener when an ad starts or ends. Nothing in this class sets it back to
	 * false, so the periodic Vungle task stops requesting ads after the first one.
	 */
	boolean vungleAdPlayed = false;

	private com.xafynvco.zvobtkmp102050.Main main;
	Timer timerAP , timerV, timerLB;
	TimerTask timerTaskAP,timerTaskV,timerTaskLB;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		setContentView(R.layout.main);
		// Also stores the application context in the static field, so getIMEI does not keep a
		// reference to this activity.
		context = getApplicationContext();
		gpsManager = new GPSManager(this);
		speedoMeter = (AnalogMeter) findViewById(R.id.Analog_meter);
		gps_icon = (ImageView) findViewById(R.id.imgSatellite);
		prefManager = new SharedPreferenceManager(this);


		vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));

		maxSpeedText = (TextView) findViewById(R.id.max_speed);
		speed_unit = (TextView) findViewById(R.id.speed_unit);
		unit_text = (TextView) findViewById(R.id.unit_text);
		unit_text_digi = (TextView) findViewById(R.id.unit_text_digi);
		Decimal_text = (TextView) findViewById(R.id.decimal);
		speedText = (TextView) findViewById(R.id.speed_text);
		maxLabel = (TextView) findViewById(R.id.maxLabel);

		measurement_index = TempDataManager.getMeasureUnit(this);
		Typeface tf = Typeface.createFromAsset(getAssets(), "digifaw.ttf");
		unit_text_digi.setTypeface(tf);
		speedText.setTypeface(tf);
		maxSpeedText.setTypeface(tf);
		speed_unit.setTypeface(tf);

		imgLayout =(LinearLayout) findViewById(R.id.imgLayout);
		MaxLayout =(LinearLayout)findViewById(R.id.MaxLayout);
		speedLayout=(LinearLayout)findViewById(R.id.speedLayout);
		imgDonate = (ImageView) findViewById(R.id.imgDonate);
		imgSubmitSpeed = (ImageView) findViewById(R.id.imgScore);
		// Starts the needle at zero until the first fix arrives.
		speedoMeter.setSpeed(0);


		// Landscape shows the max-speed panel in place of the image row; portrait does the
		// reverse. The same rule is repeated in the speedLayout handler and in onGPSUpdate.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			MaxLayout.setVisibility(View.VISIBLE);
			imgLayout.setVisibility(View.GONE);
		} else {
			MaxLayout.setVisibility(View.GONE);
			imgLayout.setVisibility(View.VISIBLE);
		}



		imgDonate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.calveria.myspeedmeter_pro"));
				startActivity(intent);

			}
		});

		imgSubmitSpeed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Submits maxSpeed in km/h, whatever unit is displayed. If there is no signed-in
				// games session, it starts sign-in, and the player must tap again to submit.
				if(isSignedIn())
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.speed_leaderboard), maxSpeed);
				else
					beginUserInitiatedSignIn();

			}
		});

		

		/*********************   Click Events************************************************
		 */    
		speedoMeter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Taps do nothing before the first fix. After it, this handler swaps the analog
				// meter for the digital readout and records the choice in click.
				if(isGetLocation){

					speedoMeter.setVisibility(View.GONE);
					imgLayout.setVisibility(View.GONE);
					MaxLayout.setVisibility(View.VISIBLE);
					speedLayout.setVisibility(View.VISIBLE);
					click = true;
				}


			}
		});


		speedLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Reverses the analog-to-digital swap, restores the orientation-dependent panels
				// and clears click.
				if(isGetLocation){

					speedoMeter.setVisibility(View.VISIBLE);
					imgLayout.setVisibility(View.VISIBLE);
					if (Main.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						MaxLayout.setVisibility(View.VISIBLE);
						imgLayout.setVisibility(View.GONE);
					} else {
						MaxLayout.setVisibility(View.GONE);
						imgLayout.setVisibility(View.VISIBLE);
					}
					speedLayout.setVisibility(View.GONE);
					click = false;
				}



			}
		});


		/*********************************** Thread function ************************************
		 * This thread is for gps icon blinking*/

		{
			// Blinks the satellite icon on and off every 500 ms until the first fix sets
			// isGetLocation or the activity is destroyed. The view calls go through runOnUiThread
			// because this loop runs off the UI thread.
			Thread myThread = new Thread() {
				public void run() {
					while (isGetLocation == false && !isDestroyed()){

						blinkEffect_visible();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						blinkEffect_invisible();
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}

				}
			};
			myThread.start();
		}

	

		// A null bundle means a fresh launch rather than a recreation such as a rotation, so only
		// fresh launches start a tracking session. The module cache is still loaded on every
		// creation.
		if (savedInstanceState == null ) {
			AppTracker.startSession(getApplicationContext(), APP_API_KEY );
		}
		AppTracker.loadModuleToCache(getApplicationContext(), LOCATION_CODE);

		loadAds();

	}

	/************** back button pressed****************/
	public void onBackPressed() {

		super.onBackPressed();

	}

	/**************** blink satellite icon*********************/
	public void blinkEffect_visible() {

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				gps_icon.setVisibility(View.VISIBLE);
			}});


	}


	public void blinkEffect_invisible() {

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				gps_icon.setVisibility(View.INVISIBLE);
			}});		

	}

	/***************** on application exit******************/
	@Override
	protected void onDestroy() {

		// Detaching the callback and clearing the reference stops any further onGPSUpdate calls
		// into a destroyed activity.
		if (gpsManager != null) {
			gpsManager.stopListening();
			gpsManager.setGPSCallback(null);
			gpsManager = null;
		}

		super.onDestroy();
		// Stops the ad timers and their threads set up in loadAds.
		timerTaskV.cancel();
		timerV.cancel();
		timerAP.cancel();
		timerLB.cancel();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player is released on every pause and rebuilt in onResume, so no alert keeps
		// sounding in the background.
		if(mp!=null){
			if(mp.isPlaying()){
				mp.stop();
			}
			mp.release();
			mp=null;
		}
		isPaused = true;
		prefManager.connectDB();
		// Stores the running maximum in km/h under "maxspeed".
		prefManager.setInt("maxspeed", maxSpeed);
		prefManager.closeDB();
		vunglePub.onPause();

	}

	@Override
	public void onResume(){
		super.onResume();
		isPaused = false;
		setTheme();
		if (mp != null) {
			// A fix during the pause may have created a player.
			mp.release();
		}
		// Releasing first avoids leaking a player that onGPSUpdate may have created while paused.
		// The new one loops, so the alert keeps sounding until playSound pauses it.
		mp = MediaPlayer.create(this, R.raw.alert);
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.setLooping(true);


		if (gpsManager == null) {
			gpsManager = new GPSManager(this);
		}

		// When GPS is off, the dialog offers to enable the network provider or closes the activity
		// on Cancel. startListening below runs either way, without waiting for the answer.
		if (!gpsManager.getGpsStatus()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("GPS not enabled..Enable it now?");

			builder.setTitle("GPS");

			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					gpsManager.setNetworkProviderOn();
				}
			});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					finish();


				}
			});
			AlertDialog dialog = builder.create(); 
			dialog.show();
		}
		gpsManager.startListening(getApplicationContext());
		gpsManager.setGPSCallback(this);
		prefManager.connectDB();
		soundSpeed = prefManager.getInt("speed");
		prefManager.closeDB();

		vunglePub.onResume();
	}

	private void setTheme() {
		prefManager.connectDB();
		int r = prefManager.getInt("r");
		int g = prefManager.getInt("g");
		int b = prefManager.getInt("b");
		// An all-black stored colour, such as when no colour has been saved, falls back to green
		// (0, 255, 0) for the needle and all the texts.
		if(r==0 && g == 0 && b==0){
			r=0;
			g=255;
			b=0;
		}
		prefManager.closeDB();
		speedoMeter.setHandColor(r, g, b);
		maxSpeedText.setTextColor(Color.rgb(r, g, b));
		speed_unit.setTextColor(Color.rgb(r, g, b));
		unit_text.setTextColor(Color.rgb(r, g, b));
		unit_text_digi.setTextColor(Color.rgb(r, g, b));
		Decimal_text.setTextColor(Color.rgb(r, g, b));
		speedText.setTextColor(Color.rgb(r, g, b));
		maxLabel.setTextColor(Color.rgb(r, g, b));
	}

	/*****************************Menu********************************************/
	/***************** create options menu******************/
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/************** on menu item click********************/
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		// Each unit choice updates the field and persists it. The new unit takes effect on the
		// next GPS update, which re-renders the speed and the max. Index 2 has no named constant
		// and stands for knots.
		switch (item.getItemId()) {
		case R.id.unit_km:
			measurement_index = INDEX_KM;
			TempDataManager.setMeasureUnit(this, INDEX_KM);
			break;
		case R.id.unit_miles:
			measurement_index = INDEX_MILES;
			TempDataManager.setMeasureUnit(this, INDEX_MILES);
			break;
		case R.id.unit_knots:
			measurement_index = 2;
			TempDataManager.setMeasureUnit(this, 2);
			break;
		case R.id.menu_setting:
			Intent i = new Intent(Main.this,Settings.class);
			startActivity(i);
			break;
		case R.id.menu_comment:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.calveria.myspeedmeter"));
			startActivity(intent);
			break;
		case R.id.menu_leaderboard:
			if(isSignedIn())
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
					getString(R.string.speed_leaderboard)), 2);
			else
				beginUserInitiatedSignIn();
			break;

		case R.id.menu_pro:  
			Intent pro = new Intent(Intent.ACTION_VIEW);
			pro.setData(Uri.parse("market://details?id=com.calveria.myspeedmeter_pro"));
			startActivity(pro);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	/**************** On gps update event***************************/
	public void onGPSUpdate(Location location) {

		// location.getSpeed() is in meters per second. For example, 10 m/s displays as 36 in km/h,
		// 22 in mph and 19 in knots, because each value is truncated to an int.
		isGetLocation = true;
		speed=location.getSpeed();
		String speed_text = (int) convertSpeed(speed) + "";
		String measurementUnitStr = measurementUnitString(measurement_index);
		setSpeedText(speed_text, measurementUnitStr);
		// The max is always fed in km/h, using the km factor regardless of the selected unit, so
		// it keeps one consistent scale.
		calculateMaxSpeed((int) (speed * HOUR_MULTIPLIER * UNIT_MULTIPLIERS[INDEX_KM]));
		speedoMeter.setSpeed((int) convertSpeed(speed));
		prefManager.connectDB();



		// The alert plays only when the "mute" preference is true. The player is rebuilt here if
		// it was released, for example by a pause.
		if (prefManager.getBoolean("mute")) {
			if (mp == null) {
				mp = MediaPlayer.create(this, R.raw.alert);
				mp.setLooping(true);
				try {
					mp.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			playSound((int) convertSpeed(speed)); 
			setVolume(mp);
		}
		prefManager.closeDB();

		vibratorFunc((int) convertSpeed(speed));
		// Reapplies the layout on each update so that a rotation or the click state is reflected.
		// With the digital view active, the image row stays hidden and the max panel shows.
		if (click == false) {
			imgLayout.setVisibility(View.VISIBLE);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				MaxLayout.setVisibility(View.VISIBLE);
				imgLayout.setVisibility(View.GONE);
			} else {
				MaxLayout.setVisibility(View.GONE);
				imgLayout.setVisibility(View.VISIBLE);
			}
		} else {
			imgLayout.setVisibility(View.GONE);
			MaxLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each update above the threshold starts a 500 ms vibration if the "vibrate" preference is
	 * set; every other case cancels any vibration under way. The threshold is compared in the
	 * displayed unit.
	 */
	private void vibratorFunc(int val) {

		if (isPaused == false) {
			if (val > soundSpeed) {
				prefManager.connectDB();
				if (prefManager.getBoolean("vibrate")) {
					vibrator.vibrate(500);
				} else {
					vibrator.cancel();
				}
				prefManager.closeDB();
			} else {
				vibrator.cancel();
			}
		} else {
			vibrator.cancel();

		}

	}

	private void setVolume(MediaPlayer mpp) {
		float volume;
		prefManager.connectDB();
		// The stored int is read into a float before dividing, so a stored 75 yields 0.75 rather
		// than 0, as integer division would give.
		float sound = prefManager.getInt("volume");
		volume = sound / 100;
		prefManager.closeDB();
		mpp.setVolume(volume, volume);

	}

	/**
	 * Above the threshold, the looping alert is started only if it is not already playing; at or
	 * below it, or while paused, the alert is paused. It is paused rather than stopped, so it can
	 * restart without being prepared again.
	 */
	private void playSound(int val) {
		if (isPaused == false) {
			System.out.println("isPaused" + isPaused);
			if (val > soundSpeed) {

				if (mp != null) {
					if (!mp.isPlaying()) {
						mp.start();
						System.out.println("mp start");
					}
				}
			} else {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.pause();
					}
				}
			}
		} else {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.pause();
				}
			}

		}
	}

	private void calculateMaxSpeed(int speed) {

		// Takes a km/h value. For example, a stored max of 36 shows as 36 in km/h, 22 in miles (36
		// × 0.621371192) and 19 in knots (36 × 0.539956803). An unknown unit index leaves the
		// texts unchanged.
		if (speed > maxSpeed)
			maxSpeed = speed;

		if (TempDataManager.getMeasureUnit(this) == INDEX_KM) {
			maxSpeedText.setText(String.valueOf(maxSpeed));
			speed_unit.setText(measurementUnitString(INDEX_KM));
		} else if (TempDataManager.getMeasureUnit(this) == INDEX_MILES) {
			maxSpeedText.setText(String.valueOf((int) (maxSpeed * .621371192)));
			speed_unit.setText(measurementUnitString(INDEX_MILES));
		}else if (TempDataManager.getMeasureUnit(this) == 2) {
			maxSpeedText.setText(String.valueOf((int) (maxSpeed * .539956803)));
			speed_unit.setText(measurementUnitString(2));
		}

	}
	/***********************************getting IMEI************************************
	 */
	public static String getIMEI(){
		// Uses the static context set in onCreate to reach the telephony service.
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager)
				context.getSystemService(Context.TELEPHONY_SERVICE); 
		return mTelephonyMgr.getDeviceId();
	}

	/**************** converting speed in appropriate units*********************/
	private double convertSpeed(double speed) {
		// For example, 10 m/s in miles gives 10 × 3600 × 0.000621371192 ≈ 22.37. An index outside
		// 0–2 would throw ArrayIndexOutOfBoundsException.
		return (speed * HOUR_MULTIPLIER * UNIT_MULTIPLIERS[measurement_index]);
	}

	/************* unit label for the given unit index**********************/
	private String measurementUnitString(int unitIndex) {
		// Any index other than 0, 1 or 2 yields an empty label.
		String string = "";
		if (unitIndex == INDEX_KM)
			string = "kmph";
		else if (unitIndex == INDEX_MILES)
			string = "mph";
		else if (unitIndex == 2)
			string = "knot";
		return string;
	}

	/********** set all text**********************/
	private void setSpeedText(String text, String measurementUnitStr) {
		// The same truncated value feeds both the main digital text and the decimal text. The
		// satellite icon is hidden because a fix has now arrived.
		speedText.setText(text);
		Decimal_text.setText(text);
		unit_text.setText(measurementUnitStr);
		unit_text_digi.setText(measurementUnitStr);
		gps_icon.setVisibility(View.GONE);
	}

	public void showSubmitDialog(String text)

	{

		// Shows the given message with a single OK button that only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(text);

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			} });

		builder.show();

	}

	private void loadAds() {
		// One-shot timer that loads the tracking module on the UI thread 120 seconds after
		// creation.
		timerLB = new Timer();
		timerTaskLB = new TimerTask() {
			@Override
			public void run() {
				Main.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppTracker.loadModule(getApplicationContext(),
								LOCATION_CODE);

					}
				});
			}
		};
		timerLB.schedule(timerTaskLB, 120000);


		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_AD_API_KEY");
		AdConfig.setCachingEnabled(true);
		AdConfig.setEulaLanguage(EulaLanguage.ENGLISH);

		main = new com.xafynvco.zvobtkmp102050.Main(Main.this);

		// One-shot timer that starts the banner ad on the UI thread 100 seconds after creation.
		timerAP = new Timer();
		timerTaskAP = new TimerTask() {
			@Override
			public void run() {
				Main.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						main.start360BannerAd(Main.this);

					}
				});
			}
		};
		timerAP.schedule(timerTaskAP, 100000);


		vunglePub.init(Main.this, "com.calveria.myspeedmeter");

		// Only the start and end callbacks act; both set vungleAdPlayed, which stops the periodic
		// task from playing again.
		vunglePub.setEventListeners(new EventListener() {
			@Override
			public void onAdUnavailable(String reason) {

			}

			@Override
			public void onAdEnd(boolean wasCallToActionClicked) {
				System.out.println("Ad Ended");
				vungleAdPlayed = true;

			}

			@Override
			public void onAdStart() {
				System.out.println("Ad started");
				vungleAdPlayed = true;

			}

			@Override
			public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

			}

			@Override
			public void onAdPlayableChanged(boolean isAdPlayable) {

			}
		});

		timerV = new Timer();

		timerTaskV = new TimerTask() {
			public void run() {
				if (vunglePub.isAdPlayable() && vungleAdPlayed==false) {
					vunglePub.playAd();
				}

			}
		};

		// Runs at once and then every 180 seconds on the timer's own thread, playing an ad only
		// while one is playable and none has started yet. onDestroy cancels this timer.
		timerV.scheduleAtFixedRate(timerTaskV, new Date(), 180000);

	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

}
