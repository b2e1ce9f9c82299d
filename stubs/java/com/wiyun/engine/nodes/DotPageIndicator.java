package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the 2D engine's page dots: one sprite per page in a row centred on the node, the
 * current page's with the second texture.
 */
public class DotPageIndicator extends Node {
	private final Texture2D dot;
	private final Texture2D currentDot;

	protected DotPageIndicator(Texture2D dot, Texture2D currentDot) {
		this.dot = dot;
		this.currentDot = currentDot;
	}

	public static DotPageIndicator make(Texture2D dot, Texture2D currentDot) {
		return new DotPageIndicator(dot, currentDot);
	}

	void show(int count, int current) {
		for (Node child : getChildren()) {
			removeChild(child, true);
		}
		float step = dot.getWidth() * 2;
		for (int i = 0; i < count; i++) {
			Sprite sprite = new Sprite(i == current ? currentDot : dot);
			sprite.setPosition((i - (count - 1) / 2f) * step, 0);
			addChild(sprite);
		}
	}
}
