/*
 * Handles the end of a Facebook request dialog. Errors and cancellations do nothing. A result
 * carrying a request value saves inviteFriends to the database when friendsDb exists, then sends
 * native code window message 9 with a count.
 */
package com.RalviNex.UDPlay;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class WebDialogCompleteListener implements WebDialog.OnCompleteListener {
	final UDPlayHouseActivity activity;
	WebDialogCompleteListener(UDPlayHouseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error != null) {
			if (error instanceof FacebookOperationCanceledException) {
				// the user cancelled the dialog
			} else {
				// the request failed
			}
		} else {
			final String postId = values.getString("request");
			if (postId != null) {
				// Count is the bundle's key total minus one for request, e.g. three keys give 2.
				int count = values.keySet().size() - 1;
				if(UDPlayHouseActivity._this_.friendsDb != null){
					UDPlayHouseActivity._this_.friendsDb.addFriends(UDPlayHouseActivity._this_.inviteFriends);
				}
				UDPlayHouseActivity.jniNativeWindowMessage( 9, count, 0, null, null );
			}
		}
	}
}
