package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's move between two given points.
 */
public class MoveTo extends MoveBy {
	private final float fromX;
	private final float fromY;

	protected MoveTo(float duration, float fromX, float fromY, float toX, float toY) {
		super(duration, toX - fromX, toY - fromY);
		this.fromX = fromX;
		this.fromY = fromY;
	}

	public static MoveTo make(float duration, float fromX, float fromY, float toX, float toY) {
		return new MoveTo(duration, fromX, fromY, toX, toY);
	}

	/**
	 * Starts from the given point wherever the node is.
	 */
	@Override
	public void start(Node target) {
		target.setPosition(fromX, fromY);
		super.start(target);
	}
}
