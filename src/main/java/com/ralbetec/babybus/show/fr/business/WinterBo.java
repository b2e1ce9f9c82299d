/*
 * Winter scene helper, a DressBo created with season number 4. It adds a rocking snowman and, on
 * each addSnow call, one falling flake. Each flake gets a random texture region, start x, scale
 * and fall duration, and it spins without end while it falls. The end of the fall is linked to a
 * RemoveSelfCallBack that is given that flake.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.RemoveSelfCallBack;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.WinterLayer;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.Utilities;

import org.apache.commons.lang.math.RandomUtils;

public class WinterBo extends DressBo {
	public WinterLayer layer;

	public WinterBo(WinterLayer layer) {
		super(layer, 4);
		this.layer = layer;
	}

	public void addSnowMan() {
		WYRect snap1 = WYRect.make(94, 0, 110, 168);
		SYSprite snowMan = new SYSprite(Textures.winter, snap1, 170, 56);
		snowMan.setScale(0.7f);
		layer.addChild(snowMan);
		// The anchor is at the bottom centre, so the snowman rocks about its base. It starts at
		// -15 degrees and turns 30 degrees over 4 s to +15, then back, so it swings ±15.
		snowMan.setAnchorPercent(0.5f, 0);
		snowMan.setRotation(-15);

		RotateBy rotaBy = (RotateBy) RotateBy.make(4, 30).autoRelease();
		Sequence seq = (Sequence) Sequence.make(rotaBy,
				(RotateBy) rotaBy.reverse().autoRelease()).autoRelease();
		RepeatForever rfe = ((RepeatForever) RepeatForever.make(seq)
				.autoRelease());
		snowMan.runAction(rfe);

	}

	public void addSnow(float dt) {
		WYRect snap = null;
		// The flake uses one of two regions cut from the winter atlas, with equal odds.
		if (RandomUtils.nextBoolean()) {
			snap = WYRect.make(0, 0, 44, 38);
		} else {
			snap = WYRect.make(46, 0, 46, 51);
		}

		// Utilities.rand(13) picks an index into this table of 14 x positions. For example, index
		// 3 gives x=200. Every flake starts at y=520.
		SYSprite snow = new SYSprite(Textures.winter, snap, new float[] { 50,
				100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650,
				700 }[Utilities.rand(13)], 520);
		snow.setScale(new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f }[Utilities
				.rand(4)]);
		// The fall of -680 px takes the flake from y=520 to y=-160. The duration is picked from
		// this table, so index 2 makes a fall that lasts 18 s.
		MoveBy moveBy = (MoveBy) MoveBy.make(
				new float[] { 10, 15, 18, 12 }[Utilities.rand(3)], 0, -680)
				.autoRelease();
		snow.runAction(moveBy);
		RotateBy rotaBy = (RotateBy) RotateBy.make(3, 180).autoRelease();
		snow.runAction((RepeatForever) RepeatForever.make(rotaBy).autoRelease());
		// The callback goes on the finite fall, not on the endless spin, because only the fall
		// ever finishes.
		moveBy.setCallback(new RemoveSelfCallBack(snow));
		layer.addChild(snow);
	}
}
