package com.obdevik.smartcalc.fr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.ui.WealthItemBuilder;

/**
 * Screen with a header, a content area and an ad banner. Setup runs once per instance.
 */
public class AboutActivity extends BaseActivity {

	// ad banner object for hosting and populating advt
	private AdBanner adManager = null;
	
	// bool member to indicate changes made by user to layout
	private boolean needsInit = true;
	
	// UI Layout specific members
	RelativeLayout headerLayout = null;
	LinearLayout contentLayout = null;
	private LinearLayout adViewLayout = null;
	RelativeLayout mainBodyLayout = null;
	// header views groups
	ImageView backButton = null;
	TextView logoText = null;
	// body content
	WealthItemBuilder aboutContent = null;
	
	/**
	 * Sets up the layout views sizes and properties and alignment
	 */
	private void setupLayout() {

		// calling the 'run' function of the thread object to size the views
		runOnUiThread(new AboutSetupThread(this));
	}
	
	/**
	 * Setup runs only on first start. After onRestart, the existing layout and banner are kept.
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

	/**
	 * Requires onActivityReady to have created the banner. The content views are removed before the
	 * references are dropped.
	 */
	@Override
	public void releaseResources() {
		// remove all child views of the content layout
		this.contentLayout.removeAllViews();
		// remove it
		this.contentLayout = null;
		this.aboutContent = null;
		// dispose the ad object
		this.adManager.destroy();
		this.adManager = null;
	}

	/**
	 * Opens the mail app with a new message to the contact address.
	 */
	void sendMail() {
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
	}

	/**
	 * Shares the download line that the calculators' share texts end with.
	 */
	void shareApp() {
		shareResult("Smart Calculator", "Download your own Smart Calculator from " + "https://play.google.com/store/apps/details?id=com.obdevik.smartcalc.fr" + "\n");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_button:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the base layout
		this.setContentView(R.layout.about_layout);
		
		// get the layout containers
		this.headerLayout = (RelativeLayout) this.findViewById(R.id.rlnewheading);
		this.logoText = (TextView) this.findViewById(R.id.tvLogo);
		this.backButton = (ImageView) this.findViewById(R.id.iv_back_button);
		this.backButton.setOnClickListener(this);
		this.mainBodyLayout = (RelativeLayout) this.findViewById(R.id.rlMainBodyTag);
		// For content
		this.contentLayout = (LinearLayout) this .findViewById(R.id.llMainBodyTag);
		this.adViewLayout = (LinearLayout) this.findViewById(R.id.llAdView);
	}

	/**
	 * Marks this instance as set up, so onActivityReady skips layout and banner creation.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// skip re-initialization of the screen on restart
		this.needsInit = false;
	}
}
