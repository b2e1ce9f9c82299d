package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's sequence: runs its actions one after the other, each starting when
 * the one before ends, with the time left over.
 */
public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int index;

	protected Sequence(IntervalAction[] actions) {
		super(0);
		this.actions = actions;
		for (IntervalAction action : actions) {
			duration += action.getDuration();
		}
	}

	public static Sequence make(IntervalAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		if (actions.length > 0) {
			actions[0].start(target);
		}
	}

	@Override
	protected void advance(float dt) {
		while (index < actions.length) {
			IntervalAction action = actions[index];
			action.step(dt);
			if (!action.isDone()) {
				return;
			}
			dt = action.overrun();
			index++;
			if (index < actions.length) {
				actions[index].start(target);
			}
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}
}
