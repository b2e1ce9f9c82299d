package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's scaling: multiplies the node's scale by the factors.
 */
public class ScaleBy extends IntervalAction {

	protected ScaleBy(float duration, float factorX, float factorY) {
		super(duration, factorX, factorY);
	}

	public static ScaleBy make(float duration, float factor) {
		return new ScaleBy(duration, factor, factor);
	}

	public static ScaleBy make(float duration, float factorX, float factorY) {
		return new ScaleBy(duration, factorX, factorY);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		tween(target.getScaleX(), target.getScaleY(), target.getScaleX() * byX,
				target.getScaleY() * byY);
	}

	@Override
	protected void apply(float scaleX, float scaleY) {
		target.setScale(scaleX, scaleY);
	}

	@Override
	public IntervalAction reverse() {
		return make(duration, 1 / byX, 1 / byY);
	}
}
