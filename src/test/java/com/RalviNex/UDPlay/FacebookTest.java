/*
 * Robolectric tests of the Facebook entries: Session.setAccount decides whether login succeeds and
 * with which token, and Request.setGraph supplies each Graph path's JSON or, with null, an error.
 * Results are read from the native calls that EngineShadow records and from the activity's invite
 * state.
 */
package com.RalviNex.UDPlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;

import com.facebook.Request;
import com.facebook.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	UDPlayHouseActivity activity;

	@Before
	public void setUp() throws Exception {
		// Clears the account and every Graph path so no test sees another's data.
		Session.setAccount(null);
		for (String path : new String[] { "me", "me/friends", "me/invitable_friends" })
			Request.setGraph(path, null);
		// This number comes back as the phone argument of the login call.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
		Launch.deviceDecoder();
		activity = Robolectric.buildActivity(UDPlayHouseActivity.class).setup().get();
		EngineShadow.calls.clear();
	}

	void login(String token) {
		Session.setAccount(token);
		UDPlayHouseActivity.requestFacebookLogin();
		shadowOf(Looper.getMainLooper()).idle();
	}

	ListAdapter invite() {
		UDPlayHouseActivity.requestInviteFriends();
		// Idling runs the posted runnable and the request so the grid's adapter can be read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.inviteGrid.getAdapter();
	}

	// login sends status 1, the id padded to 20 digits, the name, the phone number and the token
	@Test
	public void login() throws Exception {
		Request.setGraph("me", new JSONObject("{id:'123',name:'Kim'}"));
		login("tok");
		// 123 padded to 20 digits gives 17 zeros then 123; the email argument is empty.
		assertEquals("[jniNativeOnSNSLogin(1, 00000000000000000123, Kim, 01012345678, , tok)]", EngineShadow.calls.toString());
	}

	// friends sends status 1 with the padded ids
	@Test
	public void friends() throws Exception {
		Request.setGraph("me/friends", new JSONObject("{data:[{id:'7'},{id:'42'}]}"));
		login("tok");
		EngineShadow.calls.clear();
		UDPlayHouseActivity.requestFacebookFriends();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[jniNativeOnSNSFriend(1, [00000000000000000007, 00000000000000000042])]", EngineShadow.calls.toString());
	}

	// inviting two stores both, sends message 9 with 2, and the next load lists only the one not invited
	@Test
	public void inviteFriends() throws Exception {
		Request.setGraph("me/invitable_friends", new JSONObject("{data:[{id:'t1',name:'Ann'},{id:'t2',name:'Bob'},{id:'t3',name:'Cy'}]}"));
		login("tok");
		ListAdapter cells = invite();
		assertEquals(3, cells.getCount());
		// Clicking toggles each check box, whose listener adds Ann and Cy to inviteFriends.
		cells.getView(0, null, activity.inviteGrid).performClick();
		cells.getView(2, null, activity.inviteGrid).performClick();
		EngineShadow.calls.clear();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[jniNativeWindowMessage(9, 2, 0, null, null)]", EngineShadow.calls.toString());
		cells = invite();
		// FriendDatabase stored the names, which are what getFbId returns, and the reload leaves
		// Bob as the only uninvited friend.
		assertEquals("[Ann, Cy]", activity.friendFbIds.toString());
		assertEquals(1, cells.getCount());
		assertEquals("Bob", ((JSONObject) cells.getItem(0)).getString("name"));
	}

	// no account: login -1; a graph error: friends status 0 and message 9 with -1
	@Test
	public void failures() {
		login(null);
		// With no account every string argument is empty.
		assertEquals("[jniNativeOnSNSLogin(-1, , , , , )]", EngineShadow.calls.toString());
		login("tok");
		EngineShadow.calls.clear();
		UDPlayHouseActivity.requestFacebookFriends();
		// No graph data was set for either path, so both requests fail.
		invite();
		assertEquals("[jniNativeOnSNSFriend(0, []), jniNativeWindowMessage(9, -1, 0, null, null)]", EngineShadow.calls.toString());
	}
}
