package com.obdevik.smartcalc.extra;

import android.app.Application;

import com.obdevik.smartcalc.ads.InterstitialAds;
import com.obdevik.smartcalc.util.BillingManager;
import com.obdevik.smartcalc.util.FontManager;

/**
 * This class holds application properties and values shared by the activities.
 * Android will take care of creating this instance before calling an activity's onCreate()
 */
public class ApplicationMap extends Application {

	// used to track if the ads were enabled by the end-user.
	private boolean adsEnabled = false;
	// ad free state flag
	private boolean adFree = false;
	// typefaces shared by the screens
	private FontManager fontManager = null;
	// interstitial ads for use by calculator screens
	private InterstitialAds interstitialAds = null;
	// this stores user preference for ads
	private AdsPreferences adsPreferences = null;
	// result share data storage
	private BillingManager resultStore = null;
	
	/**
	 * Clear the application state
	 */ 
	public void clearState()
	{
		// clear all objects and preferences
		this.adsEnabled    = false;
		// Drops every shared reference and flag, so the getters return null or false until each
		// setter is called again.
		this.fontManager = null;
		this.interstitialAds = null;
		this.resultStore   = null;
		this.adsPreferences = null;
		this.interstitialAds = null;
		this.adFree        = false;
		// finally call the other implementation
		super.onTerminate();
	}

	/**
	 * set interstitial adview object
	 * 
	 * @param interstitialAds
	 * 					new adview object
	 */
	public void setInterstitialAds(InterstitialAds interstitialAds)
	{
		// Shared by all screens for the life of the process; calculateLoan shows it only when it
		// is non-null.
		this.interstitialAds = interstitialAds;
	}
	
	/**
	 * set the calculator result storage
	 * @param myStore
	 * 					new result storage
	 */
	public void setBillingManager(BillingManager myStore)
	{
		this.resultStore = myStore;
	}
	
	/**
	 * set the shared typefaces
	 * 
	 * @param fontManager
	 * 					the font manager
	 */
	public void setFontManager(FontManager fontManager)
	{
		this.fontManager = fontManager;
	}
	
	/**
	 * set the ad preferences object
	 * 
	 * @param adsSettings
	 * 					new AdsPreferences object
	 */
	public void setAdsPreferences(AdsPreferences adsSettings)
	{
		this.adsPreferences = adsSettings;
	}
	
	/**
	 * set whether ad views should exist or not
	 * 
	 * @param flag
	 * 					true for enable, false for disable
	 */
	public void setAdsEnabled(boolean flag)
	{
		// Held in memory only; it is not written to AdsPreferences and starts as false in each new
		// process.
		this.adsEnabled = flag;
	}
	
	/**
	 * get the shared typefaces
	 * 
	 * @return the font manager
	 */
	public FontManager getFontManager()
	{
		return this.fontManager;
	}
	
	/**
	 * set the ad free flag of the app
	 * @param adfree
	 * 					new ad free flag
	 */
	public void setAdFree(boolean adfree)
	{
		// Also memory only, so it is false after a restart until something sets it again.
		this.adFree = adfree;
	}
	
	/**
	 * get the adview object of the app
	 */
	public InterstitialAds getInterstitialAds()
	{
		return this.interstitialAds;
	}
	
	/**
	 * return whether ad views are enabled or not
	 */
	public boolean isAdsEnabled()
	{
		return this.adsEnabled;
	}
	
	/**
	 * check if app is ad free or not
	 */
	public boolean isAdFree()
	{
		return this.adFree;
	}
	
	/**
	 * get the ad preference object of the app
	 * 
	 * @return the ad preference object
	 */
	public AdsPreferences getAdsPreferences()
	{
		return this.adsPreferences;
	}
	
	/**
	 * get the result storage
	 */
	public BillingManager getBillingManager()
	{
		return this.resultStore;
	}
	
	@Override
	public void onCreate() {
		// Nothing is built here; every shared object stays null until a screen calls its setter.
		super.onCreate();
	}
	
}
