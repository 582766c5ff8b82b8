package com.RalviNex.UDPlay;

import android.os.AsyncTask;

class UpdateTask extends AsyncTask<Void, Void, Void> {
	final UDPlayHouseActivity activity;

	UpdateTask(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	private Exception error;

	protected Void updateAndNotify(Void... params) {
		try {
			UDPlayHouseActivity._this_.loadContacts();
			UDPlayHouseActivity.jniNativeWindowMessage(6, -1, 0, null, null);

		} catch (Exception e) {
			error = e;
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return updateAndNotify(params);
	}

}
