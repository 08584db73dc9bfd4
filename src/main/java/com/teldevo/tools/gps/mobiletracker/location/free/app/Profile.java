/*
 * Lets the user enter an emergency number and a code typed twice, and writes them to the private
 * "settings" file as "number,code/", the format MyProfile.load parses. When both code fields are
 * empty, the code from MainActivity.DefaultCode is saved instead. A mismatch shows a warning and
 * saves nothing. The back button and the Back key both return to a new MyProfile and finish this
 * screen. The same banner and instant interstitial ads as MyProfile are loaded on creation.
 */
package com.teldevo.tools.gps.mobiletracker.location.free.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.FileOutputStream;

public class Profile extends Activity implements View.OnClickListener {

	Button bt_set, bt_vPro;
	Context c;
	EditText et_emergency, et_code, et_confirm;
	TextView tv_mismatch, tv_code, tv_enum;
	static String number, code;
	SharedPreferences sharedPreferences;
	String deviceid = "";
	private PublisherInterstitialAd interstitialAd;
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);

		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceid = tm.getDeviceId();
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceid+"")
				.build();
		adView.loadAd(adRequest);
		// Needs deviceid, so it runs after the TelephonyManager lookup.
		InterstitialAdmob();
		
		bt_set = (Button) findViewById(R.id.button1_set);
		bt_vPro = (Button) findViewById(R.id.button_bacK);
		et_emergency = (EditText) findViewById(R.id.editText1_emergencyNumber);
		et_code = (EditText) findViewById(R.id.editText_code);
		et_confirm = (EditText) findViewById(R.id.editText_confirm);
		tv_mismatch = (TextView) findViewById(R.id.textView_mismatch);
		bt_set.setOnClickListener(this);
		bt_vPro.setOnClickListener(this);
}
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
		getMenuInflater().inflate(R.menu.profile, menu);
		return true;
	}

	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1_set:
			String c = et_code.getText().toString();
			String confirm = et_confirm.getText().toString();
			// The warning only toggles visibility; whether anything is saved is decided by the
			// checks below.
			if (!c.equals(confirm)) {
				tv_mismatch.setVisibility(View.VISIBLE);
			} else {
				tv_mismatch.setVisibility(View.INVISIBLE);
			}
			// Both fields empty also counts as a match, so this branch saves the default code and
			// breaks before the ordinary save.
			if (c.isEmpty() && confirm.isEmpty()) {
				c = MainActivity.DefaultCode;
				Toast.makeText(getApplicationContext(),
						"Code Missing and set to Default Code",
						Toast.LENGTH_SHORT).show();
				save("settings", et_emergency.getText().toString() + ","
						+ c + "/");
				break;
			}
			// When only one field is filled, or they differ, nothing is written and the file keeps
			// its previous contents.
			if (c.equals(confirm)) {
				// The number is not validated, so an empty number is saved as ",code/", which
				// MyProfile reads back as "Not Set".
				save("settings", et_emergency.getText().toString() + ","
						+ et_code.getText().toString() + "/");

			}
			break;
		case R.id.button_bacK:
			Intent proInt = new Intent(this, MyProfile.class);
			startActivity(proInt);
			finish();
			break;
		}

	}


	/**
	 * MODE_PRIVATE replaces the whole file on each save, and any write failure is reported by a
	 * toast rather than thrown.
	 */
	private void save(String filename, String data) {
		try {
			FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(data.getBytes());
			fos.close();
			Toast.makeText(getApplicationContext(), "Profile has been saved.",
					Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(),
					"Error saving Profile " + ex.getLocalizedMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Starts MyProfile again so it re-reads the file, which shows the latest saved number.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent bckpresd = new Intent(this, MyProfile.class);
		startActivity(bckpresd);
		finish();
	}
	protected void onPause() {
		super.onPause();
	}
}
