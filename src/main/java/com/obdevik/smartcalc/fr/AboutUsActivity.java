package com.obdevik.smartcalc.fr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.data.AppState;

/**
 * Screen with text, a profile button and an ad banner. It closes itself on restart once an exit
 * has been requested.
 */
public class AboutUsActivity extends BaseActivity {

	// ad banner object for hosting and populating advt
	private AdBanner adManager = null;
	
	// bool member to indicate changes made by user to layout
	private boolean needsInit = true;
	
	// UI Layout specific members
	RelativeLayout headerLayout = null;
	private LinearLayout adViewLayout = null;
	RelativeLayout mainBodyLayout = null;
	// header views groups
	ImageView backButton = null;
	TextView logoText = null;
	// body views
	TextView aboutUsText = null;
	Button facebookButton = null;
	
	/**
	 * Sets up the layout views sizes and properties and alignment
	 */
	private void setupLayout() {

		// calling the 'run' function of the thread object to size the views
		runOnUiThread(new AboutUsSetupThread(this));
	}
	
	/**
	 * Setup runs only on first start. After onRestart, the existing banner is reused.
	 */
	@Override
	public void onActivityReady() {
		// check if this is restart, thereby need for refresh
		if (this.needsInit) {
			// if so, update the UI components
			this.setupLayout();
			// now, new additions to be made
			this.adManager = new AdBanner(this, this.adViewLayout);
		}
	}

	@Override
	public void onKeyPressed(int keyCode, KeyEvent event) {
		// check correct keypress
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// relay to goBack
			goBack();
		}
		
	}

	@Override
	public void releaseResources() {
		// Requires onActivityReady to have created the banner first.
		this.adManager.destroy();
		this.adManager = null;
	}
	
	// open the page in the facebook app, falling back to the browser
	public void openFacebook()
	{
		// If no app handles the fb: URI, startActivity throws and the web address is opened
		// instead. A failure there passes on to onClick.
		try {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("fb://profile/100000000000000")));
		} catch (Exception e) {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.facebook.com/100000000000000")));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_button:
			goBack();
			break;
		case R.id.ivFacebook:
			openFacebook();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the base layout
		this.setContentView(R.layout.about_us_layout);
		
		// get the layout containers
		this.headerLayout = (RelativeLayout) this.findViewById(R.id.rlnewheading);
		this.logoText = (TextView) this.findViewById(R.id.tvLogo);
		this.backButton = (ImageView) this.findViewById(R.id.iv_back_button);
		this.backButton.setOnClickListener(this);
		this.mainBodyLayout = (RelativeLayout) this.findViewById(R.id.rlMainBodyTag);
		this.aboutUsText = (TextView) this.findViewById(R.id.tvAboutUs);
		this.facebookButton = (Button) this.findViewById(R.id.ivFacebook);
		this.facebookButton.setOnClickListener(this);
		// ad view container
		this.adViewLayout = (LinearLayout) this .findViewById(R.id.llAdView);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// skip re-initialization of the screen on restart
		this.needsInit = false;
		// check for authority to exit
		if (AppState.exitRequested) {
			this.finish();
		}
	}
}
