/*
 * Holds three on/off options (accept, reject, send message) in one shared singleton and copies
 * them to and from a private SharedPreferences file. Callers load before reading the fields, and
 * set the fields before saving.
 */
package com.example.autocallswipe.custempreference;

import android.content.Context;
import android.content.SharedPreferences;

public class CustemPreference {
	public static String MYPREF = "khem";
	final public static CustemPreference instance = new CustemPreference();
	public static String ACCEPTCALL = "isaAccept";
	 
	public static String REJECTCALL = "isReject";
	public static String SENDMESSAGE="isSendMessage";
	public boolean isaAccept = false;
	 
	public boolean isReject = false;
	public boolean isSendMessage = false;
	 public static SharedPreferences.Editor shavedEditor;
	public static final CustemPreference getInstanse() {
		return instance;
	}

	public void loadPref(Context context) {
		SharedPreferences sharedpreference = context.getSharedPreferences(
				MYPREF, Context.MODE_PRIVATE);

		// Each field's current value serves as the default, so a missing key leaves the field
		// unchanged, which is false on first load.
		isaAccept = sharedpreference.getBoolean(ACCEPTCALL, isaAccept);
		isReject = sharedpreference.getBoolean(REJECTCALL, isReject);
		isSendMessage = sharedpreference.getBoolean(SENDMESSAGE, isSendMessage);
	}

	public boolean savePref(Context context) {
		SharedPreferences sharedpreference = context.getSharedPreferences(MYPREF,
				Context.MODE_PRIVATE);
		 shavedEditor = sharedpreference.edit();

		shavedEditor.putBoolean(ACCEPTCALL, isaAccept);
		shavedEditor.putBoolean(REJECTCALL, isReject);
		shavedEditor.putBoolean(SENDMESSAGE, isSendMessage);
		// commit writes synchronously and returns whether the write succeeded.
		return shavedEditor.commit();
	}
}
