package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/**
 * Stand-in for the 2D engine's slide in from the top (see TransitionScene).
 */
public class TopSlideInTransition extends TransitionScene {

	protected TopSlideInTransition(Scene scene) {
		super(scene);
	}

	/**
	 * Duration is ignored here; the engine slides the scene in over it.
	 */
	public static TopSlideInTransition make(float duration, Scene scene) {
		return new TopSlideInTransition(scene);
	}
}
