/*
 * Builds the winter scene in its constructor through a WinterBo bound to this layer. It adds a
 * background region, buttons, snowman, panda, banner, dress menu and two more buttons, then starts
 * snowfall on two timers.
 */
package com.ralbetec.babybus.show.fr.layer;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.WinterBo;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class WinterLayer extends SYLayer
{
	WinterBo bo = new WinterBo(this);

	public WinterLayer() 
	{
		//添加背景
		bo.addBackground(Textures.winter,WYRect.make(206, 0, 800, 480), this);
		//添加按钮
		bo.addBtn();
		//添加雪人
		bo.addSnowMan();
		//添加熊猫
		bo.addPanda();
		//添加菜单栏
		bo.addBanner();
		//添加换装按钮
		bo.addMenuDress();
		//添加另外两个按钮
		bo.addBtn2();
		//添加雪花
		this.schedule(new TargetSelector(bo, "addSnow(float)", new Object[]{0.0f}),1.5f);
		// Two timers with intervals of 1.5 and 4 seconds both call addSnow on the bo, passing a
		// float argument of 0.
		this.schedule(new TargetSelector(bo, "addSnow(float)", new Object[]{0.0f}),4f);
	}
}
