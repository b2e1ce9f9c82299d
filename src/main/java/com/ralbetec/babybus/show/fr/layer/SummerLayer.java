/*
 * Builds the summer scene in its constructor through a SummerBo bound to this layer. It adds a
 * background region of the summer texture, then buttons, cloud, panda, a whale, banner, dress menu
 * and two more buttons.
 */
package com.ralbetec.babybus.show.fr.layer;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.SummerBo;
import com.wiyun.engine.types.WYRect;

public class SummerLayer extends SYLayer
{
	SummerBo bo = new SummerBo(this);

	public  SummerLayer() 
	{
		//添加背景
		bo.addBackground(Textures.summer,WYRect.make(0, 118, 800, 480), this);
		//添加按钮
		bo.addBtn();
		//添加云
		bo.addCloud();
		//添加熊猫
		bo.addPanda();
		//添加蓝鲸
		bo.addWhale();
		//添加菜单栏
		bo.addBanner();
		//添加换装按钮
		bo.addMenuDress();
		//添加另外两个按钮
		bo.addBtn2();
	}
}
