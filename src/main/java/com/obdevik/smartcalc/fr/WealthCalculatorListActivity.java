package com.obdevik.smartcalc.fr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.ui.SimpleItemBuilder;

/**
 * List screen for the wealth calculators. UI setup is handed to WealthListSetupThread on the first
 * start.
 */
public class WealthCalculatorListActivity extends BaseActivity {

	private AdBanner adManager = null;

	// Layouts and Views
	RelativeLayout headerLayout = null;
	LinearLayout listContainer = null;
	private LinearLayout adContainer = null;
	RelativeLayout mainBodyLayout = null;
	ImageView backButton = null;
	TextView logoText = null;
	SimpleItemBuilder listAdapter = null;

	// Others
	private boolean firstRun = true;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {

		// Set up Layout
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.wealthlist_layout);

		headerLayout = (RelativeLayout)findViewById(R.id.rlnewheading);
		
		logoText = (TextView)findViewById(R.id.tvLogo);
		
		backButton = (ImageView)findViewById(R.id.iv_back_button);
		backButton.setOnClickListener(this);

		mainBodyLayout = (RelativeLayout)findViewById(R.id.rlMainBodyTag);
		listContainer = (LinearLayout)findViewById(R.id.llMainBodyTag);

		adContainer = (LinearLayout) findViewById(R.id.llAdView);

	}

	@Override
	protected void onRestart() {

		super.onRestart();
		// Later starts skip first-run setup. If a calculator's exit button set
		// AppState.exitRequested, this screen finishes as soon as it comes back.
		firstRun = false;

		// Exit on users request
		if (AppState.exitRequested)
			finish();
	}

	@Override
	public void onActivityReady() {

		// On startup
		if (firstRun) {

			// Initialize UI
			initOnUiThread();

			// Ad
			adManager = new AdBanner(this, adContainer);
		}

	}

	// Initialize UI
	private void initOnUiThread() {

		runOnUiThread(new WealthListSetupThread(this));

	}

	// Android back button
	@Override
	public void onKeyPressed(int _keyCode, KeyEvent _event) {

		// Back button
		if (_keyCode == KeyEvent.KEYCODE_BACK)
			goBack();

	}


	// Release resources
	@Override
	public void releaseResources() {
		// Views are removed and references dropped before the banner is destroyed. adManager
		// exists only if onActivityReady ran as a first run.
		listContainer.removeAllViews();
		listContainer=null;
		listAdapter=null;

		adManager.destroy();
		adManager = null;
	}

	// Button Clicks
	@Override
	public void onClick(View _view) {

		// There is no busy flag here; only the back button is handled.
		switch (_view.getId()) {

		case R.id.iv_back_button: {
			goBack();
			break;
		}

		}

	}

}
