package com.obdevik.smartcalc.util;

import java.security.SecureRandom;

import com.obdevik.smartcalc.billing.BillingHelper;
import com.obdevik.smartcalc.billing.Purchase;
import com.obdevik.smartcalc.fr.BaseActivity;

/**
 * Wraps the billing helper for the single product productId. It sets up billing, restores
 * ownership of that product, launches the purchase and checks the returned payload against a
 * nonce.
 */
public class BillingManager {
	public BillingHelper billing = null; // in-app billing
	public String productId = "ads_free_item";
	private int requestCode = 90001;
	PurchaseCallback listener;
	BaseActivity activity = null;

	com.obdevik.smartcalc.billing.InventoryQueryListener ownershipListener = new OwnershipListener(this);
	
	private int nonce = 0;
	private int minNonce = 10000;
	private int maxNonce = 99999;
	private String nonceText = null;
	
	com.obdevik.smartcalc.billing.PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

	com.obdevik.smartcalc.billing.BillingEventListener errorListener = new BillingErrorListener(this);

	/**
	 * Constructor. 
	 * 
	 * @param activity
	 */
	public BillingManager(BaseActivity activity) {
		// generate a number between minNonce and maxNonce.
		generateNonce();
		
		this.activity = activity;
		// begin setup of the billing manager.
		this.billing = new BillingHelper(activity, 
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");

		billing.enableDebugLogging(true);

		// starts up the inapp billing manager. 
		// once the setup has finished, the specified setup listener is notified. 
		billing.startSetup(new SetupListener(this));
	}
	
	/**
	 * generates nonce.
	 */
	private void generateNonce() {
		// get a nonce between [minNonce,maxNonce)
		nonce = minNonce + new SecureRandom().nextInt(maxNonce - minNonce);
		
		// nextInt(89999) returns 0..89998, so nonce lies in 10000..99998 and is always five
		// digits. For example, a draw of 0 gives "10000".
		nonceText = Integer.toString(nonce);
	}
	
	/**
	 * purchase function.
	 */
	public void purchase() {
		// nonceText goes out as the developer payload, and matchesNonce checks it when the result
		// returns. It is generated once per manager, so every purchase from this instance carries
		// the same payload.
		this.billing.launchPurchaseFlow(activity, this.productId, requestCode, purchaseListener, nonceText);
	}
	

	/**
	 * sets a callback listener for the purchase event.
	 * 
	 * @param listener
	 */
	public void setListener(PurchaseCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * sets the current activity.
	 * 
	 * @param activity
	 */
	public void setActivity(BaseActivity activity) {
		this.activity = activity;
		// Keeps the helper's activity in step with ours so the purchase flow starts from the
		// current screen.
		this.billing.setActivity(activity);
	}
	
	/**
	 * compares the purchase's payload with the generated nonce.
	 * 
	 * @param purchase
	 * @return
	 */
	public boolean matchesNonce(Purchase purchase) {
		// nonceText holds only digits, so ignoring case makes no difference to which payloads
		// match.
		return purchase.getDeveloperPayload().equalsIgnoreCase(nonceText);
	}

	/**
	 * closes the billing instance of this class.
	 */
	public void release() {
		if(this.billing != null) {
			this.billing.dispose();
		}
		
		// purchase and setActivity use billing directly, so neither may be called after release.
		this.billing = null;
	}
}
