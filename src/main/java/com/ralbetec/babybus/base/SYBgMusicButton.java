package com.ralbetec.babybus.base;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

/**
 * Music switch. The state is the engine's background music itself, so every such button of the
 * game shows the same one: texture on while the music plays, off while it does not.
 */
public class SYBgMusicButton extends SYSprite {
	Texture2D on;
	Texture2D off;

	public SYBgMusicButton(float x, float y, Texture2D on, Texture2D off) {
		// The button starts with the music's state at the moment it is built.
		super(AudioManager.isBackgroundPlaying() ? on : off, x, y);
		this.on = on;
		this.off = off;
		setTouchEnabled(true);
	}

	/**
	 * A tap pauses playing music or resumes paused music, then shows what the music does now.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (AudioManager.isBackgroundPlaying()) {
			AudioManager.pauseBackgroundMusic();
		} else {
			AudioManager.resumeBackgroundMusic();
		}
		// The state is read again after the call instead of flipping a field, so the texture
		// matches the music whatever pause or resume did.
		setTexture(AudioManager.isBackgroundPlaying() ? on : off);
		return true;
	}
}
