/*
 * Shows a number from 1 to 20 as one 35x33 cell cut from a single sprite sheet, scaled to 0.6 and
 * placed at the given point; changeValue only shows or hides it.
 */
package com.ralbetec.babybus.box.vo;

import com.ralbetec.babybus.box.BoxConst;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class CountLabel extends Sprite implements BoxConst {

	/**
	 * 20 cells in rows of 7, 7 and 6; the cell for count n is rect[n-1], so count 9 uses rect[8],
	 * the second cell of the second row at (35,33).
	 */
	public static WYRect rect[] = {
		WYRect.make(0,0,35,33),
		WYRect.make(35,0,35,33),
		WYRect.make(70,0,35,33),
		WYRect.make(105,0,35,33),
		WYRect.make(140,0,35,33),
		WYRect.make(175,0,35,33),
		WYRect.make(210,0,35,33),
		WYRect.make(0,33,35,33),
		WYRect.make(35,33,35,33),
		WYRect.make(70,33,35,33),
		WYRect.make(105,33,35,33),
		WYRect.make(140,33,35,33),
		WYRect.make(175,33,35,33),
		WYRect.make(210,33,35,33),
		WYRect.make(0,66,35,33),
		WYRect.make(35,66,35,33),
		WYRect.make(70,66,35,33),
		WYRect.make(105,66,35,33),
		WYRect.make(140,66,35,33),
		WYRect.make(175,66,35,33),
	};
	
	public static CountLabel make(float x, float y, int count) {
		// The sheet is loaded again for each label made.
		Texture2D text = (Texture2D) Texture2D.makePNG("box/countLabel.png").autoRelease();
		return new CountLabel(text, x, y, count);
	}
	
	protected CountLabel(Texture2D texture, float x, float y, int count) {
		// Starts on rect[0]; a count outside 1 to 20 keeps it, so the cell for 1 is shown.
		super(texture, rect[0]);
		switch(count){
			case 1:setTextureRect(rect[0]);break;
			case 2:setTextureRect(rect[1]);break;
			case 3:setTextureRect(rect[2]);break;
			case 4:setTextureRect(rect[3]);break;
			case 5:setTextureRect(rect[4]);break;
			case 6:setTextureRect(rect[5]);break;
			case 7:setTextureRect(rect[6]);break;
			case 8:setTextureRect(rect[7]);break;
			case 9:setTextureRect(rect[8]);break;
			case 10:setTextureRect(rect[9]);break;
			case 11:setTextureRect(rect[10]);break;
			case 12:setTextureRect(rect[11]);break;
			case 13:setTextureRect(rect[12]);break;
			case 14:setTextureRect(rect[13]);break;
			case 15:setTextureRect(rect[14]);break;
			case 16:setTextureRect(rect[15]);break;
			case 17:setTextureRect(rect[16]);break;
			case 18:setTextureRect(rect[17]);break;
			case 19:setTextureRect(rect[18]);break;
			case 20:setTextureRect(rect[19]);break;
		}
		// At 0.6 scale a 35x33 cell takes 21x19.8 on screen.
		this.setScale(0.6f, 0.6f);
		this.setPosition(x, y);
		this.autoRelease();
	}
	
	/**
	 * Only visibility changes: shown for a positive value, hidden for zero or a negative one. The
	 * cell shown stays the same.
	 */
	public void changeValue(int changValue){
		if(changValue>0){
			this.setVisible(true);
		}else{
			this.setVisible(false);
		}
	}
}
