/*
 * Starts loading Facebook friends on the shared activity instance when run.
 */
package com.RalviNex.UDPlay;

class FacebookFriendsRunnable implements Runnable {
	@Override
	public void run() {
		UDPlayHouseActivity._this_.loadFacebookFriends();
	}

}
