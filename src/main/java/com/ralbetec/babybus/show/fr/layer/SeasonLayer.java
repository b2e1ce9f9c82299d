/*
 * Season screen with an ad slot, built through a SeasonBo. It adds a background cut from a region
 * of the season texture, buttons, birds, a camera and a music button. setADLayoutParams puts the
 * ad box at top center.
 */
package com.ralbetec.babybus.show.fr.layer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.show.fr.Const;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.SeasonBo;
import com.wiyun.engine.types.WYRect;

public class SeasonLayer extends SYLayerAd
{
	SeasonBo bo = new SeasonBo(this);
	
	public SeasonLayer()
	{
		//添加背景
		bo.addBackground(Textures.season,WYRect.make(0, 498, 800, 480), this);
		//添加按钮
		bo.addBtn();
		//添加鸟儿
		bo.addBirds();
		//添加照相机
		bo.addPhoto();
		//添加音乐按钮
		bo.addMusicButton();
	}


	@Override
	public ViewGroup.LayoutParams setADLayoutParams() 
	{
		// Uses the same sizing as Layer5: 52% of the width by one eighth of the height, in integer
		// math, so any fraction is dropped.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)Const.WIDTH*52/100, (int)Const.HEIGHT/8);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		return params;
	}
}
