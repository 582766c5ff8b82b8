/*
 * When run, loads friend ids and then invitable friends, in that order, on the shared activity.
 */
package com.RalviNex.UDPlay;

class FriendListsRunnable implements Runnable {
	@Override
	public void run() {
		UDPlayHouseActivity._this_.loadFriendIds();
		UDPlayHouseActivity._this_.loadInvitableFriends();
	}

}
