/*
 * Holds the BillingManager that created it, for billing event callbacks.
 */
package com.obdevik.smartcalc.util;

class BillingErrorListener implements com.obdevik.smartcalc.billing.BillingEventListener
{

	// instance variable
	final BillingManager manager;
	
	/**
	 * Constructor.
	 */
	BillingErrorListener(final BillingManager mgr) {
		super();
		this.manager = mgr;
	}
}
