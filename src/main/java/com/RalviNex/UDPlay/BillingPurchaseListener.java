/*
 * Finishes an in-app purchase. The callback is dropped when the activity's billing helper or the
 * purchase is missing, and a failed result shows an alert. Otherwise the purchase data and
 * signature go to native code for checking. Only when native code returns 1 is the purchase passed
 * to the helper for async consumption, with the activity's consume listener getting that outcome;
 * any other value shows an unknown-billing alert.
 */
package com.RalviNex.UDPlay;

import com.RalviNex.UDPlay.billing.BillingPurchaseListenerType;
import com.RalviNex.UDPlay.billing.BillingResult;
import com.RalviNex.UDPlay.billing.Purchase;

class BillingPurchaseListener implements BillingPurchaseListenerType {
	final UDPlayHouseActivity activity;
	BillingPurchaseListener(UDPlayHouseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPurchaseFinished( BillingResult result, Purchase purchase) {
		
		if( null == activity.billingHelper || null == purchase ) {
			UDPlayHouseActivity.APP_TRACE( "IabHelper::onIabPurchaseFinished m_InApp_Helper == null || purchase == null" );
			return;
		}
		
		if( result.isFailure() ) {
			UDPlayHouseActivity.APP_TRACE( "IabHelper::onIabPurchaseFinished result.isFailure " + result );
			activity.showAlert( activity.getString( R.string.msg_err_act_bill, "Purchase", result ) );
			return;
		}
		
		purchase.getDeveloperPayload();
		purchase.getToken();
		String purchaseData = purchase.getPurchaseData();
		String signature = purchase.getSignature();
		
		// The splash overlay stays up while the native check runs on this thread, and is hidden
		// right after it returns, whatever the result.
		UDPlayHouseActivity._this_.setSplashVisible(true, 10000);
		int result1 = UDPlayHouseActivity.jniNativeAuthBillPayload( purchaseData, signature );
		UDPlayHouseActivity._this_.setSplashVisible(false, 10000);
		
		if( 1 == result1 ) 
		{		    			
			try {
				// Exceptions thrown while starting consumption are printed and swallowed, so no
				// alert is shown for them.
				activity.billingHelper.consumeAsync( purchase, activity.consumeListener );
			} catch ( IllegalStateException e ) {
				e.printStackTrace();
			} catch( RuntimeException e) {
				e.printStackTrace();
			}
		} 
		else {
			activity.showAlert( activity.getString( R.string.msg_unknow_bill, "Purchase" ) );
		}
	}
}
