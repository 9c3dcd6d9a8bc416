/*
 * Sizes the main menu header, places the back and about buttons at opposite edges, then fills the
 * body with items built by a MenuItemBuilder. The builder's listener is a MainMenuItemListener
 * pointing back to this thread. Items are appended in a fixed order: BMI, currency converter,
 * wealth, then M_AISHA. The ads item is added after those only when the resource manager reports
 * the app is not ad free.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.obdevik.smartcalc.data.MenuId;
import com.obdevik.smartcalc.ui.MenuItemBuilder;

class MainMenuLayoutThread extends Thread{
	final MainMenuActivity activity;
	
	MainMenuLayoutThread(MainMenuActivity activity){
		this.activity = activity;
	}
	public void run(){
		//header
		activity.headingLayout.getLayoutParams().height = activity.dp(50);//app header
		activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.sp(24));
		activity.logoText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		
		// Back and about buttons get new 36 by 36 params, mirrored across the header: the back
		// button sits on the left edge with a 10 left margin, the about button on the right edge
		// with a 10 right margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				activity.dp(36), activity.dp(36));
		params.leftMargin = activity.dp(10);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.backButton.setLayoutParams(params);//back button, specific size, specific margin
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				activity.dp(36), activity.dp(36));
		params2.rightMargin = activity.dp(10);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.aboutButton.setLayoutParams(params2);//about button, specific size, specific margin
		
		//body
		activity.bannerHelper = new MenuItemBuilder(activity);
		activity.bannerHelper.setListener(new MainMenuItemListener(this));
		//add menu item
		activity.bodyLayout.addView(activity.bannerHelper
				.buildView(MenuId.M_BMI_CALCULATOR
						, activity.getString(R.string.bmi_cal)
						, activity.getString(R.string.body_mass_text)
						, R.drawable.bmi));
		activity.bodyLayout.addView(activity.bannerHelper
				.buildView(MenuId.M_CURRENCY_CONVERTER
						, activity.getString(R.string.curr_converter)
						, activity.getString(R.string.curr_con_text)
						, R.drawable.currency));
		activity.bodyLayout.addView(activity.bannerHelper
				.buildView(MenuId.M_WEALTH_CALCULATOR
						, activity.getString(R.string.wealth_calculator)
						, activity.getString(R.string.finan_text)
						, R.drawable.wealth_icon));
		activity.bodyLayout.addView(activity.bannerHelper
				.buildView(MenuId.M_AISHA
		, activity.getString(R.string.aisha)
		,activity.getString(R.string.aisha_sub)
		,R.drawable.aisha));
		
		//not ad free, add menu item to remove ads
		if(!activity.resourceManager.isAdFree()){
			// -1 is passed where every other item passes a drawable id.
			activity.bodyLayout.addView(
					activity.bannerHelper.buildView(MenuId.M_ADS_FREE
					, activity.getString(R.string.ads)
					, activity.getString(R.string.ads_text)
					, -1));//no icon
		}
		
	}
}
