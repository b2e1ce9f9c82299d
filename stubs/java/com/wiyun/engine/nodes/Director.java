package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the 2D engine's director, with no renderer: it holds the Activity given by the
 * surface view, the lifecycle listeners and the running scene. Its clock ticks on the main looper
 * every 16 ms of the host's time while a scene runs and it is not paused, stepping the actions and
 * schedules of the scene's nodes by the time elapsed; touches on the surface view go to the scene's
 * nodes.
 */
public class Director {
	private static final long TICK_MS = 16;
	private static final Director INSTANCE = new Director();
	private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private final Runnable tick = new Runnable() {
		public void run() {
			step();
		}
	};
	int baseWidth = 800;
	int baseHeight = 480;
	private Context context;
	private View view;
	private Scene runningScene;
	private boolean paused;
	private Handler handler;
	private long lastTick;

	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String filePath);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	public static Director getInstance() {
		return INSTANCE;
	}

	/**
	 * Called by the surface view: its context becomes the Director's.
	 */
	public void attachView(View view) {
		this.view = view;
		context = view.getContext();
	}

	/**
	 * Called by the surface view when it has its size; the first time it is also created.
	 */
	public void surfaceChanged(int width, int height, boolean created) {
		for (IDirectorLifecycleListener listener : listeners) {
			if (created) {
				listener.onSurfaceCreated();
			}
			listener.onSurfaceChanged(width, height);
		}
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Nothing is drawn: the base size alone maps the view onto game coordinates.
	 */
	public void setScaleMode(int mode) {
	}

	public void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	/**
	 * A transition is not drawn: the scene it carries runs at once.
	 */
	public void replaceScene(Scene scene) {
		if (scene instanceof TransitionScene) {
			scene = ((TransitionScene) scene).getInScene();
		}
		Scene old = runningScene;
		if (old != null) {
			old.exit();
		}
		runningScene = scene;
		scene.enter();
		startClock();
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void runOnGLThread(Runnable runnable) {
		// In this stub the runnable runs later on the main looper, unlike the engine, which queues
		// it for its GL rendering thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void pause() {
		if (paused) {
			return;
		}
		paused = true;
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorPaused();
		}
	}

	public void resume() {
		if (!paused) {
			return;
		}
		paused = false;
		startClock();
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorResumed();
		}
	}

	/**
	 * Drops the scene, the clock and, after telling them, the listeners; the Director can be used
	 * again by a new surface view.
	 */
	public void end() {
		Scene old = runningScene;
		runningScene = null;
		if (old != null) {
			old.exit();
		}
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		paused = false;
		view = null;
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorEnded();
		}
		listeners.clear();
	}

	/**
	 * Maps a point of the view, in pixels from the top left, to the base size, y upwards.
	 */
	public WYPoint convertToGL(float x, float y) {
		float width = view != null && view.getWidth() > 0 ? view.getWidth() : baseWidth;
		float height = view != null && view.getHeight() > 0 ? view.getHeight() : baseHeight;
		return WYPoint.make(x * baseWidth / width, (height - y) * baseHeight / height);
	}

	/**
	 * Nothing is drawn, so the capture is a blank (white) PNG of the rectangle's size.
	 */
	public void makeScreenshot(String path, WYRect rect) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(blankPng((int) rect.width, (int) rect.height));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write the screenshot " + path, e);
		}
		for (IDirectorLifecycleListener listener : listeners) {
			listener.onDirectorScreenCaptured(path);
		}
	}

	/**
	 * Hands a touch on the surface view to the visible, enabled, touch-enabled nodes of the running
	 * scene under it, top-most first, until one returns true.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		Scene scene = runningScene;
		if (scene == null) {
			return false;
		}
		WYPoint p = convertToGL(event.getX(), event.getY());
		List<Node> nodes = new ArrayList<Node>();
		scene.collect(nodes);
		for (int i = nodes.size() - 1; i >= 0; i--) {
			Node node = nodes.get(i);
			if (!node.running || !node.isTouchEnabled() || !node.isEnabled() || !node.isShown()
					|| !node.hit(p.x, p.y)) {
				continue;
			}
			boolean handled;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				handled = node.wyTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				handled = node.wyTouchesMoved(event);
				break;
			default:
				handled = node.wyTouchesEnded(event);
				break;
			}
			if (handled) {
				return true;
			}
		}
		return false;
	}

	private void startClock() {
		if (paused || runningScene == null) {
			return;
		}
		if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
			handler = new Handler(Looper.getMainLooper());
		}
		if (!handler.hasCallbacks(tick)) {
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, TICK_MS);
		}
	}

	private void step() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTick) / 1000f;
		lastTick = now;
		Scene scene = runningScene;
		if (scene == null || paused) {
			return;
		}
		List<Node> nodes = new ArrayList<Node>();
		scene.collect(nodes);
		for (Node node : nodes) {
			if (node.running) {
				node.tick(dt);
			}
		}
		startClock();
	}

	private static byte[] blankPng(int width, int height) throws IOException {
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		// 8-bit RGB, no interlace.
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		byte[] row = new byte[1 + 3 * width];
		Arrays.fill(row, 1, row.length, (byte) 0xff);
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int i = 0; i < height; i++) {
				z.write(row);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
