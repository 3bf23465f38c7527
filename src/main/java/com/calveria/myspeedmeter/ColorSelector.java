/*
 * Shows a grid of preset color buttons and, when one is tapped, stores that preset's red, green
 * and blue components as integers under the keys "r", "g" and "b" through SharedPreferenceManager,
 * then closes the screen. onCreate inflates the layout, initialize looks up each button and builds
 * the preference manager, and clickListeners attaches one handler per button. Every handler runs
 * the same sequence: connectDB, three setInt writes, closeDB, finish. Nothing is handed back
 * through an activity result, so other screens learn the choice only by reading those stored keys.
 */
package com.calveria.myspeedmeter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.calveria.data.SharedPreferenceManager;

public class ColorSelector extends Activity {
	private Button btnGreen;
	private Button btnRed;
	private Button btnCyan;
	private Button btnPink;
	private Button btnYellow;
	private Button btnOrange;
	private Button btnBlue;
	private Button btnViolet;
	private Button btnSpring;
	private Button btnAutum;
	private Button btnWhite;
	private Button btnBrown;
	private Button btnLightBlue;
	private Button btnLightGreen;
	private Button btnKGreen;
	private Button btnRose;
	private Button btnLSpring;
	private Button btnKhakhi;
	/**
	 * Created once in initialize and shared by all eighteen handlers; each handler opens and
	 * closes it around its own writes.
	 */
	private SharedPreferenceManager sharedPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.color_selector);
		// initialize has to come before clickListeners, because the listeners are attached to the
		// button fields it fills; reversed, the first setOnClickListener would be called on a null
		// field.
		initialize();
		clickListeners();
	}

	private void initialize() {
		btnGreen = (Button) findViewById(R.id.btnGreen);
		btnRed = (Button) findViewById(R.id.btnRed);
		btnCyan = (Button) findViewById(R.id.btnCyan);
		btnPink = (Button) findViewById(R.id.btnPink);
		btnYellow = (Button) findViewById(R.id.btnYellow);
		btnOrange = (Button) findViewById(R.id.btnOrange);
		btnBlue = (Button) findViewById(R.id.btnBlue);
		btnViolet = (Button) findViewById(R.id.btnViolet);
		btnSpring = (Button) findViewById(R.id.btnSpring);
		btnAutum = (Button) findViewById(R.id.btnAutum);
		btnWhite = (Button) findViewById(R.id.btnWhite);
		btnBrown = (Button) findViewById(R.id.btnBrown);
		// The layout id is btnBlueLight while the field is btnLightBlue, so search by btnBlueLight
		// when editing the layout for this button.
		btnLightBlue = (Button) findViewById(R.id.btnBlueLight);
		btnLightGreen = (Button) findViewById(R.id.btnLightGreen);
		btnKGreen = (Button) findViewById(R.id.btnKGreen);
		btnRose = (Button) findViewById(R.id.btnRose);
		btnLSpring = (Button) findViewById(R.id.btnLSpring);
		btnKhakhi = (Button) findViewById(R.id.btnKhakhi);

		// Built with this activity as its context; it is not connected here, since each click
		// calls connectDB itself.
		sharedPref = new SharedPreferenceManager(this);
	}

	/**
	 * Each handler writes all three keys, so a preset never inherits a component left over from an
	 * earlier choice; for example picking Red after Cyan turns (0,255,255) into (255,0,0) because
	 * g and b are both overwritten.
	 */
	private void clickListeners() {
		btnGreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// connectDB precedes the writes and closeDB follows them; the same bracket is
				// repeated in every handler below, and a new preset should keep it.
				sharedPref.connectDB();
				sharedPref.setInt("r", 0);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 0);
				sharedPref.closeDB();
				// finish closes the selector right after saving, returning to whichever activity
				// started it.
				finish();

			}
		});

		btnRed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				sharedPref.setInt("g", 0);
				sharedPref.setInt("b", 0);
				sharedPref.closeDB();
				finish();
			}
		});

		btnCyan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 0);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 255);
				sharedPref.closeDB();
				finish();
			}
		});

		btnPink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				sharedPref.setInt("g", 0);
				sharedPref.setInt("b", 255);
				sharedPref.closeDB();
				finish();
			}
		});

		btnYellow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 0);
				sharedPref.closeDB();
				finish();
			}
		});

		btnOrange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				// Orange uses a partial green of 120, unlike the pure 0 or 255 components of the
				// presets above it.
				sharedPref.setInt("g", 120);
				sharedPref.setInt("b", 0);
				sharedPref.closeDB();
				finish();
			}
		});

		btnBlue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 0);
				sharedPref.setInt("g", 0);
				sharedPref.setInt("b", 255);
				sharedPref.closeDB();
				finish();
			}
		});

		btnViolet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 200);
				sharedPref.setInt("g", 0);
				sharedPref.setInt("b", 255);
				sharedPref.closeDB();
				finish();
			}
		});

		btnSpring.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 216);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 0);
				sharedPref.closeDB();
				finish();
			}
		});

		btnAutum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				sharedPref.setInt("g", 0);
				sharedPref.setInt("b", 144);
				sharedPref.closeDB();
				finish();
			}
		});

		btnWhite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 255);
				sharedPref.closeDB();
				finish();
			}
		});

		btnBrown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 107);
				sharedPref.setInt("g", 21);
				sharedPref.setInt("b", 21);
				sharedPref.closeDB();
				finish();
			}
		});

		btnLightBlue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 0);
				sharedPref.setInt("g", 189);
				sharedPref.setInt("b", 251);
				sharedPref.closeDB();
				finish();

			}
		});

		btnLightGreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 0);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 156);
				sharedPref.closeDB();
				finish();
			}
		});

		btnKGreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 138);
				sharedPref.setInt("g", 167);
				sharedPref.setInt("b", 0);
				sharedPref.closeDB();
				finish();
			}
		});

		btnRose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 255);
				sharedPref.setInt("g", 141);
				sharedPref.setInt("b", 141);
				sharedPref.closeDB();
				finish();
			}
		});

		btnLSpring.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedPref.connectDB();
				sharedPref.setInt("r", 216);
				sharedPref.setInt("g", 255);
				sharedPref.setInt("b", 141);
				sharedPref.closeDB();
				finish();
			}
		});

		btnKhakhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Last preset; adding another means a new field, a findViewById line in initialize
				// and a handler here with the same connect, write, close, finish order.
				sharedPref.connectDB();
				sharedPref.setInt("r", 176);
				sharedPref.setInt("g", 165);
				sharedPref.setInt("b", 38);
				sharedPref.closeDB();
				finish();
			}
		});
	}

}
