// A plain stand-in for the device's app-store billing service, answering unpaid unless a test's own call sets it to pay.
package com.android.vending.billing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;

public final class BillingService {
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	public static final String ITEM_TYPE_LIST = "ITEM_TYPE_LIST";
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ERROR = 6;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	private static boolean paying;
	private static long orders;
	// purchaseToken -> { data, signature, type }
	private static final LinkedHashMap<String, String[]> owned = new LinkedHashMap<String, String[]>();

	private BillingService() {}

	public static synchronized void setPaying(boolean pay) {
		paying = pay;
	}

	public static int isBillingSupported(String packageName, String itemType) {
		return RESULT_OK;
	}

	/**
	 * Returns the purchase data and signature at once, and only the paying flag decides the
	 * outcome; Google Play's in-app billing instead returns a buy intent, and the data reaches the
	 * app only after the user confirms.
	 */
	public static synchronized Bundle buy(String packageName, String itemId, String itemType, String developerPayload) {
		Bundle b = new Bundle();
		if (!paying) {
			b.putInt(RESPONSE_CODE, RESULT_USER_CANCELED);
			return b;
		}
		String token = UUID.randomUUID().toString();
		String data;
		try {
			data = new JSONObject().put("orderId", "GPA.0000-" + (++orders)).put("packageName", packageName)
					.put("productId", itemId).put("purchaseTime", System.currentTimeMillis())
					.put("purchaseToken", token).put("developerPayload", developerPayload)
					.put("type", itemType).toString();
		} catch (JSONException e) {
			b.putInt(RESPONSE_CODE, RESULT_ERROR);
			return b;
		}
		String sig = sign(data);
		owned.put(token, new String[] { data, sig, itemType });
		b.putInt(RESPONSE_CODE, RESULT_OK);
		b.putString(INAPP_PURCHASE_DATA, data);
		b.putString(INAPP_DATA_SIGNATURE, sig);
		return b;
	}

	public static synchronized int consume(String token) {
		return owned.remove(token) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}

	public static synchronized Bundle getPurchases(String packageName) {
		ArrayList<String> data = new ArrayList<String>(), sigs = new ArrayList<String>(), types = new ArrayList<String>();
		for (String[] p : owned.values()) {
			data.add(p[0]);
			sigs.add(p[1]);
			types.add(p[2]);
		}
		Bundle b = new Bundle();
		b.putInt(RESPONSE_CODE, RESULT_OK);
		b.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
		b.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, sigs);
		b.putStringArrayList(ITEM_TYPE_LIST, types);
		return b;
	}

	/**
	 * Gives a Base64 SHA-256 digest of the data that needs no key; Google Play sends a Base64 RSA
	 * signature made with its own key, which the app checks with its public key.
	 */
	static String sign(String data) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(d);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
