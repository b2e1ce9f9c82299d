/*
 * Opening screen with an ad slot. It starts the background music before anything is drawn. Then,
 * through a WelcomeLayerBo, it adds a background region of welcome1, a return button, a title,
 * clothing, a play button and a read-me button. The ad box is centered at the top.
 */
package com.ralbetec.babybus.show.fr.layer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.show.fr.Const;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.WelcomeLayerBo;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class WelcomeLayer extends SYLayerAd
{
	WelcomeLayerBo bo = new WelcomeLayerBo(this);
	
	public WelcomeLayer()
	{
		//播放背景音乐
		AudioManager.playBackgroundMusic(R.raw.bg);
		//添加背景
		bo.addBackground(Textures.welcome1, WYRect.make(0, 87, 800, 480), this);
		//添加返回按钮
		bo.addReturnButton(this);
		//添加标题
		bo.addTitle();
		//添加衣服
		bo.addClothing();
		//添加游戏按钮
		bo.addPlayBtn();
		//添加阅读说明按钮
		bo.addReadMe();
	}
	
	@Override
	public ViewGroup.LayoutParams setADLayoutParams() 
	{
		// The cast applies to Const.WIDTH before the multiply, so a width of 800 yields 416 and a
		// height of 480 yields 60. Both results are truncated integers.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)Const.WIDTH*52/100, (int)Const.HEIGHT/8);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		return params;
	}
}
