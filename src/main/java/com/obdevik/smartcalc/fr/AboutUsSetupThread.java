package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Applies screen scaling to the About Us header, body text and facebook button.
 */
class AboutUsSetupThread extends Thread
{
	final AboutUsActivity activity;
	
	AboutUsSetupThread(AboutUsActivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void run()
	{
		activity.headerLayout.getLayoutParams().height = activity.scaleSize(50);
    	activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleTextSize(24));
    	activity.logoText.setTypeface(activity.fontManager.getFontSet().typeface);
    	RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(activity.scaleSize(36), activity.scaleSize(36));
    	backButtonParams.leftMargin = activity.scaleSize(10);
    	backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    	activity.backButton.setLayoutParams(backButtonParams);
		
		// Padding is applied on the left, top and right only; the bottom stays 0.
		activity.mainBodyLayout.setPadding(activity.scaleSize(10), activity.scaleSize(10), activity.scaleSize(10), 0);
		activity.aboutUsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleTextSize(16));
		activity.aboutUsText.setTypeface(activity.fontManager.getFontSet().typeface);
		
		// The button is fixed at 200 by 28 scaled units, and its text uses the same 16-unit size
		// as the body.
		activity.facebookButton.getLayoutParams().width = activity.scaleSize(200);
		activity.facebookButton.getLayoutParams().height = activity.scaleSize(28);
		activity.facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleTextSize(16));
		activity.facebookButton.setTypeface(activity.fontManager.getFontSet().typeface);
	}
}
