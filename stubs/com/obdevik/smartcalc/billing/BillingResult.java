package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's result type: whether a billing call succeeded.
 */
public class BillingResult {
	private final boolean success;

	public BillingResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public boolean isFailure() {
		return !this.success;
	}
}
