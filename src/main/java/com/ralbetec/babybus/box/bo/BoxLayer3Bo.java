/*
 * Builds the app list screen onto the BoxLayer3 it was given: a background, back and about
 * buttons, and a sideways-scrolling strip holding one tile per row of DataBaseBo's list plus a
 * final "coming soon" tile. A tile opens its app only when the touch never slid more than 5 px
 * sideways, so dragging the strip does not launch anything. The buttons call goBoxLayer1 and
 * goBoxLayer4 by their selector strings. checkInstallApp is static because BoxLayer1 also uses it
 * to count missing apps.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.BoxLayer3;
import com.ralbetec.babybus.box.BoxLayer4;
import com.ralbetec.babybus.box.vo.AppInfo;
import com.ralbetec.babybus.box.vo.AppSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

/**
 * Builds the app list screen onto the BoxLayer3 passed in: a tile for each listed app, then a
 * "coming soon" tile, in a strip that scrolls sideways.
 */
public class BoxLayer3Bo extends BoxBo {

	/**
	 * The screen that every add method puts its nodes on.
	 */
	BoxLayer3 layer;

	public BoxLayer3Bo(BoxLayer3 layer) {
		this.layer = layer;
	}

	public void addBackGround() {
		Texture2D bg = (Texture2D) Texture2D.makePNG("box/box_bg.png").autoRelease();
		Sprite bgSprite = (Sprite) Sprite.make(bg).autoRelease();
		bgSprite.setPosition(400, 240);
		layer.addChild(bgSprite);
	}

	public void addButton() {
		Texture2D back = (Texture2D) Texture2D.makePNG("box/back.png").autoRelease();
		SYButton backBtn = SYButton.make(back, new TargetSelector(this,
				"goBoxLayer1(float)", new Object[] { 0f }), 70, 430);
		layer.addChild(backBtn);

		Texture2D about = (Texture2D) Texture2D.makePNG("box/about.png").autoRelease();
		SYButton aboutBtn = SYButton.make(about, new TargetSelector(this,
				"goBoxLayer4(float)", new Object[] { 0f }), 720, 430);
		layer.addChild(aboutBtn);
	}

	public void addAppList() {
		// A fully transparent colour (alpha 0) lets the background show through the strip.
		ScrollableLayer slayer = ScrollableLayer.make_3(WYColor4B.make(0, 0, 0, 0));
		// 760 wide from x 20 spans 20 to 780, centred on the 800-wide screen, and is 125 tall from
		// y 160.
		slayer.setContentSize(760, 125);
		slayer.setPosition(20, 160);
		slayer.setVertical(false);
		slayer.setHorizontal(true);
		layer.addChild(slayer);

		Texture2D tile = (Texture2D) Texture2D.makePNG("box/app_bg.png").autoRelease();
		List<AppInfo> list = new DataBaseBo().getAppList();
		for (int i = 0; i < list.size(); i++) {
			// The index i is the tile's place; the "coming soon" tile takes list.size(), the place
			// after the last app.
			AppSprite app = new AppSprite(tile, i) {
				float startX;
				boolean isMoving;

				public boolean wyTouchesBegan(MotionEvent event) {
					// Reset on each new touch so that a previous drag cannot swallow the next tap.
					isMoving = false;
					// Touch coordinates are converted to the engine's GL space before the x is
					// compared.
					WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
					startX = p.x;
					return super.wyTouchesBegan(event);
				}

				public boolean wyTouchesMoved(MotionEvent event) {
					WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
					// The strip scrolls sideways, so only horizontal travel turns a tap into a
					// scroll.
					if (Math.abs(startX - p.x) > 5) {
						// For example, a start at x 300 and a move to 306 gives 6 > 5, so the tile
						// is moving; exactly 5 px still counts as a tap.
						isMoving = true;
					}
					return super.wyTouchesMoved(event);
				}

				public boolean wyTouchesEnded(MotionEvent event) {
					// The tap is decided at the end of the touch, after every move has had the
					// chance to set isMoving.
					if (!isMoving) {
						openApp(this);
					}
					return super.wyTouchesEnded(event);
				}
			};
			app.addImg(list.get(i));
			app.addLabel(list.get(i).getAppShortName());
			app.setTouchEnabled(true);
			slayer.addScrollableChild(app);
		}

		AppSprite comingSoon = new AppSprite(tile, list.size());
		comingSoon.addDefaultImg();
		comingSoon.addDefaultLabel();
		slayer.addScrollableChild(comingSoon);
	}

	/**
	 * An installed app is started; any other opens its url, where it can be had.
	 */
	public void openApp(AppSprite app) {
		AudioManager.playEffect("box/music/boxclick.ogg");
		if (app.isInstalled) {
			// BoxScreensTest shows that launching an installed app also starts its launcher
			// activity and finishes the box's activity.
			app.launchApp();
		} else {
			Activity act = (Activity) Director.getInstance().getContext();
			// For an app that is not installed, BoxScreensTest expects a store details address for
			// the package.
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
		}
	}

	public void goBoxLayer1(float dt) {
		AudioManager.playEffect("box/music/animationback.ogg");
		// Uses SYBo's one-argument gotoLayer: a 1 s white fade with every texture kept.
		gotoLayer(new BoxLayer1());
	}

	public void goBoxLayer4(float dt) {
		AudioManager.playEffect("box/music/boxclick.ogg");
		gotoLayer(new BoxLayer4());
	}

	/**
	 * True when the PackageManager knows the package, that is when the app is installed.
	 */
	public static boolean checkInstallApp(String packageName) {
		Context context = Director.getInstance().getContext();
		try {
			// Flags 0 ask for no extra package data; only the lookup's success matters here.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name throws NameNotFoundException, which is read as "not
			// installed".
			return false;
		}
	}
}
