/*
 * Hosts the WiEngine game in a fullscreen activity and ties the engine to the Android lifecycle.
 * onCreate sets up the GL surface view, registers this activity as the Director's lifecycle
 * listener, sets an 800x480 base size and takes a screen wake lock. The first scene is built only
 * on the first surface change, and the "launchFlag" intent extra decides whether it starts with
 * LoadingLayer or BoxLayer1. onPause and onResume pause and resume the Director and the wake lock
 * together. The volume keys step the music stream up or down by one.
 */
package com.ralbetec.babybus.show.fr;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class Main extends Activity implements Director.IDirectorLifecycleListener {
	static {
		// Runs when the class is initialized, so the engine's native libraries are present before
		// onCreate builds the surface view.
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wisound");
	}

	WYGLSurfaceView surfaceView;
	PowerManager.WakeLock wakeLock;
	/**
	 * Read from the intent in onCreate, false when the extra is absent; createScene uses it to
	 * choose the first layer.
	 */
	public boolean launchFlag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		// While this activity is in front, the hardware volume keys act on the music stream the
		// game plays through.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setScaleMode(1);
		// Layers are laid out against this 800x480 size rather than the device's real pixels.
		Director.getInstance().setBaseSize(800, 480);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Keeps the screen lit while the activity is shown: onPause releases the lock and onResume
		// takes it again. It is not reference counted, so one release undoes any acquires.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		launchFlag = getIntent().getBooleanExtra("launchFlag", false);
	}

	protected Scene mScene;
	/**
	 * Keeps the scene from being built again when onSurfaceChanged fires more than once.
	 */
	private boolean mStarted;

	/**
	 * Called only from the first onSurfaceChanged: launchFlag true puts a LoadingLayer in the new
	 * scene, and false puts a BoxLayer1.
	 */
	protected void createScene() {
		mScene = Scene.make();
		if (launchFlag) {
			mScene.addChild(new LoadingLayer());
		} else {
			mScene.addChild(new BoxLayer1());
		}
		mScene.autoRelease(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the acquire in onCreate, which onPause has normally released already.
		wakeLock.release();
		// Stops the engine after the activity is torn down.
		Director.getInstance().end();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Director.getInstance().pause();
		// Lets the screen dim while the game is hidden; onResume takes the lock again.
		wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Director.getInstance().resume();
		wakeLock.acquire();
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorScreenCaptured(String filePath) {
	}

	/**
	 * The first call builds the scene and starts the Director with it; any later call, such as
	 * after a resize, does nothing.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
		if (!mStarted) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	/**
	 * Returns true for every key code, so each key event counts as handled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int currentVolume;
		int maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);

			// Keeps the volume at 0 or above: at 0 it stays 0. FLAG_SHOW_UI shows the system
			// volume panel.
			if (currentVolume > 0) {
				currentVolume--;
			}

			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume, AudioManager.FLAG_SHOW_UI);
			break;

		case KeyEvent.KEYCODE_VOLUME_UP:

			currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);

			// Stops at the stream maximum: with a maximum of 15, a volume of 15 stays 15 and 14
			// becomes 15.
			if (currentVolume < maxVolume) {
				currentVolume++;
			}

			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume, AudioManager.FLAG_SHOW_UI);

			break;
		default:
			break;
		}

		return true;
	}
}
