package com.ralbetec.babybus.base;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Sprite of a whole texture or of one region of it, placed at its centre when x and y are given.
 */
public class SYSprite extends Sprite {

	public SYSprite(Texture2D tex, float x, float y) {
		super(tex);
		setPosition(x, y);
	}

	public SYSprite(Texture2D tex, WYRect rect) {
		super(tex, rect);
	}

	public SYSprite(Texture2D tex, WYRect rect, float x, float y) {
		super(tex, rect);
		setPosition(x, y);
	}

	/**
	 * Shows the regions one after another, each for interval seconds, and stays on the last.
	 */
	public void playAnimate(float interval, WYRect[] rects) {
		playAnimate(interval, rects, false);
	}

	/**
	 * Runs the frames as an action beside the sprite's other actions, so stopAllActions ends it; with
	 * repeat the frames loop until then.
	 */
	public void playAnimate(float interval, WYRect[] rects, boolean repeat) {
		// Each region is a frame shown for interval seconds; for example, three regions at 0.2 run
		// for 0.6 seconds.
		Animate animate = (Animate) Animate.make(interval, rects).autoRelease();
		if (repeat) {
			// The repeat wraps the animate, so only the wrapper is run on the sprite.
			runAction((RepeatForever) RepeatForever.make(animate).autoRelease());
		} else {
			runAction(animate);
		}
	}
}
