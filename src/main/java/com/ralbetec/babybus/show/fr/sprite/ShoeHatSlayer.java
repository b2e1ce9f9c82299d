/*
 * A hidden, horizontally scrolling strip of dress-up items: hats and a pair of shoes. Each item is
 * a Dress built from an icon rect on menu_hat, a picture rect on hat1, hat2 or shoe, and a sound.
 * The constructor sizes and places the transparent strip, then addDresses fills it once for the
 * given season. Every item gets the same DressBo and its layer, so all of them share one scene.
 * Items sit in fixed slots 125 apart from x = 60, far wider than the 690-wide strip, which is why
 * it scrolls.
 */
package com.ralbetec.babybus.show.fr.sprite;

import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.business.DressBo;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

public class ShoeHatSlayer extends ScrollableLayer
{
	DressBo bo;

	public ShoeHatSlayer(DressBo bo, int season)
	{
		
		// All four colour components are zero, so the layer itself draws nothing and only its
		// items show.
		super(WYColor4B.make(0, 0, 0, 0));
		autoRelease();
		// The strip starts hidden, and nothing in this class makes it visible.
		setVisible(false);
		setContentSize(690, 119);
		setPosition(10, 390);
		// Only sideways scrolling is allowed, matching the single row of items laid out along x.
		setVertical(false);
		setHorizontal(true);
		this.bo = bo;
		addDresses(season);

	}

	public void addDresses(int season)
	{
		Dress clothing;
		// Seasons 1 and 4 take the else layout, which drops one hat and uses the other pair of
		// shoes. Every other value, including unexpected ones, takes this layout.
		if(season!=1&&season!=4)
		{
		// The x argument, not the order of the calls, places each item, so slots are filled out of
		// order here. This layout has 13 items in slots 60, 185, ... up to 60 + 12 × 125 = 1560.
		// Hats pass false and 11 to Dress, while shoes pass true and 2.
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(0, 69, 87, 67),
				810,
				0,

				Textures.hat1,
				WYRect.make(0, 0, 305, 266),
				false, 11, R.raw.laoshumao);
		addScrollableChild(clothing);
		
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(150, 0, 91, 63),
				935,
				0,

				Textures.hat2,
				WYRect.make(0, 268, 305, 266),
				false, 11, R.raw.laoshumao);
		addScrollableChild(clothing);
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(0, 338, 89, 61),
				310,
				0,

				Textures.hat2,
				WYRect.make(0, 0, 305, 266),
				false, 11, R.raw.maozi);
		addScrollableChild(clothing);
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(91, 338, 97, 57),
				435,
				0,

				Textures.hat1,
				WYRect.make(614, 536, 305, 266),
				false, 11, R.raw.maozi);
		addScrollableChild(clothing);
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(0, 138, 91, 59),
				560,
				0,

				Textures.hat1,
				WYRect.make(307, 536, 305, 266),
				false, 11, R.raw.maozi);
		addScrollableChild(clothing);
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(93, 138, 91, 59),
				685,
				0,

				Textures.hat1,
				WYRect.make(0, 536, 305, 266),
				false, 11, R.raw.maozi);
		addScrollableChild(clothing);

		// 女巫帽
		clothing = new Dress(bo, bo.layer,
				Textures.menu_hat, WYRect.make(0, 0, 65, 67), 1060, 0,
				Textures.hat1, WYRect.make(614, 268, 305, 266), false, 11, R.raw.nvwumao);
		addScrollableChild(clothing);
		// 小丑帽
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,
				WYRect.make(0, 199, 101, 49),
				1185,
				0,

				Textures.hat1,
				WYRect.make(307, 268, 305, 266),
				false, 11, R.raw.xiaochoumao);
		addScrollableChild(clothing);
		// 圣诞帽
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,
				WYRect.make(89, 69, 95, 63),
				1310,
				0,

				Textures.hat1,
				WYRect.make(614, 0, 305, 266),
				false, 11, R.raw.shengdanmao);
		addScrollableChild(clothing);
		// This hat in slot 185 appears only in this layout. The else layout has no item with these
		// rects.
		clothing = new Dress(
				bo,
				bo.layer,
				Textures.menu_hat,

				WYRect.make(67, 0, 81, 63),
				185,
				0,

				Textures.hat1,
				WYRect.make(0, 268, 305, 266),
				false, 11, R.raw.maozi);
		addScrollableChild(clothing);
		clothing = new Dress(bo, bo.layer,
				Textures.menu_hat, WYRect.make(103, 199, 105, 47), 60, 0,
				Textures.hat1, WYRect.make(307, 0, 305, 266), false, 11, R.raw.maozi);
		addScrollableChild(clothing);
		
		// The shoes take the last two slots, 1435 and 1560. They use the lower row of the shoe
		// texture (y = 140) and the icons at x = 89 and 85 on menu_hat.
		clothing = new Dress(bo, bo.layer,
				Textures.menu_hat, WYRect.make(89, 250, 87, 43), 1435, 0,
				Textures.shoe, WYRect.make(0, 140, 175, 140), true, 2, R.raw.xiezi);
		addScrollableChild(clothing);
		clothing = new Dress(bo, bo.layer,
				Textures.menu_hat, WYRect.make(85, 295, 83, 41), 1560, 0,
				Textures.shoe, WYRect.make(175, 140, 175, 140), true, 2, R.raw.xiezi);
		addScrollableChild(clothing);
		}
		else
		{
			// Twelve items fill slots 60 to 1435. Every hat from the first layout is here except
			// the one in slot 185. Each item that sat after it moves one slot (125) to the left,
			// so 810 becomes 685 and the strip ends one slot earlier.
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,

					WYRect.make(0, 69, 87, 67),
					685,
					0,

					Textures.hat1,
					WYRect.make(0, 0, 305, 266),
					false, 11, R.raw.laoshumao);
			addScrollableChild(clothing);
			
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,

					WYRect.make(150, 0, 91, 63),
					810,
					0,

					Textures.hat2,
					WYRect.make(0, 268, 305, 266),
					false, 11, R.raw.laoshumao);
			addScrollableChild(clothing);
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,

					WYRect.make(0, 338, 89, 61),
					185,
					0,

					Textures.hat2,
					WYRect.make(0, 0, 305, 266),
					false, 11, R.raw.maozi);
			addScrollableChild(clothing);
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,

					WYRect.make(91, 338, 97, 57),
					310,
					0,

					Textures.hat1,
					WYRect.make(614, 536, 305, 266),
					false, 11, R.raw.maozi);
			addScrollableChild(clothing);
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,

					WYRect.make(0, 138, 91, 59),
					435,
					0,

					Textures.hat1,
					WYRect.make(307, 536, 305, 266),
					false, 11, R.raw.maozi);
			addScrollableChild(clothing);
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,

					WYRect.make(93, 138, 91, 59),
					560,
					0,

					Textures.hat1,
					WYRect.make(0, 536, 305, 266),
					false, 11, R.raw.maozi);
			addScrollableChild(clothing);

			// 女巫帽
			clothing = new Dress(bo, bo.layer,
					Textures.menu_hat, WYRect.make(0, 0, 65, 67), 935, 0,
					Textures.hat1, WYRect.make(614, 268, 305, 266), false, 11, R.raw.nvwumao);
			addScrollableChild(clothing);
			// 小丑帽
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,
					WYRect.make(0, 199, 101, 49),
					1060,
					0,

					Textures.hat1,
					WYRect.make(307, 268, 305, 266),
					false, 11, R.raw.xiaochoumao);
			addScrollableChild(clothing);
			// 圣诞帽
			clothing = new Dress(
					bo,
					bo.layer,
					Textures.menu_hat,
					WYRect.make(89, 69, 95, 63),
					1185,
					0,

					Textures.hat1,
					WYRect.make(614, 0, 305, 266),
					false, 11, R.raw.shengdanmao);
			addScrollableChild(clothing);
			clothing = new Dress(bo, bo.layer,
					Textures.menu_hat, WYRect.make(103, 199, 105, 47), 60, 0,
					Textures.hat1, WYRect.make(307, 0, 305, 266), false, 11, R.raw.maozi);
			addScrollableChild(clothing);
			
			// These shoes use the top row of the shoe texture (y = 0) and the icons at x = 0 on
			// menu_hat, so the two layouts show different shoes.
			clothing = new Dress(bo, bo.layer,
					Textures.menu_hat, WYRect.make(0, 250, 87, 43), 1310, 0,
					Textures.shoe, WYRect.make(0, 0, 175, 140), true, 2, R.raw.xiezi);
			addScrollableChild(clothing);
			clothing = new Dress(bo, bo.layer,
					Textures.menu_hat, WYRect.make(0, 295, 83, 41), 1435, 0,
					Textures.shoe, WYRect.make(175, 0, 175, 140), true, 2, R.raw.xiezi);
			addScrollableChild(clothing);
		}

	}

}
