/*
 * On a background thread, runs pauseSound and then notifyGameEvent on the shared activity. Any
 * exception is caught into error, so the task always completes with null.
 */
package com.RalviNex.UDPlay;

import android.os.AsyncTask;

class InitTask extends AsyncTask<Void, Void, Void> {
	final UDPlayHouseActivity activity;

	InitTask(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	private Exception error;

	protected Void initialize(Void... params) {
		try {

			UDPlayHouseActivity._this_.pauseSound();
			UDPlayHouseActivity._this_.notifyGameEvent();

		} catch (Exception e) {
			error = e;
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return initialize(params);
	}

}
