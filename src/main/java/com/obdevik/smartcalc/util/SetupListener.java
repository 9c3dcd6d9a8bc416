package com.obdevik.smartcalc.util;

import com.obdevik.smartcalc.billing.BillingResult;

/**
 * Records in AppState whether billing is supported. Only on success does it query inventory to
 * restore the ads-free state.
 */
class SetupListener implements com.obdevik.smartcalc.billing.SetupFinishedListener
{
	
	final BillingManager manager;

	SetupListener(final BillingManager mgr) {
		super();
		this.manager = mgr;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		// Any exception here, including one from the inventory query, is caught and ignored.
		try {
			// if response was invalid ....
			if (!result.isSuccess()) {
				// invalid error happened to billing_item.
				com.obdevik.smartcalc.data.AppState.billingSupported = false;
				
			} else {
				com.obdevik.smartcalc.data.AppState.billingSupported = true;
				
				// query the owned items to restore the ads free state. 
				manager.billing.queryInventoryAsync(manager.ownershipListener);
			}
			
		} catch(Exception ex) {
			
		}
	}

}
