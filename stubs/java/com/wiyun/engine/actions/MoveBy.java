package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's move: shifts the node by (dx, dy) from where it is at the start.
 */
public class MoveBy extends IntervalAction {

	protected MoveBy(float duration, float dx, float dy) {
		super(duration, dx, dy);
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		float x = target.getPositionX();
		float y = target.getPositionY();
		tween(x, y, x + byX, y + byY);
	}

	@Override
	protected void apply(float x, float y) {
		target.setPosition(x, y);
	}

	@Override
	public IntervalAction reverse() {
		return make(duration, -byX, -byY);
	}
}
