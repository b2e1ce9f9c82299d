package com.wiyun.engine.sound;

import com.wiyun.engine.nodes.Director;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the 2D engine's sound player: nothing is played. Each call opens the raw resource,
 * asset or file it names (so a missing sound fails), and the background music's state (stopped,
 * playing, paused) is kept.
 */
public class AudioManager {
	private static final int STOPPED = 0;
	private static final int PLAYING = 1;
	private static final int PAUSED = 2;
	private static volatile int music = STOPPED;

	public static void preloadEffect(int resId) {
		open(resId);
	}

	public static void preloadEffect(String path) {
		open(path, false);
	}

	public static void playEffect(int resId) {
		open(resId);
	}

	public static void playEffect(String path) {
		open(path, false);
	}

	public static void preloadBackgroundMusic(int resId) {
		open(resId);
	}

	/**
	 * fromFile false: the path is an asset.
	 */
	public static void preloadBackgroundMusic(String path, boolean fromFile) {
		open(path, fromFile);
	}

	public static void playBackgroundMusic(int resId) {
		open(resId);
		music = PLAYING;
	}

	public static void playBackgroundMusic(String path) {
		open(path, false);
		music = PLAYING;
	}

	public static void stopBackgroundMusic() {
		music = STOPPED;
	}

	public static void pauseBackgroundMusic() {
		if (music == PLAYING) {
			music = PAUSED;
		}
	}

	public static void resumeBackgroundMusic() {
		if (music == PAUSED) {
			music = PLAYING;
		}
	}

	public static boolean isBackgroundPlaying() {
		return music == PLAYING;
	}

	private static void open(int resId) {
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId)) {
			in.read();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the sound " + resId, e);
		}
	}

	private static void open(String path, boolean fromFile) {
		try (InputStream in = fromFile ? new FileInputStream(path)
				: Director.getInstance().getContext().getAssets().open(path)) {
			in.read();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the sound " + path, e);
		}
	}
}
