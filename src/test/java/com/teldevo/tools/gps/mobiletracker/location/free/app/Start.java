/*
 * Launches the app as the launcher would and prints what the first real screen displays. It
 * resolves the launch intent from the manifest and opens that activity. It then opens the activity
 * that one started and prints its class name and visible texts in depth-first layout order. It
 * relies on the launcher activity starting another one at once; if none is started,
 * getNextStartedActivity returns null and open throws NullPointerException.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone's part: launches the app as the launcher does and prints the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Granted here because this class has no @Before like AppTest's.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Resolves the activity declared with the MAIN/LAUNCHER filter in the manifest Robolectric
		// loads.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity main = open(launch);
		Activity screen = open(shadowOf(main).getNextStartedActivity());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static Activity open(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The intent is passed on so the activity receives the same intent it was launched with.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		// Buttons and EditTexts are TextViews and print too. Visibility is checked only on
		// TextViews, so a hidden container is still walked and its visible texts still print.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
