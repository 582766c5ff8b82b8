/*
 * Handles the end of a consume request. On success, native code checks the purchase data against
 * its signature while the splash is shown, and an alert appears if that check or the consume
 * itself fails.
 */
package com.RalviNex.UDPlay;

import com.RalviNex.UDPlay.billing.BillingConsumeListenerType;
import com.RalviNex.UDPlay.billing.BillingResult;
import com.RalviNex.UDPlay.billing.Purchase;

class ConsumeFinishedHandler implements BillingConsumeListenerType {
	final UDPlayHouseActivity activity;

	ConsumeFinishedHandler(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished(final Purchase purchase, final BillingResult result) {
		// With no billing helper the result is dropped, with no alert and no trace.
		if (activity.billingHelper == null)
			return;

		if (result.isSuccess()) {
			String purchaseData = purchase.getPurchaseData();
			String purchaseSign = purchase.getSignature();
			String purchaseId = purchase.getPurchaseId();
			String signType = purchase.getSignType();
			// The splash covers only the native signature check and is hidden as soon as it
			// returns.
			UDPlayHouseActivity._this_.setSplashVisible(true, 10000);

			int ret = UDPlayHouseActivity.jniNativeAuthBillSignature(purchaseData, purchaseSign);

			UDPlayHouseActivity._this_.setSplashVisible(false, 10000);

			// Any native result other than 1 counts as an unverified purchase.
			if (ret != 1) {
				activity.showAlert(activity.getString(R.string.msg_unknow_bill, "Consume"));

			}
		} else {
			activity.showAlert(activity.getString(R.string.msg_err_act_bill, "Consuming", result));

		}

		UDPlayHouseActivity.APP_TRACE("IabHelper::End consumption flow.");
	}
}
