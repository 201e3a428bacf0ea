// Stand-in for the ad service's interstitial: a load reports onAdLoaded; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

	private AdListener mListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mListener.onAdLoaded();
			}
		});
	}

	/**
	 * Shows nothing here, unlike the real interstitial, which displays the loaded ad.
	 */
	public void show() {
	}
}
