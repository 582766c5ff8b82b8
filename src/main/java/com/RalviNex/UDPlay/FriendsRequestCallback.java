/*
 * Fills the invite grid from a Graph API friends response. Each object in the data array whose
 * name is not already in friendFbIds is appended to the shared invitableFriends list. A new
 * FriendAdapter over that list is then set on inviteGrid. Native code gets window message 9 with
 * -1 on error and after the grid is set. It gets no message when the data array is empty, where
 * the method returns early, or when the session is no longer active.
 */
package com.RalviNex.UDPlay;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsRequestCallback implements Request.Callback {
	final UDPlayHouseActivity activity;
    private final Session session;
    FriendsRequestCallback(UDPlayHouseActivity activity,Session session){
    	this.activity = activity;
    	this.session = session;
    }
	@Override
	public void onCompleted(Response response) {
		FacebookRequestError error = response.getError();
        if (error != null) {
        	UDPlayHouseActivity.jniNativeWindowMessage( 9, -1, 0, null, null );
        	Log.e("GAME_TRACE", "error = "+error.toString());

        } else if (session == Session.getActiveSession()) {
            if (response  != null) {
                GraphObject go             = response.getGraphObject();
                JSONArray responseArray = (JSONArray)go.getProperty("data");
                if( responseArray.length() > 0 ) {
                	for( int i = 0 ; i < responseArray.length() ; i++ ) {
                		JSONObject friend = responseArray.optJSONObject( i );
                		
                		try {
	                		// Matching uses the name field; an object without name throws
	                		// JSONException and is skipped without being added.
	                		if( UDPlayHouseActivity._this_.friendFbIds.contains( friend.getString( "name" ) ) ) {
	                			continue;
	                		}
	                		
	                		UDPlayHouseActivity._this_.invitableFriends.add( friend );
                		} catch( JSONException e ) {
                		}
                	}                	                	
                } else {
                	// 초대할 대상 친구가 없다.
                	
                	return;
                }
                
                // A fresh adapter is built on each call over the shared list, which this method
                // never clears.
                activity.friendAdapter =  new FriendAdapter( UDPlayHouseActivity._this_, UDPlayHouseActivity._this_.invitableFriends );
				activity.friendAdapter.setActivity( UDPlayHouseActivity._this_ );
                activity.inviteGrid.setAdapter( activity.friendAdapter );
                              
            }
            
            UDPlayHouseActivity.jniNativeWindowMessage( 9, -1, 0, null, null );
        }
	}	
}
