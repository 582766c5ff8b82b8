/*
 * Reports the result of a user profile request to native code. On error it sends -1 with empty
 * fields; otherwise it sends 1 with the formatted user id, the name, the stored phone number and
 * the session's access token.
 */
package com.RalviNex.UDPlay;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback {
	final UDPlayHouseActivity activity;

	FacebookUserCallback(UDPlayHouseActivity activity, Session session) {
		this.activity = activity;
		this.session = session;
	}

	private final Session session;

	@Override
	public void onCompleted(GraphUser user, Response response) {
		FacebookRequestError error = response.getError();
		if (error != null) {
			UDPlayHouseActivity.jniNativeOnSNSLogin(-1, "", "", "", "", "");
			Log.e("GAME_TRACE", "error = " + error.toString());
		}

		else if (session == Session.getActiveSession()) {
			UDPlayHouseActivity.jniNativeOnSNSLogin(1, UDPlayHouseActivity.make_id_string(user.getId(), 20, "0"), user.getName(), UDPlayHouseActivity._this_.phoneNumber, "",
					session.getAccessToken());

		}

	}

}
