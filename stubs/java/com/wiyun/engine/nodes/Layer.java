package com.wiyun.engine.nodes;

/**
 * Stand-in for the 2D engine's layer: a node as large as the base screen, placed by its bottom-left
 * corner.
 */
public class Layer extends Node {

	public Layer() {
		setContentSize(Director.getInstance().baseWidth, Director.getInstance().baseHeight);
		setAnchorPercent(0, 0);
	}
}
