package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's rotation: turns the node by the angle (degrees, clockwise).
 */
public class RotateBy extends IntervalAction {

	protected RotateBy(float duration, float angle) {
		super(duration, angle, 0);
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		tween(target.getRotation(), 0, target.getRotation() + byX, 0);
	}

	@Override
	protected void apply(float rotation, float unused) {
		target.setRotation(rotation);
	}

	@Override
	public IntervalAction reverse() {
		return make(duration, -byX);
	}
}
