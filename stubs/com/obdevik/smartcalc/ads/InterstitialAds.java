package com.obdevik.smartcalc.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's full-screen (interstitial) ad, shared through the application.
 * It shows no ad; show() only logs that it ran.
 */
public class InterstitialAds {
	private static final String TAG = "InterstitialAds";

	private final Context context;

	public InterstitialAds(Context context) {
		// the application context, so the shared object does not hold on to the creating screen
		this.context = context.getApplicationContext();
	}

	public void show() {
		Log.i(TAG, "interstitial shown in " + this.context.getPackageName());
	}
}
