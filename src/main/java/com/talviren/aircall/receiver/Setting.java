/*
 * Screen with three check boxes that mirror the accept, reject and send-message flags of the
 * shared CustemPreference instance. onCreate loads stored values into that instance and shows
 * them; each tick writes one flag back and saves.
 */
package com.talviren.aircall.receiver;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.autocallswipe.custempreference.CustemPreference;

public class Setting extends Activity implements CompoundButton.OnCheckedChangeListener {
CheckBox accept, reject, sendMessage;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.setting);
	CustemPreference pref = CustemPreference.getInstanse();
	pref.loadPref(this);
	accept = (CheckBox) findViewById(R.id.accept);
	reject = (CheckBox) findViewById(R.id.reject);
	sendMessage = (CheckBox) findViewById(R.id.sendmessage);
	accept.setChecked(pref.isaAccept);
	reject.setChecked(pref.isReject);
	sendMessage.setChecked(pref.isSendMessage);
	// Listeners are attached only after the initial setChecked calls, so showing the stored values
	// does not trigger a save.
	accept.setOnCheckedChangeListener(this);
	reject.setOnCheckedChangeListener(this);
	sendMessage.setOnCheckedChangeListener(this);
}

@Override
public void onCheckedChanged(CompoundButton button, boolean checked) {
	CustemPreference pref = CustemPreference.getInstanse();
	if (button == accept) {
		pref.isaAccept = checked;
	} else if (button == reject) {
		pref.isReject = checked;
	} else {
		pref.isSendMessage = checked;
	}
	pref.savePref(this);
}
}
