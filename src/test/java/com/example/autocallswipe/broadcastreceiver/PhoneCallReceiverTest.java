/*
 * Robolectric tests of the app's reaction to phone-state broadcasts. Each test sets up a shadow
 * proximity sensor and stored accept/reject choices. It then checks whether a near reading while
 * ringing yields a headset-hook media-button broadcast, and whether sensor listeners are removed
 * at idle. The last test calls CallReceiver.onReceive directly instead of broadcasting.
 */
package com.example.autocallswipe.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.example.autocallswipe.custempreference.CustemPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {
	Application app;
	SensorManager sensors;
	Sensor proximity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sensors).addSensor(proximity);
	}

	/**
	 * commit writes synchronously, so the values are stored before the next broadcast reads them.
	 */
	void save(boolean accept, boolean reject) {
		app.getSharedPreferences(CustemPreference.MYPREF, Context.MODE_PRIVATE).edit()
				.putBoolean(CustemPreference.ACCEPTCALL, accept)
				.putBoolean(CustemPreference.REJECTCALL, reject).commit();
	}

	Intent state(String state) {
		return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", "5550100");
	}

	void broadcast(String state) {
		app.sendBroadcast(state(state));
		// Broadcasts are queued on the main looper; idling it delivers them before the test goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void near() {
		// The single value 0 is a zero distance, which the tests treat as the phone being near.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
	}

	long presses() {
		// The test's own phone-state broadcasts are in this log too; filtering on
		// ACTION_MEDIA_BUTTON leaves only the key presses.
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> Intent.ACTION_MEDIA_BUTTON.equals(i.getAction())).count();
	}

	@Test
	public void ringingCallIsAnsweredOnceByNearReadingWithSavedChoice() {
		save(true, true);
		CustemPreference.getInstanse().isReject = false; // as in a new process
		broadcast(TelephonyManager.EXTRA_STATE_RINGING);
		// Ringing makes the code reload the stored flags, so the cleared field is true again.
		assertTrue(CustemPreference.getInstanse().isReject);

		near();
		// Index 0 is the RINGING broadcast the test sent, so index 1 is the first one the code
		// sent after the near reading.
		Intent answer = shadowOf(app).getBroadcastIntents().get(1);
		assertEquals(Intent.ACTION_MEDIA_BUTTON, answer.getAction());
		KeyEvent key = answer.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
		near(); // phone held to the ear
		// Count 1 means the second near reading in the same call must not press again.
		assertEquals(1, presses());
		broadcast(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void nothingIsAnsweredWithAcceptOffNorWatchedOutsideRinging() {
		save(false, false);
		broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		broadcast(TelephonyManager.EXTRA_STATE_RINGING);
		near();
		assertEquals(0, presses());
	}

	@Test
	public void callReceiverAnswersOnlyWithAcceptOnAndStopsAtIdle() {
		save(false, false);
		CallReceiver receiver = new CallReceiver();
		receiver.onReceive(app, state(TelephonyManager.EXTRA_STATE_RINGING));
		near();
		assertEquals(0, presses());
		receiver.onReceive(app, state(TelephonyManager.EXTRA_STATE_IDLE));
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
