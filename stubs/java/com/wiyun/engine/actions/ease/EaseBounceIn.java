package com.wiyun.engine.actions.ease;

/**
 * Stand-in for the 2D engine's bounce-in easing (see EaseAction).
 */
public class EaseBounceIn extends EaseAction {

	public static EaseBounceIn make() {
		return new EaseBounceIn();
	}
}
