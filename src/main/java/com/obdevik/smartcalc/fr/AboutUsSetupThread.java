/*
 * Applies sizes and the regular typeface to the About Us screen. It uses the same 50 dp header, 24
 * sp title and 36 dp back button as the About screen, then sets body padding, the size of the
 * about-us text and a 200 by 28 dp facebook button.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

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
		activity.headerLayout.getLayoutParams().height = activity.dp(50);
    	activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(24));
    	activity.logoText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
    	RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(activity.dp(36), activity.dp(36));
    	backButtonParams.leftMargin = activity.dp(10);
    	backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    	activity.backButton.setLayoutParams(backButtonParams);
		
		// Padding is 10 dp on the left, top and right, with none at the bottom.
		activity.mainBodyLayout.setPadding(activity.dp(10), activity.dp(10), activity.dp(10), 0);
		activity.aboutUsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
		activity.aboutUsText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		
		// Width and height are written into the button's existing layout params rather than
		// replacing them, so other rules already set on those params stay in place.
		activity.facebookButton.getLayoutParams().width = activity.dp(200);
		activity.facebookButton.getLayoutParams().height = activity.dp(28);
		activity.facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
		activity.facebookButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
	}
}
