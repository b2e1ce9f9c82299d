/*
 * Summer scene helper, a DressBo created with season number 2. It adds a whale that swims back and
 * forth and a drifting cloud. The whale's loop chains two moves and two CallFunc steps, and each
 * CallFunc calls changeFlip by its signature string to turn the sprite at the ends of its path. A
 * separate two-frame animation plays at the same time as the movement.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.SummerLayer;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class SummerBo extends DressBo {
	public SummerLayer layer;

	public SummerBo(SummerLayer layer) {
		super(layer, 2);
		this.layer = layer;
	}

	public void addWhale() {
		SYSprite whaleSprite = new SYSprite(Textures.summer, WYRect.make(0, 0,
				130, 102), 900, 230);
		whaleSprite.setScale(0.7f);
		layer.addChild(whaleSprite);

		// Starting at x=900, the whale reaches x=-100 after 20 s, is flipped by callFunc, returns
		// to 900, and is unflipped by callFunc2.
		MoveBy moveBy = (MoveBy) MoveBy.make(20, -1000, 0).autoRelease();
		CallFunc callFunc = (CallFunc) CallFunc.make(
				new TargetSelector(this,
						"changeFlip(com.ralbetec.babybus.base.SYSprite,boolean)",
						new Object[] { whaleSprite, true })).autoRelease();
		CallFunc callFunc2 = (CallFunc) CallFunc.make(
				new TargetSelector(this,
						"changeFlip(com.ralbetec.babybus.base.SYSprite,boolean)",
						new Object[] { whaleSprite, false })).autoRelease();
		Sequence seq = (Sequence) Sequence.make(moveBy, callFunc,
				(MoveBy) moveBy.reverse().autoRelease(), callFunc2)
				.autoRelease();
		whaleSprite.runAction(((RepeatForever) RepeatForever.make(seq)
				.autoRelease()));
		WYRect[] rects = new WYRect[] { WYRect.make(0, 0, 130, 102),
				WYRect.make(132, 0, 132, 104) };
		// The whale swaps between two frames every 0.2 s, and true keeps this cycle repeating
		// while it moves.
		whaleSprite.playAnimate(0.2f, rects, true);

	}

	/**
	 * Public because CallFunc looks it up by name; true mirrors the sprite horizontally and false
	 * restores it.
	 */
	public void changeFlip(SYSprite whaleSprite, boolean reback) {
		whaleSprite.setFlipX(reback);
	}

	public void addCloud() {
		// The region is 218 by 116, taken 266 px into the summer atlas, and drawn at 0.3 scale.
		// Its 30 s out-and-back drift is the same as the spring cloud's.
		SYSprite cloudSprite = new SYSprite(Textures.summer, WYRect.make(133 * 2, 0,
				109 * 2, 58 * 2), 900, 330);
		cloudSprite.setScale(0.3f);
		layer.addChild(cloudSprite);

		MoveBy moveBy = (MoveBy) MoveBy.make(30, -1000, 0).autoRelease();
		Sequence seq = (Sequence) Sequence.make(moveBy,
				(MoveBy) moveBy.reverse().autoRelease()).autoRelease();
		cloudSprite.runAction(((RepeatForever) RepeatForever.make(seq)
				.autoRelease()));

	}
}
