/*
 * Routes taps on the About screen's items to the activity: the about-us entry opens
 * AboutUsActivity, the mail entry calls sendMail and the share entry calls shareApp.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.data.WealthItem;
import com.obdevik.smartcalc.ui.WealthItemListener;

class AboutClickListener implements WealthItemListener
{
	final AboutSetupThread setupThread;
	
	AboutClickListener(AboutSetupThread parent)
	{
		setupThread = parent;
	}
	
	@Override
	public void onItemSelected(WealthItem wealthItem)
	{
		switch(wealthItem)
		{
			case A_ABOUT_US:
				setupThread.activity.openActivity(AboutUsActivity.class);
				break;
			
			case A_SEND_US_MAIL:
				setupThread.activity.sendMail();
				break;
			
			case A_SHARE_APP:
				setupThread.activity.shareApp();
				break;

			// Any other item is ignored.
			default:
				break;
		}
	}
}
