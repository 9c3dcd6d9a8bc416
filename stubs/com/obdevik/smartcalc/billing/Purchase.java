package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's purchase record: the product, the developer payload
 * handed to the purchase flow, and the purchase data.
 */
public class Purchase {
	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getDeveloperPayload() {
		return this.developerPayload;
	}

	public String getPurchaseData() {
		return "{\"productId\":\"" + this.sku + "\",\"developerPayload\":\"" + this.developerPayload + "\"}";
	}
}
