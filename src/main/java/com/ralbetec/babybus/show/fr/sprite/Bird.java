/*
 * A touchable sprite that starts on frame r1. Each touch-down plays the bird sound and animates
 * the frames r2 then r1.
 */
package com.ralbetec.babybus.show.fr.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class Bird extends SYSprite {
	/**
	 * rect1 is the frame given to super, so it is the one shown at rest; rect2 is the alternate
	 * frame.
	 */
	WYRect rect1;
	WYRect rect2;

	public Bird(Texture2D tex, WYRect r1, WYRect r2, float x, float y) {
		super(tex, r1, x, y);
		rect1 = r1;
		rect2 = r2;
		setTouchEnabled(true);
	}

	public boolean wyTouchesBegan(MotionEvent event) {

		AudioManager.playEffect(R.raw.bird);
		playAnimate(0.5f, new WYRect[] { rect2, rect1 });

		return true;
	}

}
