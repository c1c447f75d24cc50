/*
 * Answers or rejects a ringing call based on proximity readings. On a ringing broadcast it
 * registers a static proximity listener and fetches the hidden telephony interface by reflection.
 * On idle it clears attendCall and unregisters that same listener. The listener, context, reading
 * and flags are all static, so they are shared across receiver instances; state set during ringing
 * is still there when later readings and the idle broadcast arrive. Preferences are reloaded from
 * the singleton on each broadcast.
 */
package com.example.autocallswipe.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.example.autocallswipe.custempreference.CustemPreference;

import java.lang.reflect.Method;

public class PhoneCallReceiver extends BroadcastReceiver {

	private static final String TAG = "Phone call";
	static Context context = null;
	static float senservalueX = 0;
	float maxrange;
	static String incommingNumber;
	SensorManager mySensorManager;
	TelephonyManager tm;
	Sensor myProximitySensor;
	boolean isdo = false;
	static boolean attendCall = false;
	private static ITelephony telephonyService;

	@Override
	public void onReceive(Context context, Intent intent) {
		CustemPreference.getInstanse().loadPref(context);
		mySensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		myProximitySensor = mySensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		Log.v(TAG, "Receving....");
		Bundle b = intent.getExtras();
		PhoneCallReceiver.context = context;
		if (null != b) {

			maxrange = myProximitySensor.getMaximumRange();
			// Kept in a static field so the listener can log the caller's number when it answers.
			incommingNumber = b.getString("incoming_number");
			String state = b.getString(TelephonyManager.EXTRA_STATE);
			if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
				// Registration happens before the reflection lookup, so a reading that arrives
				// first may see telephonyService still null, or still set from an earlier call.
				mySensorManager.registerListener(proximitySensorEventListener,
						myProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
				TelephonyManager telephony = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					// getITelephony() is hidden, so it is reached through reflection
					Class c = Class.forName(telephony.getClass().getName());
					Method m = c.getDeclaredMethod("getITelephony");
					m.setAccessible(true);
					telephonyService = (ITelephony)m.invoke(telephony);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			
			
			if (state
					.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
				Log.i("CallReceiver", "State(idle): " + state);
				// Resetting here lets the next ringing call be answered again.
				attendCall = false;
				mySensorManager.unregisterListener(proximitySensorEventListener);
			}

		}
	}

	static SensorEventListener proximitySensorEventListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				senservalueX = event.values[0];
				// Answers only on a reading of exactly 0, and only once per call: attendCall flips
				// to true and stays true until the idle broadcast.
				if (senservalueX == 0 && !attendCall && CustemPreference.getInstanse().isaAccept) {
					// simulate a headset button press to answer the ringing call
					Intent answer = new Intent(Intent.ACTION_MEDIA_BUTTON);
					answer.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
					context.sendOrderedBroadcast(answer, null);
					Log.d(TAG, "Answered incoming call from: " + incommingNumber);
					attendCall=true;
					Toast.makeText(context, "ACCEPT", 500).show();
				}
				
			}
			
			if(CustemPreference.getInstanse().isReject)	 {
				 // Rejects when the latest reading equals 1, a telephony interface was obtained,
				 // and the call was not answered here. endCall runs once, when the counter reaches
				 // 500.
				 if((senservalueX==1)&&telephonyService!=null&&!attendCall){
				  for(int i=0;i<1000;i++){
					  if(i==500){
						 telephonyService.endCall(); 
					  }
				  }
				 
				  Toast.makeText(context, "REJECT", 500).show();
			 }
				 
			 }
			
		}
	};
}
