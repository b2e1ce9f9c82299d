/*
 * Keeps shared textures in static fields, and each field stays null until the load method for its
 * group runs. Each load method builds its group from PNG asset paths through
 * Texture2DUtil.makePNG. The groups are the welcome screen and common buttons, the season menu
 * with dress-up parts, one background per season, and the s5 screen. Calling a load method again
 * replaces its fields with newly made textures, and nothing here releases the old ones.
 */
package com.ralbetec.babybus.show.fr;

import com.ralbetec.babybus.show.fr.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;

public class Textures
{
	/**
	 * The two welcome images, introduction, the return buttons, the sound toggles and play are all
	 * set by loadWelcome.
	 */
	public static Texture2D welcome1;
	public static Texture2D welcome2;

	public static Texture2D introduction;

	public static Texture2D season;
	/**
	 * Set in loadSeason from the season folder, separate from winter and winter1.
	 */
	public static Texture2D winter_fr;
	
	public static Texture2D btn_return;

	/**
	 * Loaded from box/xiongmao.png by loadWelcome.
	 */
	public static Texture2D btn_return1;
	
	/**
	 * Loaded from box/yangjingback.png by loadWelcome.
	 */
	public static Texture2D btn_return2;
	
	public static Texture2D sound_on;
	public static Texture2D sound_off;
	
	public static Texture2D btn_fr;
	public static Texture2D play;
	
	public static Texture2D btn;

	/**
	 * Each season background from img/main is set only by its own load method. autumn1 and winter1
	 * come from the welcome folder in loadSeason instead.
	 */
	public static Texture2D autumn;

	public static Texture2D autumn1;

	public static Texture2D winter;

	public static Texture2D winter1;

	public static Texture2D summer;

	public static Texture2D spring;

	public static Texture2D menu_clothing2;

	public static Texture2D menu_clothing;

	public static Texture2D menu_hat;

	public static Texture2D menu_accessories;

	/**
	 * Loaded from dress/shoutao1.png in loadSeason.
	 */
	public static Texture2D shoutao;

	public static Texture2D shoe;

	public static Texture2D hat2;

	public static Texture2D hat1;

	public static Texture2D glasses;

	public static Texture2D body2;

	public static Texture2D body1;

	public static Texture2D accessories;

	/**
	 * del, share, back, both dots and bg5 are set together by loadLayer5 from img/s5.
	 */
	public static Texture2D del;

	public static Texture2D banner;

	public static Texture2D share;

	public static Texture2D back;

	public static Texture2D dot2;

	public static Texture2D dot1;

	public static Texture2D bg5;

	public static Texture2D butterfly;

	public static Texture2D panda;

	/**
	 * Loads the start-screen set. The welcome2 and introduction paths use the _fr image files.
	 */
	public static void loadWelcome()
	{
		welcome1 = Texture2DUtil.makePNG("img/welcome/welcome1.png");
		welcome2 = Texture2DUtil.makePNG("img/welcome/welcome2_fr.png");
		introduction = Texture2DUtil.makePNG("img/welcome/introduction_fr.png");
		
		btn_return = Texture2DUtil.makePNG("box/btn_return.png");
		
		btn_return1=Texture2DUtil.makePNG("box/xiongmao.png");
		
		btn_return2=Texture2DUtil.makePNG("box/yangjingback.png");
		
		sound_on = Texture2DUtil.makePNG("img/sound_on.png");
		
		sound_off = Texture2DUtil.makePNG("img/sound_off.png");
		play = Texture2DUtil.makePNG("img/welcome/play.png");
	}
	
	/**
	 * Loads the largest set: the season menu, common buttons, banner and characters, the dress-up
	 * parts and menu tabs, and the welcome-folder autumn and winter images.
	 */
	public static void loadSeason()
	{
		season = Texture2DUtil.makePNG("img/season/season_fr.png");
		winter_fr=Texture2DUtil.makePNG("img/season/winter_fr.png");
		
		btn = Texture2DUtil.makePNG("img/main/common/btn.png");
		
		btn_fr=Texture2DUtil.makePNG("img/main/common/btn_fr.png");
		
		banner = Texture2DUtil.makePNG("img/main/common/banner.png");
		
		panda = Texture2DUtil.makePNG("img/main/common/panda.png");
		
		butterfly = Texture2DUtil.makePNG("img/main/common/butterfly.png");
		
		accessories = Texture2DUtil.makePNG("img/main/dress/accessories.png");
		
		body1 = Texture2DUtil.makePNG("img/main/dress/body1.png");
		
		body2 = Texture2DUtil.makePNG("img/main/dress/body2.png");
		
		glasses = Texture2DUtil.makePNG("img/main/dress/glasses.png");
		
		hat1 = Texture2DUtil.makePNG("img/main/dress/hat1.png");
		
		hat2 = Texture2DUtil.makePNG("img/main/dress/hat2.png");
		
		shoe = Texture2DUtil.makePNG("img/main/dress/shoe.png");
		
		shoutao = Texture2DUtil.makePNG("img/main/dress/shoutao1.png");
		
		menu_accessories = Texture2DUtil.makePNG("img/main/menu/accessories.png");
		
		menu_clothing = Texture2DUtil.makePNG("img/main/menu/clothing.png");
		
		menu_clothing2 = Texture2DUtil.makePNG("img/main/menu/clothing2.png");
		
		menu_hat = Texture2DUtil.makePNG("img/main/menu/hat.png");

		autumn1 = Texture2DUtil.makePNG("img/welcome/autumn.png");
		
		winter1 = Texture2DUtil.makePNG("img/welcome/winter.png");
	}

	/**
	 * Each season method loads only that season's background, so the four backgrounds can be
	 * loaded one at a time.
	 */
	public static void loadSpring()
	{
		spring = Texture2DUtil.makePNG("img/main/spring/spring.png");
	}

	public static void loadSummer()
	{
		summer = Texture2DUtil.makePNG("img/main/summer/summer.png");
	}

	public static void loadAutumn()
	{
		autumn = Texture2DUtil.makePNG("img/main/autumn/autumn.png");
	}

	public static void loadWinter()
	{
		winter = Texture2DUtil.makePNG("img/main/winter/winter.png");
	}

	public static void loadLayer5()
	{
		// bg5 is read from bg1.png in the s5 folder.
		bg5 = Texture2DUtil.makePNG("img/s5/bg1.png");

		dot1 = Texture2DUtil.makePNG("img/s5/dot1.png");

		dot2 = Texture2DUtil.makePNG("img/s5/dot2.png");

		back = Texture2DUtil.makePNG("img/s5/back.png");

		share = Texture2DUtil.makePNG("img/s5/share.png");

		del = Texture2DUtil.makePNG("img/s5/del.png");
	}
}
