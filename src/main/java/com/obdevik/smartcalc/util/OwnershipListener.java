package com.obdevik.smartcalc.util;

import com.obdevik.smartcalc.billing.BillingResult;
import com.obdevik.smartcalc.billing.Inventory;

/**
 * Restores the ads-free flag from owned items once setup succeeds. A failed query leaves the flag
 * as it was.
 */
class OwnershipListener implements com.obdevik.smartcalc.billing.InventoryQueryListener
{

	
	final BillingManager manager;

	OwnershipListener(final BillingManager mgr) {
		super();
		this.manager = mgr;
	}

	@Override
	public void onQueryFinished(BillingResult result, Inventory inventory) {
		// if the result that is returned is due to a service error ... 
		if (result.isFailure()) {
			// invalid error happened to billing_item
		} else {
			// if required item has been found.
			if (inventory.getPurchase(manager.productId) != null) {
				// If the activity has no application object, the ownership result is dropped.
				if(manager.activity.resourceManager != null) {
					manager.activity.resourceManager.setAdFree(true);
				}
				
			} else {
				if(manager.activity.resourceManager != null) {
					manager.activity.resourceManager.setAdFree(false);
				}
			}
		}
	}

}
