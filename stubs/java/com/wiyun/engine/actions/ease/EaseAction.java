package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

/**
 * Stand-in for the 2D engine's easing, which only a transition takes here: nothing is drawn, so
 * it shapes nothing.
 */
public abstract class EaseAction extends IntervalAction {

	protected EaseAction() {
		super(0);
	}
}
