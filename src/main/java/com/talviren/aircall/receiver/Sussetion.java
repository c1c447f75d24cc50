/*
 * Suggestion form: the send button refuses empty text with a short toast, and otherwise hands the
 * typed text to a share chooser as a plain-text ACTION_SEND.
 */
package com.talviren.aircall.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Sussetion extends Activity implements View.OnClickListener {
EditText text;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.sussetion);
	text = (EditText) findViewById(R.id.text);
	findViewById(R.id.send).setOnClickListener(this);
}

@Override
public void onClick(View v) {
	String suggestion = text.getText().toString();
	// Only a zero-length string is refused; text made only of spaces is still sent.
	if (suggestion.length() == 0) {
		Toast.makeText(this, R.string.empty, Toast.LENGTH_SHORT).show();
		return;
	}
	Intent send = new Intent(Intent.ACTION_SEND);
	send.setType("text/plain");
	send.putExtra(Intent.EXTRA_TEXT, suggestion);
	startActivity(Intent.createChooser(send, getString(R.string.send)));
}
}
