/*
 * On a background thread, asks the billing helper to send pending purchases to billingListener.
 * This happens only when a helper exists and sessionPending is set, and any exception is caught
 * into error.
 */
package com.RalviNex.UDPlay;

import android.os.AsyncTask;

class SendPendingTask extends AsyncTask<Void, Void, Void> {
	final UDPlayHouseActivity activity;

	SendPendingTask(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	private Exception error;

	protected Void sendPending(Void... params) {
		try {
			if (activity.billingHelper != null) {
				if (activity.sessionPending == true) {
					activity.billingHelper.sendPending(activity.billingListener);
				}
			}
		} catch (Exception e) {
			error = e;
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendPending(params);
	}

}
