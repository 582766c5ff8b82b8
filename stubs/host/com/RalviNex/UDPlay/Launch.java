// The host's part of starting the app, as a device would do it: run with
// mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
package com.RalviNex.UDPlay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** The device's media decoder: every sound has 200 ms of media. */
	static void deviceDecoder() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(200, 0);
			}
		});
	}

	/** Starts GameIntro, lets 3 s pass and starts the activity that it opened. */
	static UDPlayHouseActivity start() {
		deviceDecoder();
		GameIntro intro = Robolectric.buildActivity(GameIntro.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return Robolectric.buildActivity(UDPlayHouseActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
	}

	/** What the GL thread does once the surface is there: create, size and draw a frame. */
	static void drawFirstFrame(UDPlayHouseActivity activity) {
		activity.renderer.onSurfaceCreated(null, null);
		activity.renderer.onSurfaceChanged(null, UDPlayHouseActivity.m_iScreenWidth, UDPlayHouseActivity.m_iScreenHeight);
		activity.renderer.onDrawFrame(null);
	}

	@Test
	public void run() {
		UDPlayHouseActivity activity = start();
		drawFirstFrame(activity);
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
		System.out.println("engine calls: " + EngineShadow.calls.size());
	}
}
