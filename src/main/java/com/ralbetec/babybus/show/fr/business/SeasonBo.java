/*
 * Builds the season-choice screen on a SeasonLayer: two navigation buttons, two birds, four season
 * photos and a background-music toggle, each added as a child of the layer. The two button
 * callbacks are reached through TargetSelector signature strings, so their names and parameter
 * lists must stay exactly "backBtn(float)" and "albumBtn(float)". Each callback disables both
 * buttons and all four photos before calling gotoLayer, so addBtn and addPhoto must both have run
 * first or those fields are still null.
 */
package com.ralbetec.babybus.show.fr.business;

import com.ralbetec.babybus.base.SYBgMusicButton;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.SeasonLayer;
import com.ralbetec.babybus.show.fr.sprite.Bird;
import com.ralbetec.babybus.show.fr.sprite.Season_Photo;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class SeasonBo extends SYBo {
	public SeasonLayer layer;
	/**
	 * Assigned only in addPhoto; both button callbacks dereference all four.
	 */
	Season_Photo spring, summer, autumn, winter;
	SYButton backBtn;
	SYButton albumBtn;

	public SeasonBo(SeasonLayer layer) {
		this.layer = layer;

	}

	public void addBtn() {
		// The callback is named by a string that the compiler does not check, so renaming backBtn
		// breaks the link silently; the 0.0f fills its float parameter.
		backBtn = SYButton.make(Textures.season, WYRect.make(236, 0, 90, 60),
				new TargetSelector(this, "backBtn(float)",
						new Object[] { 0.0f }), 80, 80);
		layer.addChild(backBtn);
		albumBtn = SYButton.make(Textures.season, WYRect.make(446, 0, 130, 87),
				new TargetSelector(this, "albumBtn(float)",
						new Object[] { 0.0f }), 720, 80);
		layer.addChild(albumBtn);
	}

	public void backBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		// Everything tappable is switched off before the layer change so that no second press can
		// start another transition.
		backBtn.setEnabled(false);
		albumBtn.setEnabled(false);
		spring.setEnabled(false);
		summer.setEnabled(false);
		autumn.setEnabled(false);
		winter.setEnabled(false);
		gotoLayer(layer, "WelcomeLayer", "loadWelcome", true);
	}

	public void albumBtn(float dt) {
		AudioManager.playEffect(R.raw.click);
		backBtn.setEnabled(false);
		albumBtn.setEnabled(false);
		spring.setEnabled(false);
		summer.setEnabled(false);
		autumn.setEnabled(false);
		winter.setEnabled(false);
		// Unlike backBtn, this passes false as the last gotoLayer argument.
		gotoLayer(layer, "Layer5", "loadLayer5", false);
	}

	public void addBirds() {
		// Index 0 of each array places the first bird and index 1 the second, so both birds sit at
		// the same height, 326.
		int[] xList = new int[] { 187, 230 };
		int[] yList = new int[] { 326, 326 };

		Bird bird = new Bird(Textures.season, WYRect.make(169, 0, 67, 75),
				WYRect.make(51, 0, 55, 83), xList[0], yList[0]);
		bird.setScale(0.7f);
		layer.addChild(bird);

		bird = new Bird(Textures.season, WYRect.make(106, 0, 63, 69),
				WYRect.make(0, 0, 51, 77), xList[1], yList[1]);

		bird.setScale(0.7f);
		// Only the second bird is mirrored.
		bird.setFlipX(true);
		layer.addChild(bird);
	}

	public void addPhoto() {
		WYRect snap = WYRect.make(220, 228, 222, 254);
		int x = 94;
		int y = 320;

		// The number passed to each photo is the season index, 1 to 4, matching the values the
		// DressBo subclasses pass to super: 1 for spring, 2 for summer and 4 for winter.
		spring = new Season_Photo(this, 1, snap, x, y);
		spring.setScale(0.7f);
		layer.addChild(spring);

		WYRect snap15 = WYRect.make(0, 228, 220, 250);
		summer = new Season_Photo(this, 2, snap15, 285, 316);// 夏天的照片位置

		summer.setScale(0.7f);
		layer.addChild(summer);

		WYRect snap13 = WYRect.make(576, 0, 184, 228);

		// Autumn and winter take whole textures of their own, while spring and summer cut their
		// regions from the shared season atlas.
		autumn = new Season_Photo(this, 3, Textures.autumn1, 498, 330);
		autumn.setScale(0.7f);
		layer.addChild(autumn);

		WYRect snap17 = WYRect.make(442, 229, 238, 266);
		winter = new Season_Photo(this, 4, Textures.winter1, 682, 320);
		winter.setScale(0.7f);
		layer.addChild(winter);
	}

	public void addMusicButton() {
		SYBgMusicButton bgMusicBtn = new SYBgMusicButton(180, 78,
				Textures.sound_on, Textures.sound_off);
		bgMusicBtn.setScale(0.78f);
		layer.addChild(bgMusicBtn);
	}
}
