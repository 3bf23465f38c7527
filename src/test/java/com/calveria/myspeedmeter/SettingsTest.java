/*
 * Opens Settings the way Main does, from the intent started by the settings menu item, then checks
 * the list and what each row writes to the store. The list alternates a disabled header and one
 * setting row, so the setting of section i sits at position 2i + 1. Rows are built straight from
 * the adapter, and values are seeded and read back with MainTest's helpers.
 */
package com.calveria.myspeedmeter;

import static com.calveria.myspeedmeter.MainTest.storedInt;
import static com.calveria.myspeedmeter.MainTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Main main;
	private Settings settings;
	private ListView list;

	@Before
	public void openSettingsFromMain() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menu_setting);
		Intent intent = shadowOf(main).getNextStartedActivity();
		settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		list = settings.getListView();
	}

	private View row(int position) {
		// A null convertView makes the adapter build a new row showing the state at the moment of
		// the call; this is why the checks fetch a row again after each click.
		return list.getAdapter().getView(position, null, list);
	}

	private void click(int position) {
		// The position is passed as the item id too; idling lets any dialog or store write posted
		// by the click finish.
		list.performItemClick(row(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String label(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	private int checkbox(int position, int id) {
		// The resource id the checkbox image was created from tells checked from unchecked without
		// comparing bitmaps.
		return shadowOf(((ImageView) row(position).findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsFiveHeadersAndFiveRows() {
		// Ten entries: the headers are at 0, 2, 4, 6 and 8, and none of them can be clicked.
		assertEquals(10, list.getAdapter().getCount());
		String[] headers = {"Theme", "Speed alert", "Sound", "Vibrate", "Volume"};
		for (int i = 0; i < 5; i++) {
			assertEquals(headers[i], label(2 * i, R.id.txtDivider));
			assertEquals(false, list.getAdapter().isEnabled(2 * i));
		}
		assertEquals("Select theme", label(1, R.id.notifications_main_label));
		assertEquals("Set speed", label(3, R.id.notifications_main_label));
		assertEquals("Keep sound on", label(5, R.id.undo_main_label));
		assertEquals("Vibrate above the set speed", label(7, R.id.undo_sub_label));
		// With no volume stored, the row shows 0.
		assertEquals("Volume: 0", label(9, R.id.SensitivityVal));
	}

	@Test
	public void speedDialogStoresValueRejectsEmptyAndHoldsFourChars() {
		click(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Set Speed", shadowOf(dialog).getTitle().toString());
		EditText field = dialog.findViewById(R.id.txtSpeed);
		// No speed has been stored in this test, and the dialog opens at 50.
		assertEquals("50", field.getText().toString());
		field.setText("123456");
		// Input past four characters is cut: "123456" keeps "1234".
		assertEquals("1234", field.getText().toString());
		field.setText("70");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(70, storedInt("speed"));

		click(3);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText again = dialog.findViewById(R.id.txtSpeed);
		assertEquals("70", again.getText().toString());
		again.setText("");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// An empty field is refused with a toast, and the stored 70 stays.
		assertEquals("Speed value cannot be empty", ShadowToast.getTextOfLatestToast());
		assertEquals(70, storedInt("speed"));
	}

	@Test
	public void soundAndVibrateRowsToggleFlagAndCheckbox() {
		// Sound starts unchecked. The vibrate row toggles on its own, so switching sound off
		// leaves vibrate checked.
		assertEquals(R.drawable.checkbox_unchecked, checkbox(5, R.id.chkUndo));
		click(5);
		assertEquals(R.drawable.checkbox_checked, checkbox(5, R.id.chkUndo));
		click(7);
		assertEquals(R.drawable.checkbox_checked, checkbox(7, R.id.chkUndo));
		click(5);
		assertEquals(R.drawable.checkbox_unchecked, checkbox(5, R.id.chkUndo));
		assertEquals(R.drawable.checkbox_checked, checkbox(7, R.id.chkUndo));
	}

	@Test
	public void volumeRowShowsStoredValueAndStoresOnRelease() {
		// Stored before the row is built, because the row reads the value when it is created.
		store("volume", 40);
		View row = row(9);
		SeekBar seekBar = row.findViewById(R.id.seekbar);
		assertEquals(40, seekBar.getProgress());
		assertEquals("Volume: 40", ((TextView) row.findViewById(R.id.SensitivityVal)).getText().toString());
		seekBar.setProgress(75);
		// The label follows the bar at once, but the store is written only on release, which is
		// invoked directly here since no touch happens.
		assertEquals("Volume: 75", ((TextView) row.findViewById(R.id.SensitivityVal)).getText().toString());
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(75, storedInt("volume"));
	}

	@Test
	public void swatchStoresColourAndMainTakesIt() {
		click(1);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		ColorSelector selector = Robolectric.buildActivity(ColorSelector.class, intent).setup().get();
		// The light blue swatch stores r 0, g 189, b 251 and closes the selector.
		selector.findViewById(R.id.btnBlueLight).performClick();
		assertTrue(selector.isFinishing());
		assertEquals(0, storedInt("r"));
		assertEquals(189, storedInt("g"));
		assertEquals(251, storedInt("b"));
		Main next = Robolectric.buildActivity(Main.class).setup().get();
		// A new Main reads the stored colour when it is created, and its maximum text takes it.
		assertEquals(Color.rgb(0, 189, 251), ((TextView) next.findViewById(R.id.max_speed)).getCurrentTextColor());
	}
}
