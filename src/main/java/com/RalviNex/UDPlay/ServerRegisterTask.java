/*
 * Sends the GCM registration id to GcmServerClient on a background thread, with the device uuid, a
 * fixed game tag and the language as a string. onPostExecute runs on the main thread afterwards
 * and clears the activity's registerTask reference.
 */
package com.RalviNex.UDPlay;

import android.content.Context;
import android.os.AsyncTask;

class ServerRegisterTask extends AsyncTask<Void, Void, Void> {
	final UDPlayHouseActivity activity;
	private final Context context;
	private final String regId;
	ServerRegisterTask(UDPlayHouseActivity activity,Context context, String regId){
		this.activity = activity;
		this.context = context;
		this.regId = regId;
	}
	
	
	
    @Override
    protected Void doInBackground(Void... params) {
    	GcmServerClient.registerDevice(context,
    			
    			UDPlayHouseActivity.m_uuid, 
    			"CardGame",
    			Integer.toString( UDPlayHouseActivity.m_iLanguage ), regId );
    	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.registerTask = null;
    }
}
