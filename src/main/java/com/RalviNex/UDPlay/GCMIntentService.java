/*
 * Handles GCM push and registration events. A message's title and msg extras become a status-bar
 * notification that opens GameIntro, using the app name when the title is null or empty. The
 * screen is also woken briefly. Registration and unregistration forward the id to GcmServerClient;
 * registration also sends the activity's static uuid, a fixed game tag and the language code.
 */
package com.RalviNex.UDPlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public GCMIntentService() {
        super(SENDER_ID);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
    	Log.d("GAME_TRACE", "GCM => Received message");
        String title = intent.getStringExtra( "title" );
        String msg = intent.getStringExtra( "msg" );
        
		if(title == null || title.length() < 1)
			title = context.getString(R.string.app_name);
		
        showNotification(context, title, msg);
    }

    private static void showNotification(Context context,String title, String message) {

        long when = System.currentTimeMillis();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher, message, when);

        // CLEAR_TOP with SINGLE_TOP reuses a GameIntro already in the task: activities above it
        // are removed and it receives the intent instead of a new copy starting.
        Intent notificationIntent = new Intent(context, GameIntro.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        							Intent.FLAG_ACTIVITY_SINGLE_TOP );
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);

        notification.setLatestEventInfo(context, title, message, intent);
        // AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Every message uses id 0, so a new push replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0/*notifId*/, notification);

        PowerManager power = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken.
        PowerManager.WakeLock wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|
        									  PowerManager.FULL_WAKE_LOCK|             
        									  PowerManager.ACQUIRE_CAUSES_WAKEUP, 
        									  "CardGame");
        // The timeout releases the lock on its own after 15000 ms, so no release call follows.
        wakeLock.acquire(15000);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.e("GAME_TRACE", "GCM => Received error: " + errorId);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		
		Log.d("GAME_TRACE", "GCM => INTENTSERVICE Registered = " + registrationId);
		// The language code goes as a decimal string, e.g. 3 is sent as "3".
		GcmServerClient.registerDevice( context, 
				UDPlayHouseActivity.m_uuid, 
				"CardGame",
				Integer.toString( UDPlayHouseActivity.m_iLanguage ),
				registrationId );
		
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d("GAME_TRACE", "GCM => INTENTSERVICE Unregistered");
		GcmServerClient.unregisterDevice( context, registrationId );
	}

}
