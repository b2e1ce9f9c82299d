/*
 * Spring scene helper, a DressBo created with season number 1. It adds two birds and one cloud to
 * a SpringLayer. The cloud glides 1000 px left and back again, and this repeats forever.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.SpringLayer;
import com.ralbetec.babybus.show.fr.sprite.Bird;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.types.WYRect;

public class SpringBo extends DressBo {
	/**
	 * Holds the same layer passed to super, typed as SpringLayer.
	 */
	public SpringLayer layer;

	public SpringBo(SpringLayer layer) {
		super(layer, 1);
		this.layer = layer;
	}

	public void addBirds() {
		int[] xList = new int[] { 234, 638 };
		int[] yList = new int[] { 113, 195 };

		Bird bird = new Bird(Textures.spring, WYRect.make(0, 482, 53, 60),
				WYRect.make(958, 0, 53, 60), xList[0], yList[0]);
		layer.addChild(bird);

		bird = new Bird(Textures.spring, WYRect.make(110, 482, 53, 60),
				WYRect.make(55, 482, 53, 60), xList[1], yList[1]);
		layer.addChild(bird);

	}

	public void addCloud() {
		// 77*2 by 42*2 cuts a 154 by 84 region from the spring atlas, which is then drawn at 0.65
		// scale.
		SYSprite cloudSprite = new SYSprite(Textures.spring, WYRect.make(0, 0,
				77 * 2, 42 * 2), 900, 330);
		cloudSprite.setScale(0.65f);
		layer.addChild(cloudSprite);

		// The cloud starts at x=900 and takes 30 s to reach x=-100, then the reversed move carries
		// it back to 900 over another 30 s. RepeatForever loops that pair with no end.
		MoveBy moveBy = (MoveBy) MoveBy.make(30, -1000, 0).autoRelease();
		Sequence seq = (Sequence) Sequence.make(moveBy,
				(MoveBy) moveBy.reverse().autoRelease()).autoRelease();
		cloudSprite.runAction(((RepeatForever) RepeatForever.make(seq)
				.autoRelease()));

	}
}
