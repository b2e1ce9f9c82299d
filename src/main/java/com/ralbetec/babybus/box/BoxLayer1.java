/*
 * Builds the box's first screen entirely in its constructor: it starts the background music,
 * copies the bundled images to the SD card, adds the background, a play button and an apps button,
 * then a badge with the number of listed apps not installed, and finally starts NetBo's list check
 * and AdBo's ad check. The buttons reach play and goBoxLayer3 through TargetSelector by their
 * "name(float)" strings, so renaming either method or changing its parameter breaks the tap
 * without a compile error. Play leads to the loading screen, and apps leads to the app list.
 */
package com.ralbetec.babybus.box;

import android.content.Context;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.box.bo.AdBo;
import com.ralbetec.babybus.box.bo.BoxBo;
import com.ralbetec.babybus.box.bo.BoxLayer3Bo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.box.bo.IoBo;
import com.ralbetec.babybus.box.bo.LoadingBo;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.box.vo.AppInfo;
import com.ralbetec.babybus.box.vo.CountLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The app box's first screen: play the game, or see the studio's other apps.
 */
public class BoxLayer1 extends SYLayer {

	public BoxLayer1() {
		Context context = Director.getInstance().getContext();
		//播放背景音乐
		AudioManager.playBackgroundMusic("box/music/babybus.ogg");
		IoBo.copyImgFile2SDCard(context);

		Texture2D bg = (Texture2D) Texture2D.makePNG("box/box_bg.png").autoRelease();
		Sprite bgSprite = (Sprite) Sprite.make(bg).autoRelease();
		bgSprite.setPosition(400, 240);
		addChild(bgSprite);

		Texture2D play = (Texture2D) Texture2D.makePNG("box/play.png").autoRelease();
		SYButton playBtn = SYButton.make(play, new TargetSelector(this,
				"play(float)", new Object[] { 0f }), 400, 290);
		addChild(playBtn);

		Texture2D apps = (Texture2D) Texture2D.makePNG("box/apps.png").autoRelease();
		SYButton appsBtn = SYButton.make(apps, new TargetSelector(this,
				"goBoxLayer3(float)", new Object[] { 0f }), 400, 160);
		addChild(appsBtn);

		// The list is read, and on first use the bundled database copied, before NetBo's thread
		// can touch the database.
		int count = getNotInstalledCount();
		// Sits on the apps button's top right corner; the button is 200x90.
		CountLabel countLabel = CountLabel.make(500, 205, count);
		// BoxScreensTest shows that changeValue(0) hides the badge, so with nothing missing the
		// badge stays out of sight.
		countLabel.changeValue(count);
		addChild(countLabel);

		// BoxScreensTest sees both checks store their time in preferences and keep it when a later
		// BoxLayer1 runs them again.
		new NetBo().checkAppUpdate();
		new AdBo().checkADUpdate();
	}

	/**
	 * Walks DataBaseBo's full list and counts each package that the PackageManager does not know;
	 * with four listed apps of which two are installed, the result is 2.
	 */
	private int getNotInstalledCount() {
		int count = 0;
		for (AppInfo appInfo : new DataBaseBo().getAppList()) {
			if (!BoxLayer3Bo.checkInstallApp(appInfo.getAppKey())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The dt argument is the 0f fixed in the selector and is not read.
	 */
	public void play(float dt) {
		AudioManager.playEffect("box/music/boxclick.ogg");
		LoadingBo.goLoadingLayer();
	}

	/**
	 * Leaves through BoxBo's gotoLayer, which fades without freeing textures.
	 */
	public void goBoxLayer3(float dt) {
		AudioManager.playEffect("box/music/boxclick.ogg");
		new BoxBo().gotoLayer(new BoxLayer3());
	}
}
