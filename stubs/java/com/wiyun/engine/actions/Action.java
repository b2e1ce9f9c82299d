package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's action: something a node runs, stepped by the Director's clock;
 * its callback hears when it ends by itself.
 */
public abstract class Action extends BaseObject {
	protected Node target;
	private Callback callback;

	public interface Callback {
		void onStop(Action action);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Called when the node runs the action, and again each time a repeat restarts it.
	 */
	public void start(Node target) {
		this.target = target;
	}

	/**
	 * Advances the action by dt seconds.
	 */
	public abstract void step(float dt);

	public abstract boolean isDone();

	protected void stopped() {
		if (callback != null) {
			callback.onStop(this);
		}
	}
}
