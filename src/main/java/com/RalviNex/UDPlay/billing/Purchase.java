package com.RalviNex.UDPlay.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one purchase's JSON data into its order id, product id, token and developer payload,
 * keeping the raw data, signature and item type alongside. Missing fields become empty strings
 * through optString, while data that is not a JSON object makes the constructor throw
 * JSONException.
 */
public class Purchase {
	private final String signType;
	private final String purchaseData;
	private final String signature;
	private final String purchaseId;
	private final String sku;
	private final String token;
	private final String developerPayload;

	public Purchase(String itemType, String purchaseData, String signature) throws JSONException {
		// signType holds the item type passed in, such as inapp.
		this.signType = itemType;
		this.purchaseData = purchaseData;
		this.signature = signature;
		JSONObject o = new JSONObject(purchaseData);
		purchaseId = o.optString("orderId");
		sku = o.optString("productId");
		token = o.optString("purchaseToken");
		developerPayload = o.optString("developerPayload");
	}

	public String getSignType() { return signType; }
	public String getPurchaseData() { return purchaseData; }
	public String getSignature() { return signature; }
	public String getPurchaseId() { return purchaseId; }
	public String getSku() { return sku; }
	public String getToken() { return token; }
	public String getDeveloperPayload() { return developerPayload; }
}
