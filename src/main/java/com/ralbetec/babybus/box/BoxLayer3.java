package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.box.bo.BoxLayer3Bo;
import com.ralbetec.babybus.box.bo.NetBo;

/**
 * The list of the studio's apps.
 */
public class BoxLayer3 extends SYLayer {

	/**
	 * The field is initialised before the constructor body runs, so bo is ready for the calls
	 * below and adds to this layer.
	 */
	BoxLayer3Bo bo = new BoxLayer3Bo(this);

	public BoxLayer3() {
		//添加背景
		bo.addBackGround();
		//添加返回和关于按钮
		bo.addButton();
		//添加应用列表
		bo.addAppList();
		//检查本应用的新版本
		new NetBo().checkSingleAppUpdate(this);
	}
}
