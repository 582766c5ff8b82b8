/*
 * Receives the Graph API friend list and reports it to native code. On error it sends status 0
 * with whatever friendIds already holds. If the session is still the active one, it appends each
 * friend's id after formatting it with make_id_string(id, 20, "0"), then sends status 1 with the
 * whole list. A response for a session that is no longer active is ignored.
 */
package com.RalviNex.UDPlay;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

class FriendsListCallback implements Request.GraphUserListCallback {
	final UDPlayHouseActivity activity;
    private final Session session;
    FriendsListCallback(UDPlayHouseActivity activity,Session session){
    	this.activity = activity;
    	this.session = session;
    }
	@Override
	public void onCompleted( List<GraphUser> users, Response response) {
		
		FacebookRequestError error = response.getError();
        if (error != null) {
        	UDPlayHouseActivity.jniNativeOnSNSFriend( 0, UDPlayHouseActivity._this_.friendIds.toArray() );
        	Log.e("GAME_TRACE", "error = "+error.toString());

        } else if (session == Session.getActiveSession()) {
 

            for( GraphUser user : users ) {
            	// The activity's shared list is not cleared here, so the array sent also holds any
            	// ids added earlier.
            	UDPlayHouseActivity._this_.friendIds.add(UDPlayHouseActivity.make_id_string(user.getId(), 20, "0"));
            }
            
            UDPlayHouseActivity.jniNativeOnSNSFriend( 1, UDPlayHouseActivity._this_.friendIds.toArray() );
            
        }
		
	}
	
}
