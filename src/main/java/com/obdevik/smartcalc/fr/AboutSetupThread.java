/*
 * Styles the About screen's header and fills its content list. It sizes the header, title text and
 * back button through the activity's dp and sp helpers. It then builds three item views with a
 * WealthItemBuilder whose listener is an AboutClickListener holding this thread.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.obdevik.smartcalc.data.WealthItem;
import com.obdevik.smartcalc.ui.WealthItemBuilder;

class AboutSetupThread extends Thread
{
	final AboutActivity activity;
	
	AboutSetupThread(AboutActivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void run()
	{
		activity.headerLayout.getLayoutParams().height = activity.dp(50);
    	activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(24));
    	activity.logoText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
    	// The back button is a 36 dp square, 10 dp from the left edge and centred vertically in
    	// the header.
    	RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(activity.dp(36), activity.dp(36));
    	backButtonParams.leftMargin = activity.dp(10);
    	backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    	activity.backButton.setLayoutParams(backButtonParams);
		
		activity.aboutContent = new WealthItemBuilder(activity);
		activity.aboutContent.setListener(new AboutClickListener(this));
		
		// Views are appended in call order, so the list shows about us, then share app, then send
		// mail.
		activity.contentLayout.addView(activity.aboutContent.buildView(WealthItem.A_ABOUT_US, activity.getString(R.string.about_us_text), R.drawable.company_logo));		
		activity.contentLayout.addView(activity.aboutContent.buildView(WealthItem.A_SHARE_APP, activity.getString(R.string.share_app), R.drawable.love));
		activity.contentLayout.addView(activity.aboutContent.buildView(WealthItem.A_SEND_US_MAIL, activity.getString(R.string.send_us_mail), R.drawable.mail));
	}
}
