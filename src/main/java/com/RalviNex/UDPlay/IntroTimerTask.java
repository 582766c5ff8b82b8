/*
 * Holds the GameIntro it closes and does all its work in run, so it can be posted or scheduled.
 */
package com.RalviNex.UDPlay;

import android.content.Intent;

/**
 * Ends the intro: lets its wake lock go, opens the main activity and finishes the intro.
 */
class IntroTimerTask implements Runnable {
	final GameIntro intro;

	IntroTimerTask(GameIntro intro) {
		this.intro = intro;
	}

	@Override
	public void run() {
		// Releasing only a held lock avoids the exception release throws on an unheld one.
		if (intro.wakeLock != null && intro.wakeLock.isHeld())
			intro.wakeLock.release();
		intro.startActivity(new Intent(intro, UDPlayHouseActivity.class));
		intro.finish();
	}
}
