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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {

	@Test
	public void ringingCallIsAnsweredByNearReadingWithSavedChoice() {
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sensors).addSensor(proximity);
		app.getSharedPreferences(CustemPreference.MYPREF, Context.MODE_PRIVATE).edit()
				.putBoolean(CustemPreference.REJECTCALL, true).commit();
		CustemPreference.getInstanse().isReject = false; // as in a new process

		Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		ringing.putExtra("incoming_number", "5550100");
		app.sendBroadcast(ringing);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CustemPreference.getInstanse().isReject);

		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
		Intent answer = shadowOf(app).getBroadcastIntents().get(1);
		assertEquals(Intent.ACTION_MEDIA_BUTTON, answer.getAction());
		KeyEvent key = answer.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, key.getKeyCode());
	}
}
