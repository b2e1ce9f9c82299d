package com.wiyun.engine.actions;

/**
 * Stand-in for the 2D engine's wait: does nothing for its duration.
 */
public class DelayTime extends IntervalAction {

	protected DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
