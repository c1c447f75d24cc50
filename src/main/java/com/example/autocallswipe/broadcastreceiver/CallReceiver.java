/*
 * Watches phone-state broadcasts: when a call rings it gets the hidden telephony interface and
 * starts listening to the proximity sensor, and when the phone goes idle it stops listening. After
 * that, each proximity reading of 0 either ends the call, if rejection is enabled, or answers it
 * by broadcasting a headset-button press, if acceptance is enabled. Both choices come from the
 * shared preference singleton, which is reloaded on every broadcast. The attendCall flag lets at
 * most one action run per receiver instance.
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

import com.android.internal.telephony.ITelephony;
import com.example.autocallswipe.custempreference.CustemPreference;

import java.lang.reflect.Method;

public class CallReceiver extends BroadcastReceiver {
    
    private static final String TAG = "Phone call";
    private ITelephony telephonyService;
    Context context = null;
    SensorManager mySensorManager;
 TelephonyManager tm;
 Sensor myProximitySensor;

 float senservalueX=0;
 float maxrange;

 /**
  * Starts true so the first qualifying reading may answer the call. It is set false after the call
  * is ended or answered, which blocks any later answer from this instance.
  */
 boolean attendCall=true;
 

    @Override
    public void onReceive(Context context, Intent intent) {
    CustemPreference.getInstanse().loadPref(context);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
    	
     mySensorManager = 
      (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
     myProximitySensor = mySensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
     
       tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
    	  Log.v(TAG, "Receving....");  
    	  this.context=context;
 String state = bundle.getString(TelephonyManager.EXTRA_STATE);
 // The three state checks are separate ifs, but only one can match, because a state string equals
 // at most one of the constants.
 if(state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)){     TelephonyManager telephony = (TelephonyManager)
                   context.getSystemService(Context.TELEPHONY_SERVICE);
     try {
         // getITelephony() is hidden, so it is reached through reflection
         Class c = Class.forName(telephony.getClass().getName());
         Method m = c.getDeclaredMethod("getITelephony");
         m.setAccessible(true);
         telephonyService = (ITelephony)m.invoke(telephony); 

     } catch (Exception e) {
         e.printStackTrace();
     }
         // Registered only after the reflection attempt, so the listener sees telephonyService set
         // when the lookup succeeds. If it failed, the field stays null and rejection is skipped.
         mySensorManager.registerListener(proximitySensorEventListener, myProximitySensor, 
          SensorManager.SENSOR_DELAY_NORMAL);
 }

 if(state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)){          
  Log.i("CallReceiver", "State(idle): " + state);     
  mySensorManager.unregisterListener(proximitySensorEventListener);
 }

 if(state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)){
 }

}
} 

 


 SensorEventListener proximitySensorEventListener
 = new SensorEventListener(){

 @Override
 public void onAccuracyChanged(Sensor sensor, int accuracy) {
  
 }

 @Override
 public void onSensorChanged(SensorEvent event) {
  
	 if(event.sensor.getType() == Sensor.TYPE_PROXIMITY){
   senservalueX = event.values[0];
   
  }
	 // Reject is tried before accept. With both options on and a reading of 0, endCall runs,
	 // attendCall becomes false, and the answer block below is skipped.
	 if(CustemPreference.getInstanse().isReject)	 {
		 if((senservalueX==0)){
		 if(telephonyService!=null){
	  // endCall is called once, when the counter reaches 500.
	  for(int i=0;i<1000;i++){
		  if(i==500){
			 telephonyService.endCall(); 
			 attendCall=false;
			 
		  }
	  }
		 }
		 
  }
	 }
	 
	 if(attendCall&&CustemPreference.getInstanse().isaAccept){
		 
			 if(event.sensor.getType() == Sensor.TYPE_PROXIMITY){
				   senservalueX = event.values[0];
				  }
		 if(senservalueX==0){
	 // simulate a headset button press to answer the ringing call
	 Intent answer = new Intent(Intent.ACTION_MEDIA_BUTTON);
	  answer.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
	  // Sent as an ordered broadcast that requires no permission of its receivers.
	  context.sendOrderedBroadcast(answer,null);
	  attendCall=false;
		 }
		 }
			
 }
	 };	 
}
