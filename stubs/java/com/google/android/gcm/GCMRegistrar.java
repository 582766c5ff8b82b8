// Plain stand-in for the GCM client library (com.google.android.gcm), not the library itself.
package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the registration id and the registered-on-server flag in the app's SharedPreferences,
 * and asks the device's push service for a registration.
 */
public final class GCMRegistrar {
	private static final String PREFS = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The stored registration id, "" when there is none. */
	public static String getRegistrationId(Context context) {
		// Unlike the library, the stored id is kept when the app version changes.
		return prefs(context).getString(KEY_REG_ID, "");
	}

	/** Stores regId; "" or null clears it. */
	static void setRegistrationId(Context context, String regId) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (regId == null || regId.length() == 0)
			editor.remove(KEY_REG_ID);
		else
			editor.putString(KEY_REG_ID, regId);
		editor.commit();
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		// No expiry here, while the library treats the flag as false once its lifespan passes.
		return prefs(context).getBoolean(KEY_ON_SERVER, false);
	}

	/** Asks the device's push service to register; the answer comes as a REGISTRATION intent. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		context.startService(intent);
	}
}
