/*
 * A horizontally scrolling strip of clothing buttons. The constructor takes a DressBo and a
 * catalogue selector, and addDresses fills the strip with Dress sprites for that catalogue. Every
 * Dress gets the same DressBo and its layer. When a button is tapped, the Dress adds its worn
 * image to that layer and records itself in the DressBo lists. The strip itself only lays out and
 * scrolls the buttons.
 */
package com.ralbetec.babybus.show.fr.sprite;

import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.DressBo;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

public class ClothingSlayer extends ScrollableLayer{
	
	/**
	 * The DressBo is shared with every Dress built here. Its layer is where worn clothes are
	 * placed, so it must be set before the constructor calls addDresses.
	 */
	DressBo bo;

	public ClothingSlayer(DressBo b,int s) {
		// The all-zero colour gives the strip a fully transparent background, so the scene behind
		// shows through.
		super(WYColor4B.make(0, 0, 0, 0));
		autoRelease();
		setVisible(true);
		// The viewport is only 690 wide, but the children reach x 1685. Only horizontal scrolling,
		// set just below, brings the later buttons into view.
		setContentSize(690, 119);
		setPosition(10, 390);
		setVertical(false);
		setHorizontal(true);
		bo=b;
		// The items are added in the constructor, so each instance is filled once, with the
		// catalogue fixed by s.
		addDresses(s);
	}
	 
	/**
	 * Each Dress is built with these arguments: DressBo, target layer, button texture and rect,
	 * button x and y, worn-image texture and rect, the body flag, the z-order/conflict group, and
	 * the sound id. The sound id is also the key that pandaCry checks.
	 */
	public void addDresses(int type){
		 // Selectors 1 and 4 use the menu_clothing buttons with worn images mostly from body1. Any
		 // other value, not just 2 or 3, falls to the menu_clothing2 and body2 set.
		 if(type ==1||type==4){
			 // Worked example: the button is cut from menu_clothing at (0,203) with size 95x65 and
			 // placed at x 60, y 0. The worn image is body1 at (354,426), 175x140. true selects
			 // the body position, and group 4 becomes both its z-order and its conflict group.
			 Dress d1=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 203, 95, 65),
					 60, 0,
					 Textures.body1,
					 WYRect.make(354, 426, 175, 140),
					 true,4,R.raw.txu
					 );
			 addScrollableChild(d1);
			 
			 // Buttons advance by 125 along x (60, 185, 310, and so on). That step is wider than
			 // the widest button, 105, so the buttons never overlap.
			 Dress d2=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 0, 103, 67),
					 185, 0,
					 Textures.body1,
					 WYRect.make(531, 426, 175, 140),
					 true,4,R.raw.txu
					 );
			 addScrollableChild(d2);
			 
			 Dress d3=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(99, 270, 79, 55),
					 310, 0,
					 Textures.body1,
					 WYRect.make(708, 426, 175, 140),
					 true,4,R.raw.beixin
					 );
			 addScrollableChild(d3);
			 
			 Dress d4=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(105, 331, 105, 57),
					 435, 0,
					 Textures.body1,
					 WYRect.make(177, 0, 175, 140),
					 true,4,R.raw.mianyi
					 );
			 addScrollableChild(d4);
			 
			 Dress d5=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(99, 134, 103, 61),
					 560, 0,
					 Textures.body1,
					 WYRect.make(0, 0, 175, 140),
					 true,4,R.raw.mianyi
					 );
			 addScrollableChild(d5);
			 
			 Dress d6=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 331, 103, 61),
					 685, 0,
					 Textures.body1,
					 WYRect.make(177, 426, 175, 140),
					 true,4,R.raw.maoyi
					 );
			 addScrollableChild(d6);
			 
			 Dress d7=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 270, 97, 59),
					 810, 0,
					 Textures.body1,
					 WYRect.make(177, 284, 175, 140),
					 true,4,R.raw.maoyi
					 );
			 addScrollableChild(d7);
			  
			 Dress d8=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 69, 95, 63),
					 935, 0,
					 Textures.body1,
					 WYRect.make(531, 284, 175, 140),
					 true,4,R.raw.majia
					 );
			 addScrollableChild(d8);
			 
			 Dress d9=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(97, 69, 95, 63),
					 1060, 0,
					 Textures.body1,
					 WYRect.make(708, 284, 175, 140),
					 true,4,R.raw.majia
					 );
			 addScrollableChild(d9);
			 
			 Dress d10=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 394, 99, 63),
					 1185, 0,
					 Textures.body1,
					 WYRect.make(0, 426, 175, 140),
					 true,4,R.raw.censhan
					 );
			 addScrollableChild(d10);
			 
			 // This one uses group 5 and the body2 sheet. In Dress, groups 3 and 5 clear each
			 // other along with 6 and 7.
			 Dress d11=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(105, 0, 75, 67),
					 1310, 0,
					 Textures.body2,
					 WYRect.make(708, 0, 175, 140),
					 true,5,R.raw.beidaiku
					 );
			 addScrollableChild(d11);
			 
			 // Group 3 items sit below group 4 in z-order. Wearing one clears groups 3, 5, 6 and
			 // 7, but leaves a group-4 item on.
			 Dress d12=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(101, 394, 91, 55),
					 1435, 0,
					 Textures.body2,
					 WYRect.make(177, 142, 175, 140),
					 true,3,R.raw.niuzaiku
					 );
			 addScrollableChild(d12);
			 
			 Dress d13=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(0, 134, 97, 67),
					 1560, 0,
					 Textures.body2,
					 WYRect.make(0, 142, 175, 140),
					 true,3,R.raw.kuzi
					 );
			 addScrollableChild(d13);
			 
			 //圣诞衣服
			 Dress d14=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(97, 203, 85, 63),
					 1685, 0,
					 Textures.body1,
					 WYRect.make(354, 0, 175, 140),
					 true,6,R.raw.shengdanyi
					 );
			 addScrollableChild(d14);	 
		 }else{
			 // The button rects here index menu_clothing2, so the same coordinates point at
			 // different art than in the first branch.
			 Dress d1=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(107, 69, 105, 57),
					 60, 0,
					 Textures.body2,
					 WYRect.make(354, 568, 175, 140),
					 true,4,R.raw.waitao
					 );
			 addScrollableChild(d1);
			 
			 Dress d2=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(85, 138, 99, 65),
					 185, 0,
					 Textures.body2,
					 WYRect.make(531, 426, 175, 140),
					 true,4,R.raw.majia
					 );
			 addScrollableChild(d2);
			 
			 Dress d3=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(97, 274, 101, 63),
					 310, 0,
					 Textures.body2,
					 WYRect.make(177, 568, 175, 140),
					 true,4,R.raw.censhan
					 );
			 addScrollableChild(d3);
			 
			 Dress d4=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(0, 0, 95, 67),
					 435, 0,
					 Textures.body2,
					 WYRect.make(0, 568, 175, 140),
					 true,4,R.raw.txu
					 );
			 addScrollableChild(d4);
			 
			 Dress d5=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(85, 205, 95, 67),
					 560, 0,
					 Textures.body2,
					 WYRect.make(708, 426, 175, 140),
					 true,4,R.raw.txu
					 );
			 addScrollableChild(d5);
			 
			 Dress d6=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(0, 274, 95, 67),
					 685, 0,
					 Textures.body2,
					 WYRect.make(354, 426, 175, 140),
					 true,4,R.raw.txu
					 );
			 addScrollableChild(d6);
			 
			 Dress d7=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(89, 343, 83, 63),
					 810, 0,
					 Textures.body2,
					 WYRect.make(708, 284, 175, 140),
					 true,4,R.raw.txu
					 );
			 addScrollableChild(d7);
			 
			 Dress d8=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(0, 343, 87, 65),
					 935, 0,
					 Textures.body2,
					 WYRect.make(0, 426, 175, 140),
					 true,4,R.raw.qunzi
					 );
			 addScrollableChild(d8);
			 
			 Dress d9=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(0, 205, 83, 63),
					 1060, 0,
					 Textures.body2,
					 WYRect.make(177, 426, 175, 140),
					 true,4,R.raw.beixin
					 );
			 addScrollableChild(d9);
			 
			 Dress d10=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(0, 69, 105, 67),
					 1185, 0,
					 Textures.body2,
					 WYRect.make(531, 284, 175, 140),
					 true,4,R.raw.censhan
					 );
			 addScrollableChild(d10);
			 
			 Dress d11=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(0, 138, 83, 65),
					 1310, 0,
					 Textures.body2,
					 WYRect.make(531, 142, 175, 140),
					 true,3,R.raw.kuzi
					 );
			 addScrollableChild(d11);
			 
			 Dress d12=new Dress(bo,bo.layer,Textures.menu_clothing2,
					 WYRect.make(97, 0, 83, 51),
					 1435, 0,
					 Textures.body2,
					 WYRect.make(354, 142, 175, 140),
					 true,3,R.raw.niuzaiku
					 );
			 addScrollableChild(d12);
			 
			 // This item reuses menu_clothing and body1 with the same rects as d14 in the first
			 // branch, so both catalogues share it. The list ends at x 1560, one slot shorter than
			 // the first catalogue.
			 Dress d13=new Dress(bo,bo.layer,Textures.menu_clothing,
					 WYRect.make(97, 203, 85, 63),
					 1560, 0,
					 Textures.body1,
					 WYRect.make(354, 0, 175, 140),
					 true,6,R.raw.shengdanyi
					 );
			 addScrollableChild(d13);
		 }
	 }
	

}
