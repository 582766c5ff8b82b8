package com.RalviNex.UDPlay.billing;

/**
 * Callback told whether in-app billing setup succeeded.
 */
public interface IabSetupListener {
	void onSetupFinished(BillingResult result);
}
