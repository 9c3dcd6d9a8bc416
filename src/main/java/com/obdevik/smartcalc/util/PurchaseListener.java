package com.obdevik.smartcalc.util;

import com.obdevik.smartcalc.billing.BillingResult;
import com.obdevik.smartcalc.billing.Purchase;

/**
 * Reports a finished purchase to manager.listener. A failed result or a missing listener produces
 * no callback at all. A successful result whose payload differs from the nonce is reported as
 * cancelled.
 */
class PurchaseListener implements com.obdevik.smartcalc.billing.PurchaseFinishedListener
{

	
	final BillingManager manager;

	/**
	 * Constructor.
	 */
	PurchaseListener(final BillingManager mgr) {
		super();
		this.manager = mgr;
	}

	/**
	 * this method is called after the user has completed the billing process.
	 */
	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		// if a purchase listener is set and the purchase did not fail ... 
		if (manager.listener != null && !result.isFailure()) {
			// ... and the payload does not match the nonce ...
			if (!manager.matchesNonce(purchase)) {
				// ... inform the purchase listener that transaction has been cancelled.
				manager.listener.onCancelled();
			} else {
				// ... inform the purchase listener that purchase has been done.
				manager.listener.onPurchased(purchase.getPurchaseData());
			}
		}
	}

}
