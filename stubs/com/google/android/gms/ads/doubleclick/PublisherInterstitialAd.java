// Stand-in for Google Mobile Ads (not served here): loadAd fetches nothing but reports the
// load to the listener afterwards on the main thread, as the service does; show() only logs.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * No ad unit id is required here; the real class throws IllegalStateException when loadAd is
	 * called before setAdUnitId.
	 */
	public void loadAd(PublisherAdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("PublisherInterstitialAd", "show " + adUnitId);
	}
}
