package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/**
 * Stand-in for the 2D engine's coloured layer; the colour is not drawn.
 */
public class ColorLayer extends Layer {

	public ColorLayer(WYColor4B color) {
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}
}
