package com.obdevik.smartcalc.util;

import android.graphics.Typeface;

import com.obdevik.smartcalc.fr.BaseActivity;

/**
 * Loads shared typefaces from assets once per instance. Builders and dialogs read regularTypeface
 * from here.
 */
public class FontManager {
	// reference to base activity
	BaseActivity activity = null;
	
	// some important variables...
	public Typeface regularTypeface = null;
	public Typeface boldTypeface = null;
	
	public FontManager(BaseActivity activity)
	{
		this.activity = activity;
		loadTypefaces();
	}
	
	// method to load the required typefaces.
	private void loadTypefaces()
	{
		// The asset name must match exactly. createFromAsset throws if the font file is not found.
		regularTypeface = Typeface.createFromAsset(activity.getAssets(), "ARIAL_ROUNDED.TTF");
	}
}
