/*
 * Builds the autumn scene entirely in its constructor through an AutumnBo bound to this layer. It
 * adds a background cut from a region of the autumn texture, then buttons, cloud, panda, banner,
 * dress menu and a second button pair, and it schedules leaf falls on two timers.
 */
package com.ralbetec.babybus.show.fr.layer;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.AutumnBo;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class AutumnLayer extends SYLayer
{
	AutumnBo bo = new AutumnBo(this);

	public AutumnLayer() 
	{
		//添加背景
		bo.addBackground(Textures.autumn,WYRect.make(0, 118, 800, 480), this);
		//添加按钮
		bo.addBtn();
		//添加云
		bo.addCloud();
		//添加熊猫
		bo.addPanda();
		//添加落叶
		this.schedule(new TargetSelector(bo, "addFall(float)",new Object[]{0.0f}), 2f);
		// Two timers with intervals of 2 and 6 seconds both call addFall on the bo, passing a
		// float argument of 0.
		this.schedule(new TargetSelector(bo, "addFall(float)",new Object[]{0.0f}), 6f);
		//添加菜单栏
		bo.addBanner();
		//添加换装按钮
		bo.addMenuDress();
		//添加另外两个按钮
		bo.addBtn2();
	}
}
