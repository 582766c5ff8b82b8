/*
 * Receives elapsed-time messages from the splash timer thread. Once the time reaches the
 * activity's splash timeout, or the splash is no longer showing, it dismisses the loading dialog,
 * stops the thread and clears the dialog and thread references.
 */
package com.RalviNex.UDPlay;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final UDPlayHouseActivity activity;

	ProgressHandler(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		long runTime = msg.getData().getLong("run_time");
		// E.g. with a 10000 ms timeout, a message reporting 10050 ms closes the dialog.
		if (runTime >= activity.splashTimeoutMs || activity.splashShowing != true) {
			activity.dismissDialog(UDPlayHouseActivity.DIALOG_LOADING);
			if (activity.splashThread != null) {
				activity.splashThread.setRunning(0);
			}
			activity.progressDialog = null;
			activity.loadingDialog = null;
			activity.splashThread = null;
		}
	}
}
