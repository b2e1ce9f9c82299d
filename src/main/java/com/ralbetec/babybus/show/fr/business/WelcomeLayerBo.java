/*
 * Builds the welcome screen: a title, a swinging clothing sprite, a play button and a read-me
 * control, each added to a WelcomeLayer. The play button reaches playBtn through a TargetSelector
 * signature string. playBtn dereferences readme, so addReadMe must run before the button can be
 * pressed.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.ralbetec.babybus.show.fr.sprite.Welcome_Readme;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class WelcomeLayerBo extends SYBo {
	public WelcomeLayer layer;
	/**
	 * Public, but no method here reads or writes it.
	 */
	public ColorLayer clyer;
	public Welcome_Readme readme;
	public SYButton playBtn;
	public SYSprite intro;

	public WelcomeLayerBo(WelcomeLayer layer) {
		this.layer = layer;
	}

	public void addTitle() {
		WYRect snap = WYRect.make(522, 0, 373, 275);
		SYSprite titleSprite = new SYSprite(Textures.welcome2, snap, 250, 300);
		titleSprite.setScale(0.8f, 0.8f);
		layer.addChild(titleSprite);
	}

	public void addClothing() {
		WYRect snap5 = WYRect.make(64, 0, 66, 64);
		SYSprite clothingSprite = new SYSprite(Textures.welcome1, snap5, 150,
				120);
		layer.addChild(clothingSprite);
		// An anchor at the top centre (0.5, 1) makes the sprite pivot like a pendulum hanging from
		// its top edge.
		clothingSprite.setAnchorPercent(0.5f, 1);
		clothingSprite.setRotation(-35);
		// Starting at -35 degrees, a 2 s rotation of +70 brings it to +35, and the reverse brings
		// it back to -35, so the swing stays symmetric about upright.
		RotateBy rotaBy = (RotateBy) RotateBy.make(2, 70).autoRelease();
		Sequence seq = (Sequence) Sequence.make(rotaBy,
				(RotateBy) rotaBy.reverse().autoRelease()).autoRelease();
		RepeatForever rfe = ((RepeatForever) RepeatForever.make(seq)
				.autoRelease());
		clothingSprite.runAction(rfe);
	}

	public void addPlayBtn() {
		playBtn = SYButton.make(Textures.play, new TargetSelector(this,
				"playBtn(float)", new Object[] { 0.0f }), 286, 110);// 开始游戏的按钮
		playBtn.setScale(0.7f);
		layer.addChild(playBtn);
	}

	public void playBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		// Touch is turned off on the read-me and on the play button before leaving, so that
		// neither can fire during the change to SeasonLayer.
		readme.setTouchEnabled(false);
		playBtn.setEnabled(false);
		gotoLayer(layer, "SeasonLayer", "loadSeason", true);
	}

	public void addReadMe() {
		WYRect snap = WYRect.make(0, 0, 120, 62);
		readme = new Welcome_Readme(this, Textures.welcome2, snap, 740, 445);// 阅读按钮
		layer.addChild(readme);
	}

}
