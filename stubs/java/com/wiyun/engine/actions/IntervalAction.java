package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the 2D engine's timed action: it lasts its duration and, as time passes, its
 * update(t) is told the progress t from 0 to 1; it ends (and tells its callback) when the time is
 * up. Composite actions step their parts in advance(). An action that changes one or two values of
 * the node by given amounts (byX, byY) sets their start and end with tween(...) when it starts and
 * shows them in apply.
 */
public abstract class IntervalAction extends Action {
	protected float duration;
	protected float elapsed;
	protected final float byX;
	protected final float byY;
	private float fromX;
	private float fromY;
	private float toX;
	private float toY;

	protected IntervalAction(float duration) {
		this(duration, 0, 0);
	}

	protected IntervalAction(float duration, float byX, float byY) {
		this.duration = duration;
		this.byX = byX;
		this.byY = byY;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		advance(dt);
		if (isDone()) {
			stopped();
		}
	}

	protected void advance(float dt) {
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	protected void update(float t) {
		apply(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
	}

	protected void tween(float fromX, float fromY, float toX, float toY) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	protected void apply(float x, float y) {
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/**
	 * The time stepped beyond the end.
	 */
	float overrun() {
		return elapsed - duration;
	}

	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}
}
