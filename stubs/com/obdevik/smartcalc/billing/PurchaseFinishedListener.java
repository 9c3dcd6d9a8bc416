package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's purchase callback. The purchase is null on failure.
 */
public interface PurchaseFinishedListener {
	public void onPurchaseFinished(BillingResult result, Purchase purchase);
}
