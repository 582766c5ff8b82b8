/*
 * Starts the Facebook login on the shared activity instance when run.
 */
package com.RalviNex.UDPlay;

class FacebookLoginRunnable implements Runnable {
	@Override
	public void run() {
		UDPlayHouseActivity._this_.loginFacebook();
	}

}
