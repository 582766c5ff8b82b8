package com.RalviNex.UDPlay.billing;

/**
 * Callback receiving a purchase attempt's result and its purchase, which may be null.
 */
public interface BillingPurchaseListenerType {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
