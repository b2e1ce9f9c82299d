package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the 2D engine's button: a node showing one of its state nodes (normal, selected
 * while pressed, disabled); a touch that begins and ends on it while it is enabled invokes the
 * selector. A disabled node gets no touches from the Director.
 */
public class Button extends Node {
	private final Node normal;
	private final Node selected;
	private final Node disabled;
	private final TargetSelector selector;
	private boolean pressed;

	public Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		this.normal = normal;
		this.selected = selected;
		this.disabled = disabled;
		this.selector = selector;
		setContentSize(normal.getWidth() * normal.getScaleX(), normal.getHeight() * normal.getScaleY());
		for (Node state : new Node[] { normal, selected, disabled, focused }) {
			if (state != null && state.getParent() != this) {
				state.setPosition(getWidth() / 2, getHeight() / 2);
				addChild(state);
			}
		}
		setTouchEnabled(true);
		showState();
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused,
			TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		pressed = false;
		showState();
	}

	private void showState() {
		Node shown = normal;
		if (!isEnabled() && disabled != null) {
			shown = disabled;
		} else if (pressed && selected != null) {
			shown = selected;
		}
		for (Node child : getChildren()) {
			child.setVisible(child == shown);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		pressed = true;
		showState();
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return pressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (!pressed) {
			return false;
		}
		pressed = false;
		showState();
		selector.invoke();
		return true;
	}
}
