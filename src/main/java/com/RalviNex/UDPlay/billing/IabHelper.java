/*
 * Wraps BillingService calls for this package and reports each outcome to a listener as a
 * BillingResult plus Purchase. Setup and purchase call their listener on the caller's thread
 * before returning; consume and sendPending do their service work on the caller's thread but post
 * listener calls to the main looper through mainHandler. Purchase records are parsed from the
 * service's JSON purchase data, and unparseable data either yields code -1002 or is skipped.
 */
package com.RalviNex.UDPlay.billing;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingService;

public class IabHelper {
	static final String TAG = "GAME_TRACE";
	public static final String ITEM_TYPE_INAPP = "inapp";

	private final String packageName;
	private final Handler mainHandler;

	public IabHelper(Context context) {
		packageName = context.getPackageName();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public void startSetup(IabSetupListener listener) {
		// Synchronous check: the listener runs before startSetup returns.
		int code = BillingService.isBillingSupported(packageName, ITEM_TYPE_INAPP);
		Log.d(TAG, "IabHelper::startSetup response " + code);
		listener.onSetupFinished(new BillingResult(code, code == 0 ? "Setup successful." : "Billing not supported."));
	}

	public void launchPurchaseFlow(String itemId, String itemType, String developerPayload, BillingPurchaseListenerType listener) {
		Bundle b = BillingService.buy(packageName, itemId, itemType, developerPayload);
		int code = b.getInt(BillingService.RESPONSE_CODE);
		Log.d(TAG, "IabHelper::launchPurchaseFlow " + itemId + " response " + code);
		Purchase purchase;
		try {
			// A failed purchase still hands the listener what was asked for: it returns silently on a null purchase.
			if (code != BillingService.RESULT_OK) {
				// Builds a Purchase from the requested product id and payload with an empty
				// signature, since the service returned no purchase data.
				purchase = new Purchase(itemType, new JSONObject().put("productId", itemId).put("developerPayload", developerPayload).toString(), "");
				listener.onPurchaseFinished(new BillingResult(code, code == BillingService.RESULT_USER_CANCELED ? "User cancelled." : "Purchase failed."), purchase);
				return;
			}
			// On success the service's own purchase data and signature are passed on unchanged.
			purchase = new Purchase(itemType, b.getString(BillingService.INAPP_PURCHASE_DATA), b.getString(BillingService.INAPP_DATA_SIGNATURE));
		} catch (JSONException e) {
			listener.onPurchaseFinished(new BillingResult(-1002, "Bad purchase data."), null);
			return;
		}
		listener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
	}

	public void consumeAsync(final Purchase purchase, final BillingConsumeListenerType listener) {
		// The consume call itself blocks the caller; only the listener is deferred to the main
		// thread.
		int code = BillingService.consume(purchase.getToken());
		Log.d(TAG, "IabHelper::consumeAsync " + purchase.getSku() + " response " + code);
		final BillingResult result = new BillingResult(code, code == 0 ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	public void sendPending(final BillingPurchaseListenerType listener) {
		Bundle owned = BillingService.getPurchases(packageName);
		ArrayList<String> data = owned.getStringArrayList(BillingService.INAPP_PURCHASE_DATA_LIST);
		ArrayList<String> sigs = owned.getStringArrayList(BillingService.INAPP_DATA_SIGNATURE_LIST);
		ArrayList<String> types = owned.getStringArrayList(BillingService.ITEM_TYPE_LIST);
		Log.d(TAG, "IabHelper::sendPending " + data.size() + " owned");
		// The three lists are read in parallel by index, so entry i of data, signatures and types
		// describe the same purchase.
		for (int i = 0; i < data.size(); i++) {
			final Purchase purchase;
			try {
				purchase = new Purchase(types.get(i), data.get(i), sigs.get(i));
			} catch (JSONException e) {
				Log.d(TAG, "IabHelper::sendPending bad purchase data " + e);
				// A purchase whose data fails to parse is logged and skipped; the rest still go
				// out.
				continue;
			}
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Each owned purchase is reported with response 0, as if just bought, in one
					// posted callback per purchase.
					listener.onPurchaseFinished(new BillingResult(0, "Pending purchase."), purchase);
				}
			});
		}
	}
}
