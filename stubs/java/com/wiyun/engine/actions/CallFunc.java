package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the 2D engine's call: an action of no duration that invokes its selector once.
 */
public class CallFunc extends IntervalAction {
	private final TargetSelector selector;

	protected CallFunc(TargetSelector selector) {
		super(0);
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	/**
	 * Calls the target's public method of that name that takes no arguments.
	 */
	public static CallFunc make(Object target, String methodName) {
		return new CallFunc(new TargetSelector(target, methodName + "()", null));
	}

	@Override
	protected void update(float t) {
		selector.invoke();
	}
}
