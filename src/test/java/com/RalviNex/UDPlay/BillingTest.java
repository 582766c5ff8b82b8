/*
 * Robolectric tests of the purchase path against BillingService, whose paying switch the test
 * sets, and EngineShadow, which records native calls and sets the verification result through
 * billVerify. Each test starts with no held purchases and with paying and verification off.
 */
package com.RalviNex.UDPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	UDPlayHouseActivity activity;

	static ArrayList<String> held() {
		return BillingService.getPurchases("").getStringArrayList(BillingService.INAPP_PURCHASE_DATA_LIST);
	}

	@Before
	public void setUp() throws Exception {
		// Consumes whatever earlier tests left owned, so held() starts empty.
		for (String data : held())
			BillingService.consume(new JSONObject(data).getString("purchaseToken"));
		BillingService.setPaying(false);
		EngineShadow.billVerify = 0;
		// Runs AsyncTask work inline, so tasks started during setup and tests finish before the
		// assertions.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable r) {
				r.run();
			}
		});
		Launch.deviceDecoder();
		activity = Robolectric.buildActivity(UDPlayHouseActivity.class).setup().get();
		// Calls made while the activity starts are dropped, so each test counts only its own.
		EngineShadow.calls.clear();
	}

	void purchase() {
		UDPlayHouseActivity.requestPurchase("gold100", "inapp");
		shadowOf(Looper.getMainLooper()).idle();
	}

	String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// A paid, verified purchase is checked, consumed, checked again and no longer held.
	@Test
	public void purchaseIsCheckedAndConsumed() {
		BillingService.setPaying(true);
		EngineShadow.billVerify = 1;
		purchase();
		assertEquals(2, EngineShadow.calls.size());
		String payload = EngineShadow.calls.get(0);
		// The first native call carries the purchase data, whose developer payload is the install
		// UUID.
		assertTrue(payload, payload.startsWith("jniNativeAuthBillPayload(") && payload.contains(UDPlayHouseActivity.m_uuid));
		// The signature check receives exactly the same arguments as the payload check.
		assertEquals(payload.replaceFirst("Payload", "Signature"), EngineShadow.calls.get(1));
		assertTrue(held().isEmpty());
	}

	// Unpaid, unverified, then re-sent by SendPendingTask.
	@Test
	public void failedAndPendingPurchases() {
		purchase();
		// With paying off the service refuses, so an error alert appears and the engine is never
		// called.
		assertTrue(alert().startsWith(activity.getString(R.string.msg_err_act_bill, "Purchase", "")));
		assertTrue(EngineShadow.calls.isEmpty());
		assertTrue(held().isEmpty());

		BillingService.setPaying(true);
		purchase();
		assertEquals(activity.getString(R.string.msg_unknow_bill, "Purchase"), alert());
		// Paid but not verified: only the payload check runs and the purchase stays owned.
		assertEquals(1, EngineShadow.calls.size());
		assertEquals(1, held().size());

		EngineShadow.billVerify = 1;
		EngineShadow.calls.clear();
		new SendPendingTask(activity).execute();
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1 is the signature call that follows the payload call for the re-sent purchase.
		assertTrue(EngineShadow.calls.get(1).startsWith("jniNativeAuthBillSignature("));
		assertTrue(held().isEmpty());
	}
}
