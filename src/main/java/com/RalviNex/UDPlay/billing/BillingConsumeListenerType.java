package com.RalviNex.UDPlay.billing;

/**
 * Callback receiving a purchase and the result of consuming it.
 */
public interface BillingConsumeListenerType {
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
