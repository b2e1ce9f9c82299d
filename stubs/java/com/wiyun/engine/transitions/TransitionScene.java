package com.wiyun.engine.transitions;

import com.wiyun.engine.actions.ease.EaseAction;
import com.wiyun.engine.nodes.Scene;

/**
 * Stand-in for the 2D engine's scene transitions: nothing is drawn, so a transition only carries
 * the scene it brings in, which the Director runs at once.
 */
public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}

	/**
	 * Does nothing here; the engine applies the ease to the incoming scene.
	 */
	public void setInEaseAction(EaseAction ease) {
	}
}
