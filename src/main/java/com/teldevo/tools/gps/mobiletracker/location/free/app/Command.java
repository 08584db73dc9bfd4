/*
 * Lets the user store a command, an alert value and an interval, then returns to MyProfile. Set
 * copies the three text fields as strings into the default shared preferences and shows a toast.
 * Both buttons share one click handler that switches on the view id. The Back button goes through
 * onBackPressed, so it and the system Back key both reopen MyProfile and finish this screen.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Command extends Activity implements View.OnClickListener {

	Button bt_set, bt_back;
	EditText et_cmd, et_alert, et_interval;

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_command);

		bt_set = (Button) findViewById(R.id.button_cmdSet);
		bt_back = (Button) findViewById(R.id.button_cmdBack);
		et_cmd = (EditText) findViewById(R.id.editText_cmd);
		et_alert = (EditText) findViewById(R.id.editText_alert);
		et_interval = (EditText) findViewById(R.id.editText_interval);
		bt_set.setOnClickListener(this);
		bt_back.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Nothing is checked here, so an empty field is saved as an empty string and replaces any
		// earlier value.
		case R.id.button_cmdSet:
			// MyProfile reads these three keys.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString("cmd", et_cmd.getText().toString())
					.putString("alertSave", et_alert.getText().toString())
					.putString("intervalSave", et_interval.getText().toString())
					.apply();
			// apply() updates the in-memory preferences at once and writes to disk later, so
			// MyProfile can read the new values as soon as it opens.
			Toast.makeText(getApplicationContext(), "Command has been saved.",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.button_cmdBack:
			// Routing through onBackPressed keeps this button on the same path as the system Back
			// key.
			onBackPressed();
			break;
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// MyProfile finished itself when it opened this screen.
		Intent proInt = new Intent(this, MyProfile.class);
		startActivity(proInt);
		finish();
	}
}
