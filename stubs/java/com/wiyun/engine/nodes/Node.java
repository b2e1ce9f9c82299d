package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the 2D engine's scene-graph node; nothing is drawn. It keeps the tree (children in
 * z order), the transform (position, scale, rotation, anchor, content size), the visible, enabled
 * and touch flags, the running actions and the timed selectors. The Director's clock steps the
 * actions and schedules of the nodes in the running scene, and its touch dispatch hit-tests their
 * boxes.
 */
public class Node extends BaseObject {
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();
	private final List<Schedule> schedules = new CopyOnWriteArrayList<Schedule>();
	private Node parent;
	private int zOrder;
	private float x;
	private float y;
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private float anchorX = 0.5f;
	private float anchorY = 0.5f;
	private float width;
	private float height;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean touchEnabled;
	boolean running;

	private static class Schedule {
		final TargetSelector selector;
		final float interval;
		final boolean once;
		float elapsed;

		Schedule(TargetSelector selector, float interval, boolean once) {
			this.selector = selector;
			this.interval = interval;
			this.once = once;
		}
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z) {
		if (child.parent != null) {
			throw new IllegalStateException("The node already has a parent");
		}
		child.zOrder = z;
		child.parent = this;
		insert(child);
		if (running) {
			child.enter();
		}
	}

	private void insert(Node child) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > child.zOrder) {
			i--;
		}
		children.add(i, child);
	}

	/**
	 * Does nothing when the node is not a child; cleanup also stops the child's actions and
	 * schedules.
	 */
	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.parent != this) {
			return;
		}
		children.remove(child);
		child.parent = null;
		if (child.running) {
			child.exit();
		}
		if (cleanup) {
			child.cleanup();
		}
	}

	public Node getParent() {
		return parent;
	}

	/**
	 * A copy of the children, in drawing order (z order, then order of adding).
	 */
	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public void setZOrder(int z) {
		zOrder = z;
		if (parent != null) {
			parent.children.remove(this);
			parent.insert(this);
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/**
	 * Degrees, clockwise, around the anchor.
	 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(TargetSelector selector, float interval) {
		schedules.add(new Schedule(selector, interval, false));
	}

	public void scheduleOnce(TargetSelector selector) {
		scheduleOnce(selector, 0);
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		schedules.add(new Schedule(selector, delay, true));
	}

	/**
	 * Called when the node joins the running scene.
	 */
	public void onEnter() {
	}

	/**
	 * Called when the node leaves the running scene.
	 */
	public void onExit() {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	void enter() {
		running = true;
		onEnter();
		for (Node child : children) {
			child.enter();
		}
	}

	void exit() {
		for (Node child : children) {
			child.exit();
		}
		running = false;
		onExit();
	}

	private void cleanup() {
		actions.clear();
		schedules.clear();
		for (Node child : children) {
			child.cleanup();
		}
	}

	/**
	 * Adds this node and its subtree, in drawing order.
	 */
	void collect(List<Node> out) {
		out.add(this);
		for (Node child : children) {
			child.collect(out);
		}
	}

	/**
	 * Steps the running actions and the schedules by dt seconds.
	 */
	void tick(float dt) {
		for (Action action : actions) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
		for (Schedule s : schedules) {
			s.elapsed += dt;
			if (s.elapsed >= s.interval && schedules.contains(s)) {
				s.elapsed -= s.interval;
				if (s.once) {
					schedules.remove(s);
				}
				s.selector.invoke();
			}
		}
	}

	boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	/**
	 * Whether the point, in base coordinates, falls in the node's box.
	 */
	boolean hit(float px, float py) {
		WYPoint p = toLocal(px, py);
		return p.x >= 0 && p.y >= 0 && p.x < width && p.y < height;
	}

	private WYPoint toLocal(float px, float py) {
		if (parent != null) {
			WYPoint p = parent.toLocal(px, py);
			px = p.x;
			py = p.y;
		}
		float dx = px - x;
		float dy = py - y;
		double a = Math.toRadians(rotation);
		float cos = (float) Math.cos(a);
		float sin = (float) Math.sin(a);
		return WYPoint.make((dx * cos - dy * sin) / scaleX + anchorX * width,
				(dx * sin + dy * cos) / scaleY + anchorY * height);
	}
}
