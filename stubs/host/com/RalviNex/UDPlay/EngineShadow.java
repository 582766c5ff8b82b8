// A plain stand-in for the game's native engine (not rebuilt here): a Robolectric shadow of
// UDPlayHouseActivity's natives that prints and keeps each call. The purchase check answers 0,
// not verified, unless a test's own call sets billVerify.
package com.RalviNex.UDPlay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Implements(UDPlayHouseActivity.class)
public class EngineShadow extends ShadowActivity {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public static int billVerify = 0;

	static void call(String name, Object... args) {
		String line = name + "(" + Arrays.deepToString(args).replaceAll("^\\[|\\]$", "") + ")";
		System.out.println("engine: " + line);
		calls.add(line);
	}

	@Implementation
	public static int jniNativeAuthBillPayload(String purchaseData, String signature) {
		call("jniNativeAuthBillPayload", purchaseData, signature);
		return billVerify;
	}

	@Implementation
	public static int jniNativeAuthBillSignature(String purchaseData, String signature) {
		call("jniNativeAuthBillSignature", purchaseData, signature);
		return billVerify;
	}

	@Implementation
	public static void jniNativeWindowMessage(int msg, int arg1, int arg2, String text1, String text2) {
		call("jniNativeWindowMessage", msg, arg1, arg2, text1, text2);
	}

	@Implementation
	public static void jniNativeOnSNSLogin(int status, String id, String name, String phone, String email, String token) {
		call("jniNativeOnSNSLogin", status, id, name, phone, email, token);
	}

	@Implementation
	public static void jniNativeOnSNSFriend(int status, Object[] ids) {
		call("jniNativeOnSNSFriend", status, ids);
	}
}
