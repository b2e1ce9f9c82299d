/*
 * Checks Main's lifecycle under Robolectric through Play. A normal launch shows BoxLayer1 in a
 * fullscreen GL view with a wake lock held, while a launch from another app shows LoadingLayer and
 * then WelcomeLayer. Volume keys move the music stream within its range and every key tried is
 * consumed. Pause, resume and destroy stop and restart the engine clock and the wake lock. Each
 * test starts its own controller, which tearDown stops.
 */
package com.ralbetec.babybus.show.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<Main> controller;

	private Main start(boolean launchFlag) {
		// Kept in the field so tearDown can stop it after any test that starts it.
		controller = Play.start(launchFlag);
		return controller.get();
	}

	@After
	public void tearDown() {
		Play.stop(controller);
	}

	@Test
	public void normalLaunchShowsTheBoxFullscreenWithTheScreenHeld() {
		Main main = start(false);
		assertTrue(shadowOf(main).getContentView() instanceof WYGLSurfaceView);
		assertTrue((main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The latest wake lock is the one Main took on launch.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(BoxLayer1.class, Play.firstLayer().getClass());
	}

	@Test
	public void launchFromAnotherAppLoadsThenShowsTheWelcomeScreen() {
		start(true);
		assertEquals(LoadingLayer.class, Play.firstLayer().getClass());
		// The loading work runs on a thread of its own and hands the scene back to the engine.
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
	}

	@Test
	public void volumeKeysStepTheMusicStreamWithinItsRangeAndEveryKeyIsConsumed() {
		Main main = start(false);
		android.media.AudioManager audio = (android.media.AudioManager) main
				.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, max - 1, 0);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
		// Starting one below the maximum, two presses end at the maximum, so the step never goes
		// past the top of the range.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
		assertEquals(max, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

		audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 1, 0);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
		// Starting at 1, two presses end at 0, never below it.
		assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void pauseStopsTheEngineClockResumeRestartsItAndDestroyEndsAll() {
		start(false);
		Node mover = new Node();
		Director.getInstance().getRunningScene().addChild(mover);
		// Moves 100 px in 10 s, so any second of running clock gives a positive x.
		mover.runAction((MoveBy) MoveBy.make(10, 100, 0).autoRelease());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

		controller.pause();
		// A second of host clock while paused leaves the mover at 0.
		Play.idle(1000);
		assertEquals(0, mover.getPositionX(), 0.001f);
		// A game left in the background lets the screen go dark.
		assertFalse(lock.isHeld());

		controller.resume();
		Play.idle(1000);
		assertTrue(mover.getPositionX() > 0);
		assertTrue(lock.isHeld());

		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
		// Destroy releases the lock and leaves the Director with no running scene.
		assertNull(Director.getInstance().getRunningScene());
	}
}
