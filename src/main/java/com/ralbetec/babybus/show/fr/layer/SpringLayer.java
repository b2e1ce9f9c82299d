/*
 * Builds the spring scene in its constructor through a SpringBo bound to this layer. It adds a
 * background cut from the spring texture at x 156, then buttons, cloud, panda, birds, banner,
 * dress menu and two more buttons.
 */
package com.ralbetec.babybus.show.fr.layer;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.SpringBo;
import com.wiyun.engine.types.WYRect;

public class SpringLayer extends SYLayer
{
	SpringBo bo = new SpringBo(this);

	public SpringLayer() 
	{
		//添加背景
		bo.addBackground(Textures.spring,WYRect.make(156, 0, 800, 480), this);
		//添加按钮
		bo.addBtn();
		//添加云
		bo.addCloud();
		//添加熊猫
		bo.addPanda();
		//添加鸟儿
		bo.addBirds();
		//添加菜单栏
		bo.addBanner();
		//添加换装按钮
		bo.addMenuDress();
		//添加另外两个按钮
		bo.addBtn2();
	}
}
