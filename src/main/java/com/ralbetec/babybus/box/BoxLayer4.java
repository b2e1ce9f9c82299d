package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.box.bo.BoxBo;
import com.ralbetec.babybus.box.bo.BoxLayer4Bo;
import com.wiyun.engine.sound.AudioManager;

/**
 * The "about" screen.
 */
public class BoxLayer4 extends SYLayer {

	/**
	 * The field is initialised before the constructor body, so the calls below find bo set.
	 */
	BoxLayer4Bo bo = new BoxLayer4Bo(this);

	public BoxLayer4() {
		bo.addBackGround();
		bo.addButton();
		bo.addInfo();
	}

	/**
	 * The back button's selector; returns to the app list.
	 */
	public void goBoxLayer3(float dt) {
		// This is the same back sound that the list screen's back button plays.
		AudioManager.playEffect("box/music/animationback.ogg");
		new BoxBo().gotoLayer(new BoxLayer3());
	}
}
