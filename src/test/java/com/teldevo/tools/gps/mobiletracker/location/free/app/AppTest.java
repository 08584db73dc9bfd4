/*
 * Robolectric tests that drive each screen through its real layout. open builds an activity, type
 * and click act on views by id, and assertOpened checks the next started intent and whether the
 * source finished. Saved data is checked in two places: the default shared preferences that
 * Command and MyProfile share, and the settings file under the app's files directory. Robolectric
 * resets toast and log shadows between tests, so assertions such as "no toast yet" or an exact log
 * count rely on each test starting fresh.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final File settings = new File(app.getFilesDir(), "settings");

	/**
	 * Runs before each test, so every screen opened with setup() already has READ_PHONE_STATE
	 * granted.
	 */
	@Before
	public void grantPhoneState() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	private static <T extends Activity> T open(Class<T> type) {
		// setup() runs create, start, resume and visible, so views exist and any intent started in
		// onCreate is recorded before get returns.
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * Returns the activity so a call can be nested, as in assertOpened(click(...)).
	 */
	private static <T extends Activity> T click(T activity, int id) {
		activity.findViewById(id).performClick();
		return activity;
	}

	/** Asserts that the screen opened the other one; finished tells whether it left too. */
	private static void assertOpened(Activity from, Class<?> to, boolean finished) {
		// getNextStartedActivity removes the intent from the queue, so each started activity can
		// be checked only once.
		assertEquals(to.getName(),
				shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertEquals(finished, from.isFinishing());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T type(T activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
		return activity;
	}

	/**
	 * Reads the whole file as one string in the platform charset.
	 */
	private String saved() throws Exception {
		return new String(Files.readAllBytes(settings.toPath()));
	}

	/**
	 * Fills number, code and confirmation on a fresh Profile, then presses Set; the profile is
	 * returned for further checks.
	 */
	private Profile setProfile(String number, String code, String confirm) {
		Profile profile = type(open(Profile.class), R.id.editText1_emergencyNumber, number);
		type(type(profile, R.id.editText_code, code), R.id.editText_confirm, confirm);
		return click(profile, R.id.button1_set);
	}

	@Test
	public void launcherOpensMyProfile() {
		assertOpened(open(MainActivity.class), MyProfile.class, true);
	}

	@Test
	public void myProfileShowsNotSetWhenUnset() {
		// commit() writes synchronously before MyProfile opens; an alert of 0 must still show as
		// Not Set.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("alertSave", "0").commit();
		MyProfile my = open(MyProfile.class);
		for (int id : new int[] { R.id.textView_ENUM, R.id.textView_cmd_set,
				R.id.textView_trackingAlert, R.id.textView_interval }) {
			assertEquals("Not Set", text(my, id));
		}
	}

	@Test
	public void profileSavesOnlyMatchingOrDefaultCodes() throws Exception {
		// 1234 and 4321 differ, so the mismatch text shows and neither a file nor a toast appears.
		Profile profile = setProfile("112", "1234", "4321");
		assertEquals(View.VISIBLE, profile.findViewById(R.id.textView_mismatch).getVisibility());
		assertFalse(settings.exists());
		assertNull(ShadowToast.getLatestToast());
		// Empty code and confirmation match and fall back to the default, giving 112,0000/.
		setProfile("112", "", "");
		assertEquals("112,0000/", saved());
		assertTrue(ShadowToast.showedToast("Code Missing and set to Default Code"));
		// Cleared so the next check sees only the toast from the third save.
		ShadowToast.reset();
		setProfile("112", "1234", "1234");
		// The second save replaces 112,0000/ rather than appending to it.
		assertEquals("112,1234/", saved());
		assertEquals("Profile has been saved.", ShadowToast.getTextOfLatestToast());
		assertEquals("112", text(open(MyProfile.class), R.id.textView_ENUM));
	}

	@Test
	public void profileBackOpensMyProfile() {
		// The Back button (id button_bacK) and the system Back key must both reopen MyProfile and
		// finish.
		assertOpened(click(open(Profile.class), R.id.button_bacK), MyProfile.class, true);
		// A fresh Profile is needed because the first one is already finishing.
		Profile profile = open(Profile.class);
		profile.onBackPressed();
		assertOpened(profile, MyProfile.class, true);
	}

	@Test
	public void commandSavesWhatMyProfileShows() {
		// Trace: WHERE, 3 and 5 are saved, and MyProfile then shows WHERE, 3 and 5 min.
		Command command = type(open(Command.class), R.id.editText_cmd, "WHERE");
		type(type(command, R.id.editText_alert, "3"), R.id.editText_interval, "5");
		click(command, R.id.button_cmdSet);
		assertEquals("Command has been saved.", ShadowToast.getTextOfLatestToast());
		assertOpened(click(command, R.id.button_cmdBack), MyProfile.class, true);
		MyProfile my = open(MyProfile.class);
		assertEquals("WHERE", text(my, R.id.textView_cmd_set));
		assertEquals("3", text(my, R.id.textView_trackingAlert));
		assertEquals("5 min", text(my, R.id.textView_interval));
	}

	@Test
	public void infoOpensOverMyProfileAndBackReturns() {
		// false: MyProfile stays underneath Info instead of finishing.
		assertOpened(click(open(MyProfile.class), R.id.button_info), Info.class, false);
		Info info = open(Info.class);
		// The first child of content is the root of activity_info, which must be the TextView
		// holding the info string.
		ViewGroup content = info.findViewById(android.R.id.content);
		assertEquals(app.getString(R.string.info), ((TextView) content.getChildAt(0)).getText().toString());
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}

	@Test
	public void myProfileButtonsOpenScreensOrLeave() {
		// Each button gets a fresh MyProfile, because the started-intent queue and the finishing
		// state belong to one instance.
		assertOpened(click(open(MyProfile.class), R.id.button_SetProfile), Profile.class, true);
		assertOpened(click(open(MyProfile.class), R.id.button_remCom), Command.class, true);
		assertTrue(click(open(MyProfile.class), R.id.button_Exit).isFinishing());
		MyProfile my = open(MyProfile.class);
		my.onBackPressed();
		assertTrue(my.isFinishing());
	}

	@Test
	public void screensInflateMenusAndShowInterstitialOnceLoaded() {
		MyProfile my = open(MyProfile.class);
		Profile profile = open(Profile.class);
		assertTrue(my.onCreateOptionsMenu(new RoboMenu(my)));
		assertTrue(profile.onCreateOptionsMenu(new RoboMenu(profile)));
		// The stub logs under this tag only in show(), so this expects exactly two interstitials
		// shown across the two screens.
		assertEquals(2, ShadowLog.getLogsForTag("PublisherInterstitialAd").size());
	}
}
