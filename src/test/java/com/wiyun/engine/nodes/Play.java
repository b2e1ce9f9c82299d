package com.wiyun.engine.nodes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.babybus.show.fr.Main;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper that plays the game as a person would: starts Main as Android does, lets the host's
 * clock run, finds the nodes of the running scene and taps them through the engine's surface
 * view. It sits in the engine's package to hit-test nodes as the Director does.
 */
public final class Play {
	private Play() {
	}

	/** Starts Main with the SD card mounted; with launchFlag as a launch from another app. */
	public static ActivityController<Main> start(boolean launchFlag) {
		// Every start begins with the card mounted. A test that needs it removed sets that after
		// starting.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (launchFlag) {
			intent.putExtra("launchFlag", true);
		}
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).setup();
		// Lets the first frames run before the test looks at the scene.
		idle(100);
		return controller;
	}

	public static void stop(ActivityController<Main> controller) {
		// controller is null when a test failed before starting. The check also keeps a second
		// stop from acting on a destroyed activity.
		if (controller != null && !controller.get().isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Runs the host's clock, and with it the engine's, for the given time. */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits, in real and host time, up to 10 s for work that runs on threads of its own. */
	public static void waitFor(BooleanSupplier done) {
		// 200 rounds of 50 ms: 10 s of real time and 10 s of host time.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			idle(50);
		}
		// The check runs again after the loop, so a timeout fails with this message.
		Assert.assertTrue("timed out", done.getAsBoolean());
	}

	public static Node firstLayer() {
		Scene scene = Director.getInstance().getRunningScene();
		return scene == null || scene.getChildren().isEmpty() ? null : scene.getChildren().get(0);
	}

	public static <T> List<T> findAll(Class<T> type) {
		List<T> found = new ArrayList<T>();
		List<Node> nodes = new ArrayList<Node>();
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			// find() returns the first node in this collect order.
			scene.collect(nodes);
		}
		for (Node node : nodes) {
			if (type.isInstance(node)) {
				found.add(type.cast(node));
			}
		}
		return found;
	}

	public static <T> T find(Class<T> type) {
		List<T> found = findAll(type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Presses and lifts a finger at the middle of the node's area on the screen. */
	public static void tap(Node node) {
		float sumX = 0;
		float sumY = 0;
		int count = 0;
		// Scans a 2-unit grid well beyond the 800x480 screen, about 520,000 hit tests per tap. It
		// taps the centre of the hit points, which for a non-convex area can lie outside it.
		for (int x = -400; x < 1200; x += 2) {
			for (int y = -400; y < 900; y += 2) {
				if (node.hit(x, y)) {
					sumX += x;
					sumY += y;
					count++;
				}
			}
		}
		Assert.assertTrue("not on the screen: " + node, count > 0);
		tap(sumX / count, sumY / count);
	}

	/** Presses and lifts a finger at a point of the 800x480 game, y upwards. */
	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Lets the engine handle the touch.
		idle(50);
	}

	public static void touch(int action, float x, float y) {
		Activity activity = (Activity) Director.getInstance().getContext();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Game to view pixels, with y flipped because the view's y runs down. In a 1600x960 view,
		// game (80, 50) becomes (160, 860).
		float px = x * view.getWidth() / 800f;
		float py = view.getHeight() - y * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
