/*
 * Shows the saved tracking profile and links to the other screens. onCreate first reads the
 * emergency number from the private "settings" file through load, then reads the command, alert
 * count and interval from the default SharedPreferences, and shows "Not Set" for each blank value.
 * It also requests a banner ad and an interstitial that is shown as soon as it loads. The Profile,
 * Command and Info buttons open those screens; every button but Info also closes this one.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

@SuppressLint("NewApi") public class MyProfile extends Activity implements
		View.OnClickListener {
	TextView alerts,interval,tv_enum,tv_head, tv_cmd, tv_cmdSet, tv_numSet;
	String alertTotal, intervals,line;
	Button bt_edPro, bt_exit, bt_remCom, bt_info;
	/**
	 * number and code are filled by load; when the file cannot be read or parsed, code falls back
	 * to DefaultCode and number stays "".
	 */
	String input = "", number = "", code, DefaultCode = "0000", deviceid = "";
	private PublisherInterstitialAd interstitialAd;

	protected void onCreate(final Bundle savedInstanceState) {
		line=null;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is concatenated with "" below, so a null id is sent to the ad builders as
		// the text "null".
		deviceid = tm.getDeviceId();
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceid+"")
				.build();
		adView.loadAd(adRequest);
				InterstitialAdmob();
		// Must run before tv_numSet.setText(number), because number stays "" until load parses the
		// file.
		load("settings");

		tv_head = (TextView) findViewById(R.id.textView_head);
		interval= (TextView) findViewById(R.id.textView_interval);
		alerts=(TextView) findViewById(R.id.textView_trackingAlert);
		tv_cmd = (TextView) findViewById(R.id.textView_LocCmd);
		tv_cmdSet = (TextView) findViewById(R.id.textView_cmd_set);
		tv_enum=(TextView) findViewById(R.id.textView_eNumHead);
		bt_exit = (Button) findViewById(R.id.button_Exit);
		bt_edPro = (Button) findViewById(R.id.button_SetProfile);
		bt_remCom = (Button) findViewById(R.id.button_remCom);
		bt_info = (Button) findViewById(R.id.button_info);
		tv_numSet = (TextView) findViewById(R.id.textView_ENUM);
				bt_edPro.setOnClickListener(this);
		bt_remCom.setOnClickListener(this);
		bt_exit.setOnClickListener(this);
		bt_info.setOnClickListener(this);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String cmd = preferences.getString("cmd", "");
		alertTotal = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("alertSave", "");
		intervals=PreferenceManager.getDefaultSharedPreferences(this).getString("intervalSave", "");
		tv_cmdSet.setText(cmd);
		tv_numSet.setText(number);
		interval.setText(intervals+" min");
		alerts.setText(alertTotal);
		// Each blank check runs after the matching setText so that "Not Set" replaces the empty
		// text.
		if (number.equals("")) {
			tv_numSet.setText("Not Set");
		}
		if (cmd.equals("")) {
			tv_cmdSet.setText("Not Set");
		}
		// An alert count of "0" is treated the same as a missing one.
		if (alertTotal.equals("")|| alertTotal.equals("0")) {
			alerts.setText("Not Set");
		}
		if (intervals.equals(""))
		{interval.setText("Not Set");
		}

	}
	/**
	 * The listener shows the interstitial from onAdLoaded, so it appears as soon as loading
	 * finishes and not at a chosen point.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

		interstitialAd.loadAd(new PublisherAdRequest.Builder().addTestDevice(deviceid+"")
				.build());

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {

					interstitialAd.show();

				}
			}
		});
	} 

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_profile, menu);
		return true;
	}

	/**
	 * Info leaves this activity on the stack so Back returns here; the Command and Profile buttons
	 * finish it, and Profile's back button and Back key start a new MyProfile.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_info:
			Intent inInt = new Intent(this, Info.class);
			startActivity(inInt);
			break;
		case R.id.button_remCom:
			Intent cmdInt = new Intent(this, Command.class);
			startActivity(cmdInt);
			finish();
			break;
		case R.id.button_Exit:
			finish();
			break;

		case R.id.button_SetProfile:
			Intent proInt = new Intent(this, Profile.class);
			startActivity(proInt);
			finish();
			break;
		}
	}


	// The settings file holds "number,code/"
	private String load(String fileName) {

		
		try {
			FileInputStream fis = openFileInput(fileName);
	
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			// Lines are joined with no separator, so a file split over lines still parses as one
			// "number,code/" string; input is a field starting at "", so the text is only correct
			// when load runs once.
			while ((line = reader.readLine()) != null)
				input += line;
			// For "123,9999/" point is 3 and point2 is 8, giving number "123" and code "9999".
			int point = input.indexOf(",");
			int point2 = input.indexOf("/");
			number = input.substring(0, point);
			code = input.substring(point + 1, point2);
			reader.close();
			fis.close();
			} catch (Exception ex) {
			code = DefaultCode;
			return "";
		}
		return input;
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}
}
