package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.BoxConst;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;

public class BoxBo implements BoxConst {

	/**
	 * Replaces the running scene with one holding the layer, through the 1 s white fade the game's
	 * screens use.
	 */
	public static void gotoLayer(Layer layer) {
		Scene scene = Scene.make();
		scene.autoRelease(true);
		scene.addChild(layer);
		Director.getInstance().replaceScene(ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
	}
}
