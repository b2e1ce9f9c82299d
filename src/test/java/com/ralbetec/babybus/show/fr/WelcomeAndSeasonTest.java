/*
 * Robolectric tests of the welcome screen, the season picker and the ad views, played through
 * Play. welcome() starts Main with the launch flag and waits for WelcomeLayer. season() then taps
 * the first SYButton, the play button. The AudioManager background music is static state shared by
 * all tests, so it is stopped before each start and again in tearDown. The music assertions then
 * only see what the screens themselves start.
 */
package com.ralbetec.babybus.show.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetec.babybus.base.SYBgMusicButton;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.show.fr.layer.AutumnLayer;
import com.ralbetec.babybus.show.fr.layer.Layer5;
import com.ralbetec.babybus.show.fr.layer.SeasonLayer;
import com.ralbetec.babybus.show.fr.layer.SpringLayer;
import com.ralbetec.babybus.show.fr.layer.SummerLayer;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.ralbetec.babybus.show.fr.layer.WinterLayer;
import com.ralbetec.babybus.show.fr.sprite.Bird;
import com.ralbetec.babybus.show.fr.sprite.Season_Photo;
import com.ralbetec.babybus.show.fr.sprite.Welcome_Close;
import com.ralbetec.babybus.show.fr.sprite.Welcome_Readme;
import com.ralbetec.babybus.show.fr.util.SharePreUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAndSeasonTest {
	private ActivityController<Main> controller;

	/** Launched from another app: the loading screen hands over to the welcome screen. */
	private void welcome() {
		// Stopped first so the check that music plays proves the welcome screen started it.
		AudioManager.stopBackgroundMusic();
		controller = Play.start(true);
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
	}

	private void season() {
		welcome();
		Play.tap(Play.find(SYButton.class));
		assertEquals(SeasonLayer.class, Play.firstLayer().getClass());
	}

	@After
	public void tearDown() {
		Play.stop(controller);
		AudioManager.stopBackgroundMusic();
	}

	@Test
	public void welcomeScreenPlaysMusicReadMeLocksPlayUntilClosedThenPlayOpensSeasons() {
		// After 800 ms the read-me panel has put a dim ColorLayer on the first layer and a close
		// sprite on the introduction texture. Play does nothing while the panel is up; after
		// close, both nodes go and play opens the seasons.
		welcome();
		assertTrue(AudioManager.isBackgroundPlaying());
		SYButton play = Play.find(SYButton.class);
		Play.tap(Play.find(Welcome_Readme.class));
		Play.idle(800);
		ColorLayer dim = Play.find(ColorLayer.class);
		Welcome_Close close = Play.find(Welcome_Close.class);
		assertSame(Play.firstLayer(), dim.getParent());
		assertSame(Textures.introduction, ((Sprite) close.getParent()).getTexture());
		Play.tap(play);
		assertEquals(WelcomeLayer.class, Play.firstLayer().getClass());

		Play.tap(close);
		assertNull(Play.find(ColorLayer.class));
		assertNull(Play.find(Welcome_Close.class));
		Play.tap(play);
		assertEquals(SeasonLayer.class, Play.firstLayer().getClass());
	}

	@Test
	public void returnButtonGoesBackToTheBox() {
		welcome();
		// The one plain engine button of the screen.
		Play.tap(Play.findAll(Button.class).stream().filter(b -> !(b instanceof SYButton))
				.findFirst().get());
		assertEquals(BoxLayer1.class, Play.firstLayer().getClass());
	}

	@Test
	public void seasonPickerBirdMusicPhotosBackAndAlbum() {
		season();
		Bird bird = Play.find(Bird.class);
		WYRect rest = bird.getTextureRect();
		Play.tap(bird);
		// The tapped bird shows the frame at x 51. After 1000 ms it shows the very same resting
		// rect object again.
		assertEquals(51, bird.getTextureRect().x, 0);
		Play.idle(1000);
		assertSame(rest, bird.getTextureRect());

		SYBgMusicButton music = Play.find(SYBgMusicButton.class);
		Play.tap(music);
		assertFalse(AudioManager.isBackgroundPlaying());
		assertSame(Textures.sound_off, music.getTexture());
		Play.tap(music);
		assertTrue(AudioManager.isBackgroundPlaying());
		assertSame(Textures.sound_on, music.getTexture());

		// The Season_Photo nodes, in the order found, open spring, summer, autumn and winter. Each
		// screen's back button at (80, 50) returns to the picker.
		Class<?>[] screens = { SpringLayer.class, SummerLayer.class, AutumnLayer.class,
				WinterLayer.class };
		for (int i = 0; i < 4; i++) {
			Play.tap(Play.findAll(Season_Photo.class).get(i));
			assertEquals(screens[i], Play.firstLayer().getClass());
			// The dress-up screen's back button.
			Play.tap(80, 50);
			assertEquals(SeasonLayer.class, Play.firstLayer().getClass());
		}
		// The picker's first SYButton goes back to welcome. After play, the picker's second
		// SYButton opens the album, Layer5.
		Play.tap(Play.find(SYButton.class));
		assertEquals(WelcomeLayer.class, Play.firstLayer().getClass());
		Play.tap(Play.find(SYButton.class));
		Play.tap(Play.findAll(SYButton.class).get(1));
		assertEquals(Layer5.class, Play.firstLayer().getClass());
	}

	/** Leaving for the welcome screen frees all textures first; opening the album keeps them. */
	@Test
	public void gotoLayerFreesEveryTextureOnlyWhenReleasing() {
		welcome();
		Texture2D before = Textures.welcome1;
		Play.tap(Play.find(SYButton.class));
		assertNotSame(before, Texture2D.makePNG("img/welcome/welcome1.png"));
		assertSame(Textures.season, Texture2D.makePNG("img/season/season_fr.png"));
		Texture2D season = Textures.season;
		Play.tap(Play.findAll(SYButton.class).get(1));
		assertSame(season, Texture2D.makePNG("img/season/season_fr.png"));
	}

	@Test
	public void adLayersShowTheStoredAdOnlyWhenSwitchedOnAndPresent() {
		controller = Play.start(true);
		Main main = controller.get();
		// The preferences are set while the start-up still loads. With the flag at 0, even the
		// 416x60 image saved at BoxConst.SDCARD_AD_PATH must add no view.
		SharePreUtil.setValue(main, "game_ad_fr", 0);
		SharePreUtil.setValue(main, "ad_fr", "7.png");
		File ad = new File(BoxConst.SDCARD_AD_PATH, "7.png");
		Director.getInstance().makeScreenshot(ad.getPath(), WYRect.make(0, 0, 416, 60));
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
		assertEquals(0, ads().size());

		// With the flag at 1 the season picker adds one ImageView with a drawable.
		SharePreUtil.setValue(main, "game_ad_fr", 1);
		Play.tap(Play.find(SYButton.class));
		List<ImageView> shown = ads();
		assertEquals(1, shown.size());
		assertNotNull(shown.get(0).getDrawable());

		// Without the image the welcome screen adds none, and the season picker took its own away.
		assertTrue(ad.delete());
		Play.tap(Play.find(SYButton.class));
		assertEquals(WelcomeLayer.class, Play.firstLayer().getClass());
		assertEquals(0, ads().size());
	}

	/**
	 * Collects the ImageView direct children of the content view, where the ads sit next to the
	 * engine's view.
	 */
	private List<ImageView> ads() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		List<ImageView> found = new ArrayList<ImageView>();
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			if (view instanceof ImageView) {
				found.add((ImageView) view);
			}
		}
		return found;
	}
}
