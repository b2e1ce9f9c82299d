package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's spawn: runs its actions together; it ends with the longest.
 */
public class Spawn extends IntervalAction {
	private final IntervalAction[] actions;

	protected Spawn(IntervalAction[] actions) {
		super(0);
		this.actions = actions;
		for (IntervalAction action : actions) {
			duration = Math.max(duration, action.getDuration());
		}
	}

	public static Spawn make(IntervalAction... actions) {
		return new Spawn(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		for (IntervalAction action : actions) {
			action.start(target);
		}
	}

	@Override
	protected void advance(float dt) {
		for (IntervalAction action : actions) {
			if (!action.isDone()) {
				action.step(dt);
			}
		}
	}

	@Override
	public boolean isDone() {
		for (IntervalAction action : actions) {
			if (!action.isDone()) {
				return false;
			}
		}
		return true;
	}
}
