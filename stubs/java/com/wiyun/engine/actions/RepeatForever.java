package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's endless repeat: restarts its action each time it ends.
 */
public class RepeatForever extends Action {
	private final IntervalAction action;

	protected RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void step(float dt) {
		action.step(dt);
		if (action.isDone()) {
			float over = action.overrun();
			action.start(target);
			if (over > 0) {
				action.step(over);
			}
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
