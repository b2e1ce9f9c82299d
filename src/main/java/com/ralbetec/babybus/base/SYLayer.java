package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Layer;

/**
 * Base of the game's screens.
 */
public class SYLayer extends Layer {
}
