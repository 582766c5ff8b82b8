/*
 * Passes Facebook session state changes on to the game. An opened or token-updated session
 * triggers a login check on the activity. A closed or failed session reports a login result of -1
 * with empty fields to native code.
 */
package com.RalviNex.UDPlay;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	final UDPlayHouseActivity activity;

	FacebookSessionCallback(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Any other state falls through with no call and no log.
		if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED) {

			if (state == SessionState.OPENED)
				Log.d("GAME_TRACE", " SessionStatusCallback OPENED");
			else
				Log.d("GAME_TRACE", " SessionStatusCallback OPENED_TOKEN_UPDATED");

			UDPlayHouseActivity._this_.checkFacebookLogin(true);

		} else if (state == SessionState.CLOSED) {
			UDPlayHouseActivity.jniNativeOnSNSLogin(-1, "", "", "", "", "");
			Log.d("GAME_TRACE", " SessionStatusCallback CLOSED");
		} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
			UDPlayHouseActivity.jniNativeOnSNSLogin(-1, "", "", "", "", "");
			Log.d("GAME_TRACE", " SessionStatusCallback CLOSED_LOGIN_FAILED");
		}

	}
}
