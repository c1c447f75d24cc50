/*
 * Home screen that starts an ad SDK and shows its splash once per session. Three buttons open the
 * settings, sensor list or suggestion screens, and each one then shows an ad and preloads the
 * next.
 */
package com.talviren.aircall.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity implements View.OnClickListener{
Button setting, sensors,sussestion, rateus;
 public static Intent intent;

/**
 * Static, so it survives recreation of this activity; the splash shows only while it is false.
 */
public static Boolean  splashShown=false;

private StartAppAd startAppAd = new StartAppAd(MainActivity.this);
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
	if(!splashShown){
		StartAppAd.showSplash(this, savedInstanceState);
		splashShown=true;
	}
		setContentView(R.layout.main);
		StartAppAd.showSlider(this);
		setting=(Button)findViewById(R.id.setting);
    	sensors=(Button)findViewById(R.id.moreapps);
    	sussestion=(Button)findViewById(R.id.sugetion);

    	setting.setOnClickListener(this);
    	sensors.setOnClickListener(this);
    	sussestion.setOnClickListener(this);

}	
@Override
public void onClick(View v) {
	
	switch (v.getId()) {
	case R.id.setting:
		
		intent = new Intent(getApplicationContext(),Setting.class);
		startActivity(intent);
		// showAd displays the loaded ad, then loadAd fetches another for the next click. The same
		// pair follows each button.
		startAppAd.showAd();
	    startAppAd.loadAd();
		break;
	case R.id.moreapps:
		intent = new Intent(getApplicationContext(),AllDeviceSenser.class);
		startActivity(intent);
		startAppAd.showAd();
	    startAppAd.loadAd();
		break;
	case R.id.sugetion:
		
		intent = new Intent(getApplicationContext(),Sussetion.class);
		startActivity(intent);
		startAppAd.showAd();
	    startAppAd.loadAd();
		break;
	default:
		break;
	}
	
}
@Override
protected void onDestroy() {
	
	super.onDestroy();
}

@Override
public void onBackPressed() {
	// Cleared on back so the next launch of this screen shows the splash again.
	splashShown=false;
	super.onBackPressed();
}

}
