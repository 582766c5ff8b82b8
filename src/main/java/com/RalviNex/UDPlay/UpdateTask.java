/*
 * On a background thread, loads contacts through the activity and logs any failure. Afterwards it
 * always sends native code message 6 with -1, whether or not loading worked.
 */
package com.RalviNex.UDPlay;

import android.os.AsyncTask;
import android.util.Log;

class UpdateTask extends AsyncTask<Void, Void, Void> {
	final UDPlayHouseActivity activity;

	UpdateTask(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	private Exception error;

	protected Void updateAndNotify(Void... params) {
		try {
			UDPlayHouseActivity._this_.loadContacts();

		} catch (Exception e) {
			error = e;
			Log.e("GAME_TRACE", "error = " + error);
		}
		UDPlayHouseActivity.jniNativeWindowMessage(6, -1, 0, null, null);
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return updateAndNotify(params);
	}

}
