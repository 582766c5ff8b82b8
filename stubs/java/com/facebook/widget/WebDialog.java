// Plain stand-in for the Facebook SDK (a sign-in service) used by this project; not the SDK itself.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private static int lastRequestId;

	private final Session session;
	private final Bundle params;
	private final OnCompleteListener listener;

	private WebDialog(Session session, Bundle params, OnCompleteListener listener) {
		this.session = session;
		this.params = params;
		this.listener = listener;
	}

	/** Sends the request to the ids in params "to" (comma-separated), answering on the main thread. */
	public void show() {
		// Unlike the SDK dialog, nothing is shown to the user; this answers at once with a counted
		// request id and the "to" ids.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (session == null || !session.isOpened()) {
					if (listener != null)
						listener.onComplete(null, new FacebookException("No opened session for the requests dialog"));
					return;
				}
				Bundle values = new Bundle();
				values.putString("request", String.valueOf(++lastRequestId));
				String to = params == null ? null : params.getString("to");
				int n = 0;
				for (String id : to == null ? new String[0] : to.split(",")) {
					if (id.trim().length() > 0)
						values.putString("to[" + n++ + "]", id.trim());
				}
				if (listener != null)
					listener.onComplete(values, null);
			}
		});
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private final Bundle params;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle params) {
			this.session = session;
			this.params = params;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, params, listener);
		}
	}
}
