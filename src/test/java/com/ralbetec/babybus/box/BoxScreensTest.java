/*
 * Robolectric tests that start Main through Play with the databases folder deleted, so each run
 * copies the bundled database anew. They then tap screen points and check which layer shows, which
 * textures are cached, what is stored in preferences and which intents were started. installColor
 * must run before start, because BoxLayer1 counts installed apps while it is being built. Every
 * test calls start, which gives tearDown a controller to stop.
 */
package com.ralbetec.babybus.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralbetec.babybus.box.bo.IoBo;
import com.ralbetec.babybus.box.vo.AppSprite;
import com.ralbetec.babybus.box.vo.CountLabel;
import com.ralbetec.babybus.show.fr.Main;
import com.ralbetec.babybus.show.fr.Textures;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.ralbetec.babybus.show.fr.util.SDCardUtil;
import com.ralbetec.babybus.show.fr.util.SharePreUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app box's screens as Main starts them, tapped through the engine's surface view.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxScreensTest {
	/**
	 * The app's databases folder; deleting it before each start forces the bundled database to be
	 * copied again. BoxRulesTest uses it too.
	 */
	static final File DB_DIR = new File("/data/data/com.ralbetec.babybus.show.fr/databases");
	/**
	 * The one listed package that installColor makes installed.
	 */
	static final String COLOR = "com.ralbetec.babybus.color.fr";
	private ActivityController<Main> controller;

	private Main start() throws Exception {
		// The deletion has to come before Play.start, since BoxLayer1 reads the database while
		// Main starts.
		FileUtils.deleteDirectory(DB_DIR);
		controller = Play.start(false);
		return controller.get();
	}

	@After
	public void tearDown() {
		Play.stop(controller);
	}

	/** Installs COLOR with a launcher activity. */
	private static void installColor() {
		// installPackage alone makes checkInstallApp true; the activity and its MAIN/LAUNCHER
		// filter give the tile a component to launch.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo info = new PackageInfo();
		info.packageName = COLOR;
		shadowOf(pm).installPackage(info);
		ComponentName main = new ComponentName(COLOR, COLOR + ".Main");
		shadowOf(pm).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(main, filter);
	}

	/**
	 * The logo sprite is the tile's first child, so adding a child before it would break this.
	 */
	static Texture2D logo(Node tile) {
		return ((Sprite) tile.getChildren().get(0)).getTexture();
	}

	/** The texts of the labels given, and of the labels on the nodes given. */
	private static List<String> texts(List<? extends Node> nodes) {
		List<String> texts = new ArrayList<String>();
		for (Node node : nodes) {
			// A copy is used so that putting the node first does not change its own child list;
			// the node's own text comes before its children's.
			List<Node> labels = new ArrayList<Node>(node.getChildren());
			labels.add(0, node);
			for (Node label : labels) {
				if (label instanceof Label) {
					texts.add(((Label) label).getText());
				}
			}
		}
		return texts;
	}

	private static Class<?> layer() {
		// The class of the first layer in the running scene, which identifies the screen on show.
		return Play.firstLayer().getClass();
	}

	@Test
	public void firstScreenCountsAppsNotInstalledChecksDailyAndPlays() throws Exception {
		installColor();
		Main main = start();
		CountLabel badge = Play.find(CountLabel.class);
		// Puzzle and music are missing; this app and the colouring one are installed.
		assertSame(CountLabel.rect[1], badge.getTextureRect());
		assertTrue(badge.isVisible());
		badge.changeValue(0);
		assertFalse(badge.isVisible());

		// Both check times are set while the first screen is built.
		long list = SharePreUtil.getValueLong(main, "lastUpdateTime");
		long ad = SharePreUtil.getValueLong(main, "ad_lastUpdateTime");
		assertTrue(list > 0 && ad > 0);
		// Lets the engine run so that the screen settles before the tap.
		Play.idle(2000);
		// The apps button's centre, which opens the list; 70, 430 is the list's back button.
		Play.tap(400, 160);
		assertEquals(BoxLayer3.class, layer());
		Play.tap(70, 430);
		assertEquals(BoxLayer1.class, layer());
		// The new BoxLayer1 runs both checks again, yet the stored times stay as they were.
		assertEquals(list, SharePreUtil.getValueLong(main, "lastUpdateTime"));
		assertEquals(ad, SharePreUtil.getValueLong(main, "ad_lastUpdateTime"));

		// The bundled icons go to the SD card with each file closed after its copy.
		File icons = new File(SDCardUtil.getSDPATH(), "com.ralbetec.babybus");
		FileUtils.deleteDirectory(icons);
		// Counts the process's open file descriptors before the copy; after eight files, fewer
		// than eight new ones shows the streams were closed.
		int open = new File("/proc/self/fd").list().length;
		IoBo.copyImgFile2SDCard(main);
		// The bundled zh-Hans folder holds eight images.
		assertEquals(8, new File(icons, "zh-Hans").list().length);
		assertTrue(new File("/proc/self/fd").list().length < open + 8);

		// The play button leads to the loading screen first and then, once loading ends, to the
		// welcome screen.
		Play.tap(400, 290);
		assertEquals(LoadingLayer.class, layer());
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
	}

	@Test
	public void loadingFreesTheBoxLoadsTheWelcomeAndFadesToIt() throws Exception {
		start();
		// makePNG returns the cached object while the texture stays loaded, so assertSame and
		// assertNotSame detect a freeing.
		Texture2D boxBg = Texture2D.makePNG("box/box_bg.png");
		assertTrue(AudioManager.isBackgroundPlaying());
		// Cleared so that the later assertSame proves the loading step set it.
		Textures.welcome1 = null;
		Play.tap(400, 290);
		Node loading = Play.firstLayer();
		assertEquals(LoadingLayer.class, loading.getClass());
		List<Sprite> glyphs = new ArrayList<Sprite>();
		for (Node child : loading.getChildren()) {
			if (child instanceof Sprite && child.isVisible()) {
				glyphs.add((Sprite) child);
			}
		}
		// The panda, "chargement" and three dots.
		assertEquals(14, glyphs.size());
		// The textures are freed on the GL thread (the host's here), so not while the host waits.
		Thread.sleep(700);
		// After 700 ms the box texture is still cached, because the host has not run the GL thread
		// yet.
		assertSame(boxBg, Texture2D.makePNG("box/box_bg.png"));
		// Up to 200 tries of 50 ms, about 10 s, running the host each time until makePNG returns a
		// new object.
		for (int i = 0; i < 200 && boxBg == Texture2D.makePNG("box/box_bg.png"); i++) {
			Thread.sleep(50);
			Play.idle(0);
		}
		// Wait for the loading thread without running the host, so the welcome scene (which plays
		// its own music) is not built yet.
		for (int i = 0; i < 200 && AudioManager.isBackgroundPlaying(); i++) {
			Thread.sleep(50);
		}
		// The loading step stops the box's background music.
		assertFalse(AudioManager.isBackgroundPlaying());
		assertEquals(LoadingLayer.class, layer());
		// Freed textures are read anew; the welcome ones were loaded after the freeing.
		assertNotSame(boxBg, Texture2D.makePNG("box/box_bg.png"));
		assertNotSame(glyphs.get(1).getTexture(), Texture2D.makePNG("box/loading/c.png"));
		assertSame(Texture2D.makePNG("img/welcome/welcome1.png"), Textures.welcome1);
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
	}

	@Test
	public void appListShowsTheTilesLaunchesInstalledAndOpensTheUrlOfOthers() throws Exception {
		installColor();
		Main main = start();
		// The database file was copied and is not empty.
		assertTrue(new File(IoBo.DB_PATH, "apps.sqlite").length() > 0);
		Play.tap(400, 160);
		List<AppSprite> tiles = Play.findAll(AppSprite.class);
		// The tiles follow the database's order, with "coming soon" last.
		assertEquals(Arrays.asList("Coloriage", "Habillage", "Puzzle", "Musique", "coming soon"),
				texts(tiles));
		AppSprite color = tiles.get(0);
		AppSprite puzzle = tiles.get(2);
		assertSame(Texture2D.makePNG("box/db/zh-Hans/color_fr.png"), logo(color));
		// The puzzle app is not installed, so its tile shows the dark logo; the installed
		// colouring app shows the bright one.
		assertSame(Texture2D.makePNG("box/db/zh-Hans/puzzle_fr_dark.png"), logo(puzzle));
		assertSame(Texture2D.makePNG("box/defaultlogo_fr.png"), logo(tiles.get(4)));

		// The tap lands on the tile, not on a fixed point, so the scroll position does not matter.
		Play.tap(puzzle);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.ralbetec.babybus.puzzle.fr", view.getDataString());
		Play.tap(color);
		Intent launch = shadowOf(main).getNextStartedActivity();
		assertEquals(new ComponentName(COLOR, COLOR + ".Main"), launch.getComponent());
		assertTrue(launch.getBooleanExtra("launchFlag", false));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutShowsTheInfoAndGoesBackToTheList() throws Exception {
		start();
		Play.tap(400, 160);
		// The about button on the list screen.
		Play.tap(720, 430);
		assertEquals(BoxLayer4.class, layer());
		List<String> info = texts(Play.findAll(Label.class));
		assertTrue(info.get(0).startsWith("Copyright © 2010 - 20"));
		assertEquals(Arrays.asList("Tiny Tram", "Site Officiel : www.tinytram.example",
				"Business : contact@tinytram.example"), info.subList(1, 4));
		// The intro sprite sits two levels down inside the scrollable layer.
		Node intro = Play.find(ScrollableLayer.class).getChildren().get(0).getChildren().get(0);
		assertSame(Texture2D.makePNG("box/intro_fr.png"), ((Sprite) intro).getTexture());
		// Play.find returns the screen's Button; here that is the back button, which leads to the
		// list.
		Play.tap(Play.find(Button.class));
		assertEquals(BoxLayer3.class, layer());
	}
}
