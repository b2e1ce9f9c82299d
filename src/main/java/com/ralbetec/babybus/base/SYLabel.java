/*
 * Makes an engine label of the given text and font size, set to auto-release.
 */
package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Label;

public class SYLabel {

	public static Label make(String text, float size) {
		return (Label) Label.make(text, size).autoRelease();
	}
}
