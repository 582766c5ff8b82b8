/*
 * Checks how the activity's static sound entries drive GameSound: short sounds go to a SoundPool,
 * looping ones to MediaPlayers, and pausing the activity stops them. setUp clears recorded engine
 * calls, makes every media source 200 ms long through Launch.deviceDecoder, and then builds and
 * resumes the activity, which is expected to load the sounds. Private fields of GameSound and
 * ShadowSoundPool are read by reflection.
 */
package com.RalviNex.UDPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	ActivityController<UDPlayHouseActivity> controller;

	@Before
	public void setUp() {
		EngineShadow.calls.clear();
		Launch.deviceDecoder();
		controller = Robolectric.buildActivity(UDPlayHouseActivity.class).setup();
	}

	/**
	 * Reads a declared field of c, even a private one; owner is null for a static field.
	 */
	static Object field(Class<?> c, String name, Object owner) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	// The engine's entries play a pool sound, start and stop a looping one, and ignore an id beyond those loaded
	@Test
	public void engineEntriesPlayAndStopSounds() throws Exception {
		UDPlayHouseActivity.playSound(11, 0);
		// 140 is expected to lie past the loaded ids, so only id 11's play should reach the pool,
		// giving one played sound.
		UDPlayHouseActivity.playSound(140, 0);
		ShadowSoundPool pool = shadowOf((SoundPool) field(GameSound.class, "soundPool", null));
		assertTrue(pool.wasResourcePlayed(R.raw.snd_card));
		assertEquals(1, ((List<?>) field(ShadowSoundPool.class, "playedSounds", pool)).size());
		// Takes id 3's player before playing it, so the assertions follow that very object.
		MediaPlayer mp = GameSound.mediaPlayers.get(3);
		UDPlayHouseActivity.playSound(3, 1);
		assertTrue(mp.isPlaying() && mp.isLooping());
		// Advancing the clock 100 ms into the 200 ms of media must move the playing position above
		// 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(mp.getCurrentPosition() > 0);
		UDPlayHouseActivity.stopSound(3);
		shadowOf(Looper.getMainLooper()).idle();
		// stopSound is expected to leave the player paused and rewound to position 0, not
		// released.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
		assertEquals(0, mp.getCurrentPosition());
	}

	// onPause stops a playing looping sound and tells the engine
	@Test
	public void pauseStopsSoundsAndTellsEngine() throws Exception {
		UDPlayHouseActivity.playSound(19, 0);
		assertTrue(GameSound.mediaPlayers.get(19).isPlaying());
		controller.pause();
		// Polls up to 500 times, 10 ms apart (about 5 s), because the engine call is not expected
		// at once when pause returns; calls is a synchronized list, so it can be read while it is
		// being added to.
		for (int i = 0; i < 500 && !EngineShadow.calls.contains("jniNativeOnPause()"); i++)
			Thread.sleep(10);
		assertTrue(EngineShadow.calls.contains("jniNativeOnPause()"));
		assertFalse(GameSound.mediaPlayers.get(19).isPlaying());
	}
}
