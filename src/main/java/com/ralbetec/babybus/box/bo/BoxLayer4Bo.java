/*
 * Builds the about screen on a BoxLayer4: a background, a back button, black text labels, a
 * scrollable intro image and a second picture. Each add method makes sprites or labels from PNG
 * assets or SYLabel and attaches them to the layer given to the constructor. That layer is the
 * only state the methods share, so they can be called on their own.
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.base.SYLabel;
import com.ralbetec.babybus.box.BoxLayer4;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Calendar;

public class BoxLayer4Bo extends BoxBo
{
	BoxLayer4 layer = null;

	public BoxLayer4Bo(BoxLayer4 layer)
	{
		this.layer = layer;
	}

	public void addBackGround()
	{
		Texture2D bg = (Texture2D) Texture2D
				.makePNG("box/aboutme.png").autoRelease();
		Sprite bgSprite = (Sprite) Sprite.make(bg).autoRelease();
		bgSprite.setDither(true);
		bgSprite.setPosition(400, 240);
		layer.addChild(bgSprite);
	}

	public void addButton()
	{
		Texture2D b = (Texture2D) Texture2D
				.makePNG("box/back.png").autoRelease();
		Sprite back = (Sprite) Sprite.make(b).autoRelease();

		// One sprite fills every state, so the button looks the same when pressed; the selector
		// calls goBoxLayer3(float) on the layer with 0f.
		Button backBtn = Button.make(back, back, back, back, new TargetSelector(
				layer, "goBoxLayer3(float)", new Object[]
				{ 0f }));
		backBtn.setScale(1.4f, 1.4f);
		backBtn.setPosition(150, 455);
		layer.addChild(backBtn);
	}
	public void addInfo(){
		// The end year is read from the device clock when the label is built.
		Calendar cal = Calendar.getInstance();

		Label label = SYLabel.make("Copyright © 2010 - " + cal.get(Calendar.YEAR) + " Tiny Tram Studio Co.,LTD,All Rights Reserved.", 19);
		label.setPosition(400, 12);
		label.setColor(WYColor3B.make(0, 0, 0));
		layer.addChild(label);

		Label atlasLabel1 = SYLabel.make(getInfoByLanguage(1), 28);
		atlasLabel1.setPosition(260, 405);
		atlasLabel1.setColor(WYColor3B.make(0, 0, 0));
		layer.addChild(atlasLabel1);

		Label atlasLabel2 = SYLabel.make(getInfoByLanguage(2), 23);
		atlasLabel2.setPosition(386, 360);
		atlasLabel2.setColor(WYColor3B.make(0, 0, 0));
		layer.addChild(atlasLabel2);

		Label atlasLabel3 = SYLabel.make(getInfoByLanguage(3), 23);
		atlasLabel3.setPosition(386, 325);
		atlasLabel3.setColor(WYColor3B.make(0, 0, 0));
		layer.addChild(atlasLabel3);
		
		// A transparent 720 by 235 window that scrolls both ways over the intro image.
		ScrollableLayer slayer = ScrollableLayer.make_3(WYColor4B.make(0, 0, 0, 0));
		slayer.setContentSize(720, 235);
		slayer.setPosition(35, 45);
		slayer.setVertical(true);
		slayer.setHorizontal(true);
		layer.addChild(slayer);
		Texture2D bg = getIntroImg();
		Sprite bgSprite = (Sprite) Sprite.make(bg).autoRelease();

		bgSprite.setPosition(0, 0);
		// Anchoring at the lower-left corner puts the image's corner, not its center, at the
		// scroll origin.
		bgSprite.setAnchorPercent(0f, 0f);

		slayer.addScrollableChild(bgSprite);
		
		Texture2D aboutme2 = (Texture2D) Texture2D
				.makePNG("box/aboutme2.png").autoRelease();
		Sprite aboutme2s = (Sprite) Sprite.make(aboutme2).autoRelease();
		aboutme2s.setScale(0.7f, 0.7f);
		aboutme2s.setPosition(720, 60);

		layer.addChild(aboutme2s);

	}
	
	/**
	 * Returns fixed text for a type code without reading any locale. This class uses only codes 1
	 * to 3, and a code outside 1 to 5 yields the empty string.
	 */
	private String getInfoByLanguage(int type){
		String s = "";
		switch(type){
		//1.关于我们
		case 1:
			s= "Tiny Tram";
			break;
		//2.ＵＲＬ
		case 2:
			s=("Site Officiel : www.tinytram.example");
			break;
		//3.商务合作
		case 3:
			s=("Business : contact@tinytram.example");
			break;
		//4.评论
		case 4:
			s=("Vos Avis");
			break;
		//5.反馈
		case 5:
			s=("E-mail");
			break;
		default:
			break;
		}
		return s;
	}
	
	private Texture2D getIntroImg(){
		return (Texture2D) Texture2D
				.makePNG("box/intro_fr.png").autoRelease();
	}
	
}
