/*
 * Builds a hidden, sideways-scrolling strip of dress-up items for one season. The strip sits at
 * (10, 390) with a visible area of 690 by 119. The constructor stores the DressBo and then fills
 * the strip through addDresses. addDresses creates one Dress per item, each with an icon cut from
 * menu_accessories, an x slot in the strip and a texture region to wear, and adds it as a
 * scrollable child. Seasons 1 and 4 get a shorter list than the others.
 */
package com.ralbetec.babybus.show.fr.sprite;

import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.DressBo;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

public class AccessoriesSlayer extends  ScrollableLayer{
	
	/**
	 * This is passed to every Dress built here, and bo.layer is read from it, so it must be set
	 * before addDresses runs.
	 */
	DressBo bo;

	public AccessoriesSlayer(DressBo bo,int id) 
	{
		// The background colour has alpha 0, so the strip is transparent and only the item icons
		// show.
		super(WYColor4B.make(0, 0, 0,0));
		
		autoRelease();
		
		// The strip is created hidden, so no item shows until its visibility is switched on.
		setVisible(false);
		// The visible window is 690 wide, but items lie at x values up to 2435, so most of them
		// are reached only by scrolling.
		setContentSize(690, 119);
		setPosition(10, 390);
		
		// Scrolling is sideways only, matching the single row of items at y 0.
		setVertical(false);
		setHorizontal(true);
		
		// This must come before addDresses. Each Dress reads bo.layer, and with bo still null that
		// read would fail.
		this.bo = bo;
		
		addDresses(id);
	}
	
	/**
	 * A season of 1 or 4 selects the second list, and any other value, including 0 or a negative
	 * number, selects the first. Each item gets x = 60 + 125 × slot and y 0. Each call adds new
	 * children and removes none, so a second call stacks a duplicate set at the same positions.
	 */
	public void addDresses(int season)
	{
		//除季节一和季节四外
		if(season != 1 && season != 4)
		{
			// Arguments, in order: the bo and its layer, the icon region, x and y in the strip,
			// the texture and region used when the item is worn, a flag, a number and a sound
			// resource. The flag is true for items from body1, body2 and shoutao and false for
			// items from accessories and glasses. The number is shared within a group, for example
			// 1 for the hat and the three hair items.
			Dress hat = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(107, 0, 57, 57), 60, 0
					, Textures.body2, WYRect.make(0, 0, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hat);
			
			Dress hair2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(107, 59, 59, 55), 185, 0
					,Textures.body1, WYRect.make(708, 142, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hair2);
			
			Dress hair3 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 118, 59, 57), 310, 0
					,  Textures.body1, WYRect.make(354, 284, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hair3);
			
			Dress hair4 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(168, 59, 59, 57), 435, 0
					, Textures.body1,  WYRect.make(0, 284, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hair4);
			
			// This item takes slot 4 (60 + 125 × 4 = 560). This branch has two accessories, so
			// every item after them sits 125 further right than its counterpart in the season 1
			// and 4 list.
			Dress accessories1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 177, 53, 49), 560, 0
					, Textures.accessories,  WYRect.make(0, 0, 305, 266),false,11,R.raw.touhua);
			addScrollableChild(accessories1);
			
			Dress accessories2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(71, 285, 87, 49), 685, 0
					, Textures.accessories,  WYRect.make(307, 0, 305, 266),false,11,R.raw.tougu);
			addScrollableChild(accessories2);
			
			Dress dress1 = new Dress(bo,bo.layer,  Textures.menu_accessories, WYRect.make(0, 346, 57, 63), 810, 0
					, Textures.body1, WYRect.make(177, 142, 175, 140),true,8,R.raw.kuabao);
			addScrollableChild(dress1);
			
			Dress glove1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(132, 118, 95, 35), 935, 0
					, Textures.shoutao,  WYRect.make(0, 0, 123, 14),true,12,R.raw.shoutao);
			addScrollableChild(glove1);
			
			Dress foot1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(55, 177, 67, 43), 1060, 0
					, Textures.body1, WYRect.make(531, 142, 175, 140),true,9,R.raw.weidou);
			addScrollableChild(foot1);

			
			Dress foot2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(124, 177, 67, 43), 1185, 0
					, Textures.body1, WYRect.make(354, 142, 175, 140),true,9,R.raw.weidou);
			addScrollableChild(foot2);

			
			Dress shoe2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(160, 285, 75, 59), 1310, 0
					, Textures.body1, WYRect.make(531, 0, 175, 140),true,7,R.raw.yujin);
			addScrollableChild(shoe2);
			
			
			// The three finger items share number 10 and one sound but use different regions of
			// body2.
			Dress finger5 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 228, 69, 55), 1435, 0
					, Textures.body2, WYRect.make(354, 0, 175, 140),true,10,R.raw.weijing);
			addScrollableChild(finger5);
			
			Dress finger6 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 285, 69, 55), 1560, 0
					, Textures.body2, WYRect.make(531, 0, 175, 140),true,10,R.raw.weijing);
			addScrollableChild(finger6);
			
			Dress finger7 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(71, 228, 69, 53), 1685, 0
					, Textures.body2, WYRect.make(177, 0, 175, 140),true,10,R.raw.weijing);
			addScrollableChild(finger7);
			
			
			// The glasses are not placed in creation order. glasses1 and glasses2 take 1810 and
			// 1935, glasses3 and glasses4 jump to 2310 and 2435, and glasses5 and glasses6,
			// created last, fill the 2060 and 2185 slots between them. Each icon's place comes
			// from its x, not from the order of addScrollableChild calls.
			Dress glasses1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(97, 411, 105, 39), 1810, 0
					, Textures.glasses, WYRect.make(614, 0, 305, 266),false,13,R.raw.yanjing);
			addScrollableChild(glasses1);
			
			Dress glasses2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(118, 346, 105, 45), 1935, 0
					,Textures.glasses, WYRect.make(614, 268, 305, 266),false,13,R.raw.yanjing);
			addScrollableChild( glasses2);
			
			Dress glasses3 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(142, 228, 105, 39), 2310, 0
					,Textures.glasses, WYRect.make(307, 268, 305, 266),false,13,R.raw.mianju);
			addScrollableChild( glasses3);
			
			
			Dress glasses4 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(107, 470, 105, 39), 2435, 0
					,Textures.glasses, WYRect.make(0, 268, 305, 266),false,13,R.raw.mianju);
			addScrollableChild( glasses4);
			
			Dress glasses5 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 59, 105, 45), 2060, 0
					,Textures.glasses, WYRect.make(307, 0, 305, 266),false,13,R.raw.yanjing);
			addScrollableChild(glasses5);
			
			
			Dress glasses6 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 0, 105, 45), 2185, 0
					,Textures.glasses, WYRect.make(0, 0, 305, 266),false,13,R.raw.yanjing);
			// This branch holds twenty items, spanning x 60 to 2435.
			addScrollableChild(glasses6);
		}
		//季节一或季节四
		else
		{
			// The first four items and their positions are the same as in the other branch.
			Dress hat = new Dress(bo,bo.layer,  Textures.menu_accessories, WYRect.make(107, 0, 57, 57), 60, 0
					, Textures.body2, WYRect.make(0, 0, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hat);
			
			Dress hair2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(107, 59, 59, 55), 185, 0
					,  Textures.body1, WYRect.make(708, 142, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hair2);
			
			Dress hair3 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 118, 59, 57), 310, 0
					, Textures.body1, WYRect.make(354, 284, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hair3);
			
			Dress hair4 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(168, 59, 59, 57), 435, 0
					,Textures.body1,  WYRect.make(0, 284, 175, 140),true,1,R.raw.wazi);
			addScrollableChild(hair4);
			
			// This list has one accessory instead of two, with its own icon, worn region and
			// sound. As a result every later item sits 125 to the left of its counterpart in the
			// other branch.
			Dress accessories1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(61, 118, 69, 55), 560, 0
					, Textures.accessories,  WYRect.make(614, 0, 305, 266),false,11,R.raw.huangguan);
			addScrollableChild(accessories1);
			
			// This dress uses a different icon and worn region from dress1 in the other branch,
			// although it keeps the same number and sound.
			Dress dress1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(59, 346, 57, 59), 685, 0
					, Textures.body1, WYRect.make(0, 142, 175, 140),true,8,R.raw.kuabao);
			addScrollableChild(dress1);
			
			Dress glove1 = new Dress(bo,bo.layer,  Textures.menu_accessories, WYRect.make(132, 118, 95, 35), 810, 0
					, Textures.shoutao,  WYRect.make(0, 0, 123, 14),true,12,R.raw.shoutao);
			addScrollableChild(glove1);
			
			Dress foot1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(55, 177, 67, 43), 935, 0
					, Textures.body1, WYRect.make(531, 142, 175, 140),true,9,R.raw.weidou);
			addScrollableChild(foot1);
			
			Dress foot2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(124, 177, 67, 43), 1060, 0
					, Textures.body1, WYRect.make(354, 142, 175, 140),true,9,R.raw.weidou);
			addScrollableChild(foot2);

			// This shoe also differs from the other branch's shoe2 in both icon and worn region.
			Dress shoe2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 411, 95, 57), 1185, 0
					, Textures.body1, WYRect.make(708, 0, 175, 140),true,7,R.raw.yujin);
			addScrollableChild(shoe2);
			
			Dress finger5 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 228, 69, 55), 1310, 0
					, Textures.body2, WYRect.make(354, 0, 175, 140),true,10,R.raw.weijing);
			addScrollableChild(finger5);
			
			Dress finger6 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 285, 69, 55), 1435, 0
					, Textures.body2, WYRect.make(531, 0, 175, 140),true,10,R.raw.weijing);
			addScrollableChild(finger6);
			
			Dress finger7 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(71, 228, 69, 53), 1560, 0
					, Textures.body2, WYRect.make(177, 0, 175, 140),true,10,R.raw.weijing);
			addScrollableChild(finger7);
			
			
			Dress glasses1 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(97, 411, 105, 39), 1685, 0
					, Textures.glasses, WYRect.make(614, 0, 305, 266),false,13,R.raw.yanjing);
			addScrollableChild(glasses1);
			
			Dress glasses2 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(118, 346, 105, 45), 1810, 0
					,Textures.glasses, WYRect.make(614, 268, 305, 266),false,13,R.raw.yanjing);
			addScrollableChild( glasses2);
			
			// The glasses keep the same out-of-order layout, one slot lower: 1685, 1810, 2185 and
			// 2310, then 1935 and 2060 for the last two created.
			Dress glasses3 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(142, 228, 105, 39), 2185, 0
					,Textures.glasses, WYRect.make(307, 268, 305, 266),false,13,R.raw.mianju);
			addScrollableChild( glasses3);
			
			
			Dress glasses4 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(107, 470, 105, 39), 2310, 0
					,Textures.glasses, WYRect.make(0, 268, 305, 266),false,13,R.raw.mianju);
			addScrollableChild( glasses4);
			
			Dress glasses5 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 59, 105, 45), 1935, 0
					,Textures.glasses, WYRect.make(307, 0, 305, 266),false,13,R.raw.yanjing);
			addScrollableChild(glasses5);
			
			
			Dress glasses6 = new Dress(bo,bo.layer, Textures.menu_accessories, WYRect.make(0, 0, 105, 45), 2060, 0
					,Textures.glasses, WYRect.make(0, 0, 305, 266),false,13,R.raw.yanjing);
			// This branch holds nineteen items, spanning x 60 to 2310.
			addScrollableChild(glasses6);
		}
	}
}
