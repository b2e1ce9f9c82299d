package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

/**
 * Stand-in for the 2D engine's frame animation: the target sprite shows frame i of the texture
 * from i * interval until the next, and keeps the last one at the end.
 */
public class Animate extends IntervalAction {
	private final WYRect[] frames;

	protected Animate(float interval, WYRect[] frames) {
		super(interval * frames.length);
		this.frames = frames;
	}

	public static Animate make(float interval, WYRect... frames) {
		return new Animate(interval, frames);
	}

	@Override
	protected void update(float t) {
		((Sprite) target).setTextureRect(frames[Math.min(frames.length - 1, (int) (t * frames.length))]);
	}
}
