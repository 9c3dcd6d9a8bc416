package com.obdevik.smartcalc.billing;

/**
 * Stand-in for the in-app billing helper's error listener type. The project implements it without
 * overriding anything, so it declares no method.
 */
public interface BillingEventListener {
}
