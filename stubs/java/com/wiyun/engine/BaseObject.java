package com.wiyun.engine;

/**
 * Stand-in for the 2D engine's native object base (no native memory here): autoRelease only hands
 * the object back, so callers can cast the result of make(...).autoRelease().
 */
public abstract class BaseObject {

	public BaseObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean flag) {
	}
}
