package com.obdevik.smartcalc.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the in-app billing helper (the store's purchase service). It answers as an install
 * that has paid for nothing: setup succeeds, the inventory owns nothing and a purchase comes back
 * failed. Only a test changes that, through the two switches below; no app code sets them.
 *
 * No store screen is started, so no activity result belongs to this helper: launchPurchaseFlow
 * hands its result straight to the listener, and handleActivityResult returns false so that the
 * caller treats every activity result as its own.
 */
public class BillingHelper {
	private static final String TAG = "BillingHelper";

	/** Test switch: when true, launchPurchaseFlow reports a successful purchase. */
	public static boolean purchaseSucceeds = false;

	/** Test switch: the product the inventory reports as owned, or null for none. */
	public static String ownedSku = null;

	private Context context;
	private boolean debugLogging = false;

	public BillingHelper(Context context, String base64PublicKey) {
		this.context = context;
	}

	public void enableDebugLogging(boolean enable) {
		this.debugLogging = enable;
	}

	public void startSetup(SetupFinishedListener listener) {
		log("setup finished");
		listener.onSetupFinished(new BillingResult(true));
	}

	public void queryInventoryAsync(InventoryQueryListener listener) {
		log("inventory queried, owned: " + ownedSku);
		listener.onQueryFinished(new BillingResult(true), new Inventory(ownedSku));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String developerPayload) {
		log("purchase of " + sku + (purchaseSucceeds ? " succeeded" : " failed"));
		if (purchaseSucceeds) {
			listener.onPurchaseFinished(new BillingResult(true), new Purchase(sku, developerPayload));
		} else {
			listener.onPurchaseFinished(new BillingResult(false), null);
		}
	}

	public void setActivity(Activity activity) {
		this.context = activity;
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		log("disposed");
		this.context = null;
	}

	private void log(String message) {
		if (this.debugLogging) {
			Log.d(TAG, message + " (" + this.context + ")");
		}
	}
}
