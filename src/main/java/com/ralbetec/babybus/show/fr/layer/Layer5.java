/*
 * Album screen with an ad slot, built through a Layer5Bo: a background, back and clear buttons,
 * then an album opened at the given page. The no-argument constructor opens page 0, and the ad box
 * sits at bottom center.
 */
package com.ralbetec.babybus.show.fr.layer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.show.fr.Const;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.Layer5Bo;

public class Layer5 extends SYLayerAd{
	
	Layer5Bo bo = new Layer5Bo(this);

	public Layer5(int page) 
	{
		//添加背景
		bo.addBackground(Textures.bg5, this);
		//添加返回和清除按钮
		bo.addBackClearButton(this);
		//添加多相册层
		bo.addAlbum(page);
		
		
	}
	
	public Layer5(){
		this(0);
	}
	
	@Override
	public ViewGroup.LayoutParams setADLayoutParams() 
	{
		// The cast applies to Const.WIDTH before the multiply, so the math is integer and
		// truncates. A width of 800 gives 800*52/100 = 416, and a height of 480 gives 60.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)Const.WIDTH*52/100, (int)Const.HEIGHT/8);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		return params;
	}
}
