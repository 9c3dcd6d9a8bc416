package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's inventory of owned items. It owns at most one product.
 */
public class Inventory {
	private final String ownedSku;

	public Inventory(String ownedSku) {
		this.ownedSku = ownedSku;
	}

	/**
	 * @return the purchase of the product, or null when it is not owned
	 */
	public Purchase getPurchase(String sku) {
		if (sku != null && sku.equals(this.ownedSku)) {
			return new Purchase(sku, "");
		}
		return null;
	}
}
