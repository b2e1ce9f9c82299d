package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.box.bo.LoadingBo;

/**
 * Shown while the game's welcome screen loads; LoadingBo moves on to it.
 */
public class LoadingLayer extends SYLayer {

	LoadingBo bo = new LoadingBo(this);

	public LoadingLayer() {
		bo.addBackGround();
		// This is added after the background, so the loading display is drawn on top.
		bo.showloading();
	}
}
