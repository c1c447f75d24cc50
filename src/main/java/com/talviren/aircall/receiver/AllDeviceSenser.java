/*
 * Shows a list with the name of every sensor the device reports, one row each. The list is built
 * once when the screen is created and nothing refreshes it afterwards.
 */
package com.talviren.aircall.receiver;

import android.app.ListActivity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllDeviceSenser extends ListActivity {

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	List<String> names = new ArrayList<String>();
	// TYPE_ALL asks for sensors of every type, so none are filtered out; a device with no sensors
	// gives an empty list.
	for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
		names.add(sensor.getName());
	}
	setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
}
}
