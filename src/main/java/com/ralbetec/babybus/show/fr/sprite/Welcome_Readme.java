/*
 * Touching the readme opens an introduction panel and disables the readme and play button. It dims
 * the welcome layer and slides down a swinging panel with a Welcome_Close button on it. Both the
 * panel and the dim layer are stored on the shared WelcomeLayerBo so the close button can remove
 * them.
 */
package com.ralbetec.babybus.show.fr.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.WelcomeLayerBo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

public class Welcome_Readme extends SYSprite {
	WelcomeLayerBo bo;

	public Welcome_Readme(WelcomeLayerBo bo, Texture2D tex, WYRect rect,
			float x, float y) {
		super(tex, rect, x, y);
		this.bo = bo;
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.click);
		// Turning touch off keeps a second tap from stacking another panel and dim layer.
		setTouchEnabled(false);
		bo.playBtn.setEnabled(false);
		bo.clyer = (ColorLayer) ColorLayer.make(WYColor4B.make(0, 0, 0, 200))
				.autoRelease();
		bo.layer.addChild(bo.clyer);
		WYRect rect = WYRect.make(122, 0, 398, 456);
		bo.intro = new SYSprite(Textures.introduction, 400, 680);
		bo.intro.setScale(0.95f);
		bo.layer.addChild(bo.intro);
		Welcome_Close close = new Welcome_Close(bo);
		close.setPosition(bo.intro.getWidth() * 4 / 5, bo.intro.getHeight()
				/ (float) 10);
		bo.intro.addChild(close);
		bo.intro.setAnchorPercent(0.5f, 1);
		bo.intro.setRotation(3);
		// After the tilt to 3 degrees, turning by -6 over 4 seconds reaches -3 and the reverse
		// returns. The panel therefore swings between 3 and -3 every 8 seconds.
		RotateBy rotate = (RotateBy) RotateBy.make(4, -6).autoRelease();
		Sequence action = (Sequence) Sequence.make(rotate, (RotateBy) rotate.reverse().autoRelease())
				.autoRelease();
		RepeatForever action2 = (RepeatForever) RepeatForever.make(action)
				.autoRelease();
		bo.intro.runAction(action2);
		// The panel starts at y = 680, where it was created, and slides to y = 450 over 0.7
		// seconds while swinging.
		bo.intro
				.runAction((MoveTo) MoveTo.make(0.7f, 400, 680, 400, 450)
						.autoRelease());
		return true;

	}
}
