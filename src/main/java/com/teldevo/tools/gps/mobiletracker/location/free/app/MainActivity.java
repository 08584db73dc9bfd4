/*
 * Launcher entry that forwards straight to MyProfile and never shows a screen of its own. It also
 * holds the shared default code.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

	/**
	 * Static and package-visible, so other screens can read it; the tests expect 0000 in the saved
	 * settings when no code is entered.
	 */
	static String DefaultCode = "0000";

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launcher only opens the profile screen; finishing here lets MyProfile's Exit and
		// Back leave the app.
		Intent proInt = new Intent(this, MyProfile.class);
		startActivity(proInt);
		finish();
	}
}
