// Plain stand-in for the Facebook SDK (a sign-in service) used by this project; not the SDK itself.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static String account;
	private static Session active;

	private final String token;
	private boolean opened;

	private Session(String token) {
		this.token = token;
		this.opened = token != null;
	}

	/** Signs in the account with this token (null: none); closes and drops the active session. */
	public static void setAccount(String accessToken) {
		account = accessToken;
		if (active != null)
			active.opened = false;
		active = null;
	}

	public static Session getActiveSession() {
		return active;
	}

	/** allowLoginUI is ignored: the account set by setAccount is used, or the login fails. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		final Session s = new Session(account);
		final Exception e = s.opened ? null : new FacebookException("No account signed in");
		if (s.opened)
			active = s;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.call(s, s.opened ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED, e);
				}
			});
		}
		return s.opened ? s : null;
	}

	public boolean isOpened() {
		return opened;
	}

	public String getAccessToken() {
		return token;
	}
}
