package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

/**
 * Stand-in for the 2D engine's fade through a colour (see TransitionScene).
 */
public class ColorFadeTransition extends TransitionScene {

	protected ColorFadeTransition(Scene scene) {
		super(scene);
	}

	/**
	 * Duration and colour are ignored here; the engine fades through that colour over that
	 * duration.
	 */
	public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
		return new ColorFadeTransition(scene);
	}
}
