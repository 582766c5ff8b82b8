/*
 * Reacts to the end of billing setup. A failed result shows an error alert and stops there; a
 * success sets the activity's sessionPending flag, but only while its billing helper exists.
 */
package com.RalviNex.UDPlay;

import com.RalviNex.UDPlay.billing.BillingResult;
import com.RalviNex.UDPlay.billing.IabSetupListener;

class BillingSetupListener implements IabSetupListener {
	final UDPlayHouseActivity activity;
	BillingSetupListener(UDPlayHouseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSetupFinished(BillingResult aResult) {
		UDPlayHouseActivity.APP_TRACE("IabHelper::Setup finished.");
		
		
		if ( !aResult.isSuccess() ) {
			activity.showAlert(activity.getString( R.string.msg_err_init_bill, aResult ) );
			
			return;
		} 
		
		if( null != activity.billingHelper ) {
			activity.sessionPending = true;
		} 
		
	}
}
