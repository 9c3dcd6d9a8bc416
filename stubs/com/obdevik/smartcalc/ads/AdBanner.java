package com.obdevik.smartcalc.ads;

import android.util.Log;
import android.widget.LinearLayout;

import com.obdevik.smartcalc.fr.BaseActivity;

/**
 * Stand-in for the ad network's banner view, hosted in each screen's ad container. It shows no ad
 * and adds nothing to the container; it only logs its creation and destruction.
 */
public class AdBanner {
	private static final String TAG = "AdBanner";

	private BaseActivity activity;

	public AdBanner(BaseActivity activity, LinearLayout container) {
		this.activity = activity;
		Log.d(TAG, "banner created for " + activity.getClass().getSimpleName());
	}

	public void destroy() {
		Log.d(TAG, "banner destroyed for " + this.activity.getClass().getSimpleName());
		this.activity = null;
	}
}
