/*
 * Follows start-up from GameIntro to the game activity and checks renderer rules. The first test
 * expects the intro to hold a wake lock, open UDPlayHouseActivity once 3 s have passed on the main
 * looper clock, and release the lock. It then expects the activity, one drawn frame and a touch to
 * produce the engine calls in exact order. The second test checks the fps clamp, the codes that
 * touch actions become, and the left padding of make_id_string.
 */
package com.RalviNex.UDPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void clear() {
		// calls is static and shared by all tests, so each test starts with it empty.
		EngineShadow.calls.clear();
	}

	@Test
	public void introOpensTheGameWhichDrivesTheEngine() {
		GameIntro intro = Robolectric.buildActivity(GameIntro.class).setup().get();
		assertTrue(intro.wakeLock.isHeld());
		// At 2900 ms nothing may be started yet; the next 100 ms, 3000 ms in all, must start the
		// game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(intro).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(UDPlayHouseActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		assertFalse(intro.wakeLock.isHeld());

		Launch.deviceDecoder();
		// Starts the activity with the very intent that the intro sent.
		UDPlayHouseActivity activity = Robolectric.buildActivity(UDPlayHouseActivity.class, next).setup().get();
		// Calls the renderer's surface callbacks directly, since the test relies on them rather
		// than on a GL thread.
		Launch.drawFirstFrame(activity);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		// The surface sizes passed to the engine are expected to equal the display metrics.
		int w = activity.getResources().getDisplayMetrics().widthPixels, h = activity.getResources().getDisplayMetrics().heightPixels;
		assertEquals(Arrays.asList("jniNativeOnResume()", "jniNativeSurfaceCreated(" + w + ", " + h + ")",
				"jniNativeSurfaceChanged(" + w + ", " + h + ")", "jniNativeOnRender()", "jniNativeOnTouchEvent(0, 100, 200)"),
				EngineShadow.calls);
	}

	@Test
	public void rendererRulesAndIdPadding() throws Exception {
		GameGLRenderer renderer = new GameGLRenderer();
		Field fps = GameGLRenderer.class.getDeclaredField("fps");
		fps.setAccessible(true);
		// setFps keeps the value within 10..60: 5 becomes 10, 90 becomes 60 and 45 stays.
		renderer.setFps(5);
		assertEquals(10, fps.getInt(renderer));
		renderer.setFps(90);
		assertEquals(60, fps.getInt(renderer));
		renderer.setFps(45);
		assertEquals(45, fps.getInt(renderer));

		// DOWN, UP and CANCEL are expected to reach the engine as 0, 1 and 2; CANCEL's MotionEvent
		// value is 3, so the value is not passed through as is.
		renderer.sendTouchEvent(MotionEvent.ACTION_DOWN, 1, 2);
		renderer.sendTouchEvent(MotionEvent.ACTION_UP, 3, 4);
		renderer.sendTouchEvent(MotionEvent.ACTION_CANCEL, 5, 6);
		assertEquals(Arrays.asList("jniNativeOnTouchEvent(0, 1, 2)", "jniNativeOnTouchEvent(1, 3, 4)", "jniNativeOnTouchEvent(2, 5, 6)"),
				EngineShadow.calls);

		// Pads on the left with the fill string up to the length: "123" with 20 gives 17 zeros and
		// then 123, while the longer "12345" with 3 is kept whole, not cut.
		assertEquals("00000000000000000123", UDPlayHouseActivity.make_id_string("123", 20, "0"));
		assertEquals("12345", UDPlayHouseActivity.make_id_string("12345", 3, "0"));
	}
}
