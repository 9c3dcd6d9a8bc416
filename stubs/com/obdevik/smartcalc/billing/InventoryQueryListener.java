package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's inventory query callback.
 */
public interface InventoryQueryListener {
	public void onQueryFinished(BillingResult result, Inventory inventory);
}
