package com.wiyun.engine.nodes;

/**
 * Stand-in for the 2D engine's scene: the root node that the Director runs.
 */
public class Scene extends Node {

	public Scene() {
		setContentSize(Director.getInstance().baseWidth, Director.getInstance().baseHeight);
		setAnchorPercent(0, 0);
	}

	public static Scene make() {
		return new Scene();
	}
}
