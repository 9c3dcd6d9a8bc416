package com.obdevik.smartcalc.util;

/**
 * Set through BillingManager.setListener. onPurchased receives the purchase data string, not the
 * developer payload.
 */
public interface PurchaseCallback
{
	/**
	 * this function is called by the billing manager listener once purchase has 
	 * been completed. the user should implement this function in order to perform additional
	 * functionality, if any, once purchase has been completed. 
	 */
	public void onPurchased(String googlePayload);
	
	/**
	 * this function is called by the billing manager listener if purchase cannot be completed. 
	 * the function should be implemented to notify the user of cancelled purchase and
	 * if any additional functionality need to be taken care off, do it in this function.
	 */
	public void onCancelled();
}
