package com.obdevik.smartcalc.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdevik.smartcalc.data.PrefKeys;

/**
 * wrapper for preference handling of ads
 */
public class AdsPreferences {

	// context of the preferences
	private Context context = null;
	
	// the preferences object
	private SharedPreferences prefs = null;
	/**
	 * Used as the default when nothing is stored, so ads read as off until true has been saved.
	 */
	private boolean adsOn = false;
	
	/**
	 * constructor to initialize members
	 * 
	 * @param myContext
	 * 					context for which the preferences are sought
	 */
	public AdsPreferences(Context myContext)
	{
		// copy the context
		this.context = myContext;
		// use the context to get the preferences
		this.prefs = this.context.getSharedPreferences(PrefKeys.CALCULATOR_USER_SETTINGS_FILE_NAME.name(), Context.MODE_PRIVATE);
		// now get all our values, use defaults if no values are stored for the keys
		
		// for ads...
		this.adsOn = this.prefs.getBoolean(PrefKeys.ADS_SETTINGS.name(), this.adsOn);
	}
	
	/**
	 * setter for ads on or off preference
	 * 
	 * @param myAdsOn
	 * 					the new value for ads on
	 */
	public void setAdsOn(final boolean myAdsOn) {
		// set the value
		this.adsOn = myAdsOn;
		// now save the value
		final SharedPreferences.Editor editor = this.prefs.edit();
		// Written under the enum constant's name, the same key the constructor reads. Renaming the
		// constant loses stored values. commit() writes synchronously.
		editor.putBoolean(PrefKeys.ADS_SETTINGS.name(), this.adsOn);
		// now commit the changes
		editor.commit();
	}

	/**
	 * getter for ads on value
	 */
	public boolean getAdsOn() {
		return this.adsOn;
	}

}
