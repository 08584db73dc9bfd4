/*
 * Shows the static info layout and starts nothing, so Back simply returns to the screen that
 * opened it.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import android.app.Activity;
import android.os.Bundle;

public class Info extends Activity {

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
