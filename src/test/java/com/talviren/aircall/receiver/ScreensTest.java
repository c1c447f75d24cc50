/*
 * Robolectric tests of the four screens. The main buttons start Setting, AllDeviceSenser and
 * Sussetion, and a reject choice survives reopening Setting. The sensor list shows an added sensor
 * by name, and the suggestion form refuses empty text but shares typed text.
 */
package com.talviren.aircall.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.example.autocallswipe.custempreference.CustemPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void mainButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// buttons[i] is expected to open screens[i], so the two arrays must keep the same length
		// and order.
		int[] buttons = {R.id.setting, R.id.moreapps, R.id.sugetion};
		Class<?>[] screens = {Setting.class, AllDeviceSenser.class, Sussetion.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the one
			// its own click started.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void settingKeepsChoiceAcrossReopen() {
		((CheckBox) Robolectric.setupActivity(Setting.class).findViewById(R.id.reject)).performClick();
		CustemPreference.getInstanse().isReject = false; // as in a new process
		// The check expects the click to have turned the box on and saved it, and the reopened
		// screen to read it back from storage.
		Setting reopened = Robolectric.setupActivity(Setting.class);
		assertTrue(((CheckBox) reopened.findViewById(R.id.reject)).isChecked());
	}

	@Test
	public void sensorListShowsDeviceSensors() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(proximity).setName("Proximity");
		shadowOf(sensors).addSensor(proximity);
		ListAdapter list = Robolectric.setupActivity(AllDeviceSenser.class).getListAdapter();
		// Count 1 relies on the added proximity sensor being the only one the shadow manager
		// reports.
		assertEquals(1, list.getCount());
		assertEquals("Proximity", list.getItem(0));
	}

	@Test
	public void suggestionSendsTextAndRefusesEmpty() {
		Sussetion form = Robolectric.setupActivity(Sussetion.class);
		form.findViewById(R.id.send).performClick();
		// An empty form starts nothing and shows the empty message instead.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(form.getString(R.string.empty), ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.text)).setText("More sensors");
		form.findViewById(R.id.send).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivity();
		// The started intent is the chooser; the ACTION_SEND it wraps sits in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("More sensors", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
