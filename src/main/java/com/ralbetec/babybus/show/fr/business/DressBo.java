/*
 * Runs a season's dress-up screen: it places the panda, banner and buttons on a layer, switches
 * between three item menus and takes a photo of the panda area. Setup must come first, because
 * shotBtn and removeImg use the buttons made by addBtn and addBtn2, and the menu handlers use the
 * menus made by addMenuDress. A photo passes through shotBtn, which saves a screenshot, then
 * showImg half a second later, which shows it flying off, then removeImg, which turns the controls
 * back on. Each button reaches its handler through a string signature, so handler names and
 * parameter types must match those strings.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.SYBgMusicButton;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.box.bo.DateUtil;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.SeasonLayer;
import com.ralbetec.babybus.show.fr.sprite.AccessoriesSlayer;
import com.ralbetec.babybus.show.fr.sprite.ClothingSlayer;
import com.ralbetec.babybus.show.fr.sprite.Dress;
import com.ralbetec.babybus.show.fr.sprite.Panda;
import com.ralbetec.babybus.show.fr.sprite.ShoeHatSlayer;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class DressBo extends SYBo {
	public List<Dress> dressList = new ArrayList<Dress>();
	public List<SYSprite> dressList2 = new ArrayList<SYSprite>();
	/**
	 * Season number: backBtn maps 1 to spring, 2 to summer, 3 to autumn and 4 to winter; addPanda
	 * and the menus also read it.
	 */
	public int season;
	public Layer layer;
	public ColorLayer alphaLayer;
	public Sprite img;
	SYButton shotBtn;
	SYButton clothingBtn;
	SYButton shoeBtn;
	SYButton accessoriesBtn;
	ClothingSlayer slayer1;
	ShoeHatSlayer slayer2;
	AccessoriesSlayer slayer3;
	public Panda panda;
	public SYSprite butterfly;
	SYBgMusicButton s;

	public DressBo(Layer layer, int season) {
		this.layer = layer;
		this.season = season;
	}

	public void addBtn() {
		SYButton backBtn = SYButton.make(Textures.btn, WYRect.make(415, 144, 81, 55),
				new TargetSelector(this, "backBtn(float)", new Object[] { 0f }),
				80, 50);
		layer.addChild(backBtn);

		shotBtn = SYButton.make(Textures.btn, WYRect.make(719, 39, 91, 59),
				WYRect.make(812, 39, 91, 59), new TargetSelector(this,
						"shotBtn(float)", new Object[] { 0f }), 720, 50);
		layer.addChild(shotBtn);
		s = new SYBgMusicButton(180, 48, Textures.sound_on, Textures.sound_off);
		s.setScale(0.67f);
		s.setZOrder(100);
		layer.addChild(s);

	}

	/**
	 * Frees the current season's texture before returning to the season picker; a season outside 1
	 * to 4 frees nothing.
	 */
	public void backBtn(float dt) {
		AudioManager.playEffect(R.raw.click);

		if (season == 1) {
			TextureManager.getInstance().removeTexture("img/main/spring/spring.png");
		} else if (season == 2) {
			TextureManager.getInstance().removeTexture("img/main/summer/summer.png");
		} else if (season == 3) {
			TextureManager.getInstance().removeTexture("img/main/autumn/autumn.png");
		} else if (season == 4) {
			TextureManager.getInstance().removeTexture("img/main/winter/winter.png");
		}

		gotoLayer(new SeasonLayer());
	}

	public void shotBtn(float dt) {
		if (SDCardUtil.checkSDCARD()) {
			// Runs only when SDCardUtil.checkSDCARD passes; every control stays disabled until
			// removeImg turns it back on, so no second photo can start meanwhile.
			shotBtn.setEnabled(false);
			clothingBtn.setEnabled(false);
			shoeBtn.setEnabled(false);
			accessoriesBtn.setEnabled(false);
			s.setVisible(false);
			s.setEnabled(false);
			AudioManager.playEffect(R.raw.pic);
			// The name is timestamp digits plus .png; Layer5Bo orders photos by parsing the part
			// before the dot as a long, so names must stay all digits.
			String filename = DateUtil.getFormatDate("yyyyMMddHHmmss") + ".png";
			// The 510 by 375 region starting at x 150 contains the sound button at (180, 48),
			// which is why it was hidden just above.
			WYRect rect = WYRect.make(150, 0, 510, 375);
			Director.getInstance().makeScreenshot(PHOTO_PATH + filename, rect);
			TargetSelector ts = new TargetSelector(this,
					"showImg(float,String)", new Object[] { 0f, filename });
			// showImg runs once, half a second later, and reads back the file saved here.
			layer.scheduleOnce(ts, 0.5f);
		}
	}

	public void showImg(float dt, String filename) {
		// A white wash at alpha 50 of 255 sits at z 19, under the photo at z 200.
		alphaLayer = (ColorLayer) ColorLayer.make(WYColor4B.make(255, 255, 255, 50))
				.autoRelease();
		layer.addChild(alphaLayer, 19);

		Texture2D tex = Texture2D.makeFilePNG(PHOTO_PATH + filename);
		img = (Sprite) Sprite.make(tex).autoRelease();
		img.setRotation(RandomUtils.nextBoolean() ? 25 : -25);
		img.setScale(0.7f);
		img.setPosition(400, 240);
		layer.addChild(img, 200);
		MoveTo moveTo = (MoveTo) MoveTo.make(0.5f, img.getPositionX(),
				img.getPositionY(), 720, 50).autoRelease();
		// After a one-second pause the photo moves in 0.5 s to (720, 50), the shot button's spot,
		// while ScaleBy multiplies its scale by 0.1, from 0.7 to 0.07; removeImg runs last.
		ScaleBy scaleBy = (ScaleBy) ScaleBy.make(0.5f, 0.1f).autoRelease();
		Spawn spawn = (Spawn) Spawn.make(moveTo, scaleBy).autoRelease();
		CallFunc callFunc = CallFunc.make(this, "removeImg");
		Sequence sequence = (Sequence) Sequence
				.make((DelayTime) DelayTime.make(1f).autoRelease(), spawn, callFunc)
				.autoRelease();
		img.runAction(sequence);
	}

	public void removeImg() {
		// img stays null until the first showImg, so this guard skips the cleanup when no photo
		// has been shown.
		if (img != null) {
			layer.removeChild(alphaLayer, true);
			layer.removeChild(img, true);
			shotBtn.setEnabled(true);
			clothingBtn.setEnabled(true);
			shoeBtn.setEnabled(true);
			accessoriesBtn.setEnabled(true);
			s.setVisible(true);
			s.setEnabled(true);
		}
	}

	public void addPanda() {

		// Seasons 1 and 4 use the first panda crop with no butterfly; seasons 2 and 3 use the
		// second crop at y 193 and add a butterfly at (405, 230).
		if (season == 1 || season == 4) {
			panda = new Panda(1, Textures.panda, WYRect
					.make(123, 0, 248, 202), 400, 200);
			layer.addChild(panda, 1);
		} else {
			panda = new Panda(2, Textures.panda, WYRect.make(250, 392, 248,
					184), 400, 193);
			layer.addChild(panda, 1);
			butterfly = new SYSprite(Textures.butterfly, 405, 230);
			layer.addChild(butterfly, 1);
		}

		SYSprite body = new SYSprite(Textures.panda, WYRect.make(0, 0, 121, 94),
				400, 60);
		layer.addChild(body, 1);
	}

	public void addBanner() {
		SYSprite banner = new SYSprite(Textures.banner, 400, 425);
		layer.addChild(banner);
	}

	public void addBtn2() {

		WYRect rect1 = WYRect.make(111, 102, 111, 51);
		WYRect rect2 = WYRect.make(0, 102, 111, 51);
		// The three buttons each take two crops of btn_fr and are stacked 40 units apart at x 750,
		// shown at 0.7 scale.
		clothingBtn = SYButton.make(Textures.btn_fr, rect1, rect2,
				new TargetSelector(this, "clothingBtn(float)",
						new Object[] { 0f }), 750, 445);
		clothingBtn.setScale(0.7f);
		layer.addChild(clothingBtn);

		rect1 = WYRect.make(0, 51, 113, 51);
		rect2 = WYRect.make(113, 51, 111, 51);
		shoeBtn = SYButton.make(Textures.btn_fr, rect1, rect2,
				new TargetSelector(this, "shoeBtn(float)", new Object[] { 0f }),
				750, 405);
		shoeBtn.setScale(0.7f);
		layer.addChild(shoeBtn);

		rect1 = WYRect.make(0, 0, 111, 51);
		rect2 = WYRect.make(111, 0, 111, 51);
		accessoriesBtn = SYButton.make(Textures.btn_fr, rect1, rect2,
				new TargetSelector(this, "accessoriesBtn(float)",
						new Object[] { 0f }), 750, 365);
		accessoriesBtn.setScale(0.7f);
		layer.addChild(accessoriesBtn);
	}

	public void addMenuDress() {
		// All three menus are added here; each button handler below shows exactly one of them and
		// hides the other two.
		slayer1 = new ClothingSlayer(this, season);
		layer.addChild(slayer1);
		slayer2 = new ShoeHatSlayer(this, season);
		layer.addChild(slayer2);
		slayer3 = new AccessoriesSlayer(this, season);
		layer.addChild(slayer3);
	}

	public void clothingBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		slayer1.setVisible(true);
		slayer2.setVisible(false);
		slayer3.setVisible(false);
	}

	public void shoeBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		slayer1.setVisible(false);
		slayer2.setVisible(true);
		slayer3.setVisible(false);
	}

	public void accessoriesBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		slayer1.setVisible(false);
		slayer2.setVisible(false);
		slayer3.setVisible(true);
	}

}
