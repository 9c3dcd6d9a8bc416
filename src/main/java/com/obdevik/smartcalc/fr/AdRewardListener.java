/*
 * Purchase callback for the main menu: on success it records the ad-free flag, rebuilds the menu
 * and shows a congratulation alert; cancellation does nothing.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.util.PurchaseCallback;

class AdRewardListener implements PurchaseCallback{

	final MainMenuActivity activity;
	
	AdRewardListener(MainMenuActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPurchased(String result) {
		activity.resourceManager.setAdFree(true);
		activity.refreshMenu();
		activity.showAlert(R.string.ads_congo
				, R.string.ads_congo_text);
	}

	@Override
	public void onCancelled() {
	}

	

}
