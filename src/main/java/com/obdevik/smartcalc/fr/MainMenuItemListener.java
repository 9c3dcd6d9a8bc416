/*
 * Routes a selected main menu item to its action. It opens the BMI, wealth list or currency
 * converter screen, starts a purchase for the ads item, or opens an external store page through an
 * ACTION_VIEW intent. Every action reaches the activity through the layout thread's activity
 * field.
 */
package com.obdevik.smartcalc.fr;

import android.content.Intent;
import android.net.Uri;

import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.data.MenuId;
import com.obdevik.smartcalc.ui.MenuItemListener;

class MainMenuItemListener implements MenuItemListener{

	/**
	 * Holds the layout thread rather than the activity, so each action goes through
	 * activity.activity.
	 */
	final MainMenuLayoutThread activity;
	
	MainMenuItemListener(MainMenuLayoutThread activity){
		this.activity = activity;
	}
	@Override
	public void onItemSelected(MenuId id) {
		switch(id){
		case M_BMI_CALCULATOR:
			activity.activity.openActivity(BmiCalculatorActivity.class);
			break;
		case M_WEALTH_CALCULATOR:
			activity.activity.openActivity(WealthCalculatorListActivity.class);
			break;			
		case M_ADS_FREE:
			// The ads item does nothing unless AppState.billingSupported is set and a billing manager
			// exists.
			if(AppState.billingSupported){
				if(activity.activity.resourceManager.getBillingManager()!=null){
					activity.activity.resourceManager.getBillingManager().purchase();
				}
			}
			break;
		// Starts a view intent for a fixed web address; the system chooses which installed app
		// handles it.
		case M_AISHA:
			activity.activity.startActivity
			( new Intent(Intent.ACTION_VIEW
			, Uri.parse("https://play.google.com/store/apps/details?id=com.example.aisha.basic&referrer=utm_source%3Dsmartcalculator")));	
			break;
		case M_CURRENCY_CONVERTER:
			activity.activity.openActivity(CurrencyConverterActivity.class);
			break;
		// Ids without a case, such as any added to MenuId later, do nothing.
		default:
			break;	
		}
	}

}
