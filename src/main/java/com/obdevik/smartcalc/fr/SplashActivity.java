package com.obdevik.smartcalc.fr;

import android.os.Bundle;
import com.obdevik.smartcalc.ads.InterstitialAds;
import com.obdevik.smartcalc.util.BillingManager;

/**
 * Launch screen that waits on a timer thread before moving on.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set up layout
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
	}

	@Override
	public void onActivityReady() {

		// Launch splash screen timer
		startSplashTimer();

		// The billing manager is kept in the application across activities. Only the first
		// start creates it; later starts rebind it to this activity.
		if (canUseBilling()) {

			// Create the billing manager on first start
			if (resourceManager.getBillingManager() == null)
				resourceManager.setBillingManager(new BillingManager(this));

			// Billing manager already exists; attach it to this activity
			else 
				resourceManager.getBillingManager().setActivity(this);

		}

		// The interstitial is shared the same way; only the first start creates it.
		if (resourceManager.getInterstitialAds() == null)
			resourceManager.setInterstitialAds(new InterstitialAds(this));

	}

	final void runInitOnUiThread() {

		runOnUiThread(new SplashLaunchThread(this));

	}

	// Run a timer to wait before we proceed to the calculator menu
	protected void startSplashTimer() {

		SplashDelayThread splashThread = new SplashDelayThread(this);
		splashThread.start();

	}


}
