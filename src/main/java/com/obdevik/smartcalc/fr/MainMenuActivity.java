/*
 * Main menu screen. On its first readiness, when billing can be used and the app is not ad-free,
 * it creates or reuses the shared BillingManager, binds it to this instance and attaches an
 * AdRewardListener; then it posts the layout work and creates the ad banner. The back key and the
 * back button set the shared exit flag and finish, and the about button opens AboutActivity.
 * onCreate and onRestart clear the exit flag, so a menu that is shown again does not count as
 * exiting.
 */
package com.obdevik.smartcalc.fr;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.util.BillingManager;
import com.obdevik.smartcalc.ui.MenuItemBuilder;

public class MainMenuActivity extends BaseActivity {

	private AdBanner adLoader = null;
	
	private boolean freshStart = true;

	// Views
	RelativeLayout headingLayout = null;
	private LinearLayout adViewLayout = null;
	LinearLayout bodyLayout = null;
	ImageView backButton = null;
	ImageView aboutButton = null;
	TextView logoText = null;
	
	MenuItemBuilder bannerHelper = null;
	
	private void setupUi(){
		this.runOnUiThread(new MainMenuLayoutThread(this));
	}
	
	/**
	 * Posts RemoveLastMenuItemTask to the UI thread, so callers on any thread can trigger it.
	 */
	final void refreshMenu() {
		//on the UI thread
		this.runOnUiThread(new RemoveLastMenuItemTask(this));
	}	
	
	@Override
	public void onActivityReady() {
		if(this.freshStart){
			
			if(canUseBilling()){
				if(!resourceManager.isAdFree()){
					// The manager lives in resourceManager and can outlive this activity. If one
					// exists it is re-pointed at this instance instead of being rebuilt.
					if(resourceManager.getBillingManager() == null){
						resourceManager.setBillingManager(new BillingManager(this));
					}else{
						resourceManager.getBillingManager().setActivity(this);
					}
					if(resourceManager.getBillingManager() != null){
						resourceManager.getBillingManager().setListener(new AdRewardListener(this));
					}
				}
			}
			
			this.setupUi();
			this.adLoader = new AdBanner(this, this.adViewLayout);
		}
	}
	
	@Override
	public void onKeyPressed(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			AppState.exitRequested = true;
			finish();
		}
	}	
	
	/**
	 * Empties the menu body, drops the builder, destroys the banner and clears drawing caches. Any
	 * exception ends the rest of these steps silently.
	 */
	@Override
	public void releaseResources() {
		try{
			
			this.bodyLayout.removeAllViews();
			this.bannerHelper = null;
			
			this.adLoader.destroy();
			this.adLoader = null;
			
			this.headingLayout.destroyDrawingCache();
			this.adViewLayout.destroyDrawingCache();
			this.bodyLayout.destroyDrawingCache();
			this.backButton.destroyDrawingCache();
			this.aboutButton.destroyDrawingCache();
			this.logoText.destroyDrawingCache();
			
		}catch(Exception e){}
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are first offered to the billing handler. If there is no manager, or it
        // does not handle the result, the exit flag is cleared and the interstitial is shown when
        // one is available. super is called in both cases.
        if (resourceManager.getBillingManager() == null || !resourceManager.getBillingManager().billing.handleActivityResult(requestCode, resultCode, data)) {
        	AppState.exitRequested = false;
			if(resourceManager.getInterstitialAds() != null){
				resourceManager.getInterstitialAds().show();
			}
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back_button:
			AppState.exitRequested = true;
			finish();
			break;
		case R.id.iv_about_button:
			openActivity(AboutActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh menu is not exiting, even if a quit in this process left the flag set.
		AppState.exitRequested = false;
		setContentView(R.layout.mainmenu_layout);
		
		// Views
		this.headingLayout = (RelativeLayout) this.findViewById(R.id.rlnewheading);
		this.logoText = (TextView) this.findViewById(R.id.tvLogo);
		this.backButton = (ImageView) this.findViewById(R.id.iv_back_button);
		this.backButton.setOnClickListener(this);
		this.aboutButton = (ImageView) this.findViewById(R.id.iv_about_button);
		this.aboutButton.setOnClickListener(this);
		
		this.bodyLayout = (LinearLayout) this.findViewById(R.id.llMainBodyTag);
		
		this.adViewLayout = (LinearLayout) this.findViewById(R.id.llAdView);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Skips billing, layout and banner setup when the activity comes back, and clears the exit
		// flag.
		this.freshStart = false;
		AppState.exitRequested = false;
	}

	
}
