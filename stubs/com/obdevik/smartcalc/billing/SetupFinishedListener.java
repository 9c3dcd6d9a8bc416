package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's setup callback.
 */
public interface SetupFinishedListener {
	public void onSetupFinished(BillingResult result);
}
