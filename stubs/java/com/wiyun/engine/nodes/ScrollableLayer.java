/*
 * Each move shifts the inner content node, without bounds, by the finger's change in base
 * coordinates since the last touch, along enabled axes only.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

/**
 * Stand-in for the 2D engine's scrolling layer: its scrollable children sit in one inner node that
 * a drag on the layer moves along the enabled directions.
 */
public class ScrollableLayer extends ColorLayer {
	private final Node content = new Node();
	private boolean vertical = true;
	private boolean horizontal = true;
	private float lastX;
	private float lastY;

	public ScrollableLayer(WYColor4B color) {
		super(color);
		addChild(content);
		setTouchEnabled(true);
	}

	public static ScrollableLayer make_3(WYColor4B color) {
		return new ScrollableLayer(color);
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		lastX = p.x;
		lastY = p.y;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		content.setPosition(content.getPositionX() + (horizontal ? p.x - lastX : 0),
				content.getPositionY() + (vertical ? p.y - lastY : 0));
		lastX = p.x;
		lastY = p.y;
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}
}
