/*
 * A close button for the introduction panel undoes what a Welcome_Readme touch set up. It
 * re-enables the readme and play button and removes the dimming layer and the panel, so bo.clyer
 * and bo.intro must already be set.
 */
package com.ralbetec.babybus.show.fr.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.WelcomeLayerBo;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class Welcome_Close extends SYSprite
{
	WelcomeLayerBo bo;

	public Welcome_Close(WelcomeLayerBo bo)
	{
		super(Textures.welcome1,  WYRect.make(0, 0, 62, 55));
		this.bo=bo;
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		AudioManager.playEffect(R.raw.click);
		bo.readme.setTouchEnabled(true);
		bo.playBtn.setEnabled(true); 
		bo.layer.removeChild(bo.clyer, true);
		// The close button is a child of intro, so removing intro takes this sprite away as well.
		bo.layer.removeChild(bo.intro,true);
		return true;
	}
}
