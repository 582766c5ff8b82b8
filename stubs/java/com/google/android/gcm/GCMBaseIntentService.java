// Plain stand-in for the GCM client library (com.google.android.gcm), not the library itself.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the intents of the device's push service to the subclass: RECEIVE to onMessage,
 * REGISTRATION to onRegistered, onUnregistered or onError.
 */
public abstract class GCMBaseIntentService extends IntentService {
	private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	/**
	 * The senderIds are ignored here, while the library keeps them for registration retries.
	 */
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		Context context = this;
		String action = intent.getAction();
		if (ACTION_RECEIVE.equals(action)) {
			onMessage(context, intent);
		} else if (ACTION_REGISTRATION.equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			String unregistered = intent.getStringExtra("unregistered");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				GCMRegistrar.setRegistrationId(context, regId);
				onRegistered(context, regId);
			} else if (unregistered != null) {
				String oldRegId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, oldRegId);
			} else if (error != null) {
				// Unlike the library, SERVICE_NOT_AVAILABLE goes straight to onError, with no
				// backoff retry.
				onError(context, error);
			}
		}
	}

	/** A message arrived. */
	protected abstract void onMessage(Context context, Intent intent);

	/** Registration or unregistration failed with the given error id. */
	protected abstract void onError(Context context, String errorId);

	/** The device is registered under regId. */
	protected abstract void onRegistered(Context context, String regId);

	/** The device is unregistered. */
	protected abstract void onUnregistered(Context context, String regId);
}
