package com.ralbetec.babybus.show.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.show.fr.business.DressBo;
import com.ralbetec.babybus.show.fr.layer.SeasonLayer;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.ralbetec.babybus.show.fr.sprite.AccessoriesSlayer;
import com.ralbetec.babybus.show.fr.sprite.ClothingSlayer;
import com.ralbetec.babybus.show.fr.sprite.Dress;
import com.ralbetec.babybus.show.fr.sprite.Season_Photo;
import com.ralbetec.babybus.show.fr.sprite.ShoeHatSlayer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The dress-up screens played from a launch by another app, and the conflict groups of Dress.
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpTest {
	private ActivityController<Main> controller;

	@After
	public void tearDown() {
		Play.stop(controller);
	}

	/**
	 * From the welcome screen, play, then the season's photo on the picker; returns the business
	 * object of the season's screen.
	 */
	static DressBo enter(int season) throws Exception {
		// A launch from another app shows the loading screen first.
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
		Play.tap(Play.find(SYButton.class));
		assertTrue(Play.firstLayer() instanceof SeasonLayer);
		// Photos are taken in screen order; season 1 is the first.
		Play.tap(Play.findAll(Season_Photo.class).get(season - 1));
		Node layer = Play.firstLayer();
		// The season's layer keeps its business object in a private field named bo.
		Field bo = layer.getClass().getDeclaredField("bo");
		bo.setAccessible(true);
		return (DressBo) bo.get(layer);
	}

	@Test
	public void springDressUp() throws Exception {
		// A T-shirt, then a vest of the same group, too warm for spring.
		dressUp(1, 60, 310);
	}

	@Test
	public void summerDressUp() throws Exception {
		// A waistcoat, then a coat of the same group, too warm for summer.
		dressUp(2, 185, 60);
	}

	/**
	 * plainX and warmX: slots of two clothing items of one group, the second one that makes the
	 * panda cry in this season.
	 */
	private void dressUp(int season, float plainX, float warmX) throws Exception {
		controller = Play.start(true);
		DressBo bo = enter(season);
		// Seasons 1 and 4 draw the panda from other regions of its texture, so the idle, cry and
		// tapped rects differ.
		boolean big = season == 1 || season == 4;
		String idle = big ? "123,0" : "250,392";
		int cryY = big ? 578 : 204;

		assertEquals("100", strips());
		// The buttons of shoes and hats (y 405), accessories (365) and clothing (445), each after
		// each other one.
		for (float y : new float[] { 405, 365, 445, 365, 405, 445 }) {
			Play.tap(750, y);
			assertEquals(y == 445 ? "100" : y == 405 ? "010" : "001", strips());
		}

		Dress plain = item(ClothingSlayer.class, plainX);
		Node worn = wear(bo, plain);
		// A worn item's icon goes transparent in the strip, and returns to 255 when the piece is
		// taken off.
		assertEquals(0, plain.getAlpha());
		List<Node> drawn = bo.layer.getChildren();
		assertTrue(drawn.indexOf(worn) > drawn.indexOf(bo.panda));
		assertEquals(idle, rect(bo.panda));

		Dress warm = item(ClothingSlayer.class, warmX);
		wear(bo, warm);
		// An item of the same group takes the earlier piece off the panda.
		assertNull(worn.getParent());
		assertEquals(255, plain.getAlpha());
		assertEquals(0, warm.getAlpha());
		// Crying steps the texture rect from x 0 to x 250 over time.
		Play.idle(100);
		assertEquals("0," + cryY, rect(bo.panda));
		Play.idle(200);
		assertEquals("250," + cryY, rect(bo.panda));

		if (!big) {
			assertSame(bo.layer, bo.butterfly.getParent());
		}
		Play.tap(750, 405);
		wear(bo, item(ShoeHatSlayer.class, 60)); // a cap
		// An item outside the conflicting group stops the crying at once.
		assertEquals(idle, rect(bo.panda));
		Play.idle(500);
		assertEquals(idle, rect(bo.panda));
		if (!big) {
			assertNull(bo.butterfly.getParent());
		}

		// Each tap on the panda switches between the idle rect and another one.
		Play.tap(bo.panda);
		assertEquals(big ? "0,782" : "0,392", rect(bo.panda));
		Play.tap(bo.panda);
		assertEquals(idle, rect(bo.panda));

		Play.tap(80, 50); // back
		assertTrue(Play.firstLayer() instanceof SeasonLayer);
	}

	/**
	 * Each group of removeConflictDress takes off the worn items of the groups it lists and no
	 * others: for every pair, an item of the second group is tapped after one of the first.
	 */
	@Test
	public void conflictGroupsOfDress() throws Exception {
		controller = Play.start(true);
		DressBo bo = enter(1);
		// removes[g - 1] lists, ascending, the groups whose worn items an item of group g takes
		// off; each group takes off its own.
		String[] removes = { "1", "2", "3 5 6 7", "4 6 7", "3 5 6 7", "3 4 5 6 7", "3 4 5 6 7",
				"8", "9 10", "9 10", "11", "12", "13" };
		for (int later = 1; later <= 13; later++) {
			String removed = "";
			for (int earlier = 1; earlier <= 13; earlier++) {
				Dress first = icon(bo, earlier, 100);
				Dress second = icon(bo, later, 200);
				// icon() places the two items at x 100 and 200 on y 330.
				Play.tap(100, 330);
				Play.tap(200, 330);
				assertEquals(0, second.getAlpha());
				removed += first.getAlpha() == 255 ? " " + earlier : "";
				bo.layer.removeChild(first, true);
				bo.layer.removeChild(second, true);
			}
			assertEquals("group " + later, removes[later - 1], removed.trim());
		}
	}

	private static Dress icon(DressBo bo, int group, float x) {
		Dress d = new Dress(bo, bo.layer, Textures.menu_clothing, WYRect.make(0, 0, 60, 60), x, 330,
				Textures.body1, WYRect.make(0, 0, 175, 140), true, group, 0);
		bo.layer.addChild(d, 50);
		return d;
	}

	/** Which of the clothing, shoe/hat and accessory strips are visible. */
	private static String strips() {
		String s = "";
		for (Class<? extends Node> c : List.of(ClothingSlayer.class, ShoeHatSlayer.class,
				AccessoriesSlayer.class)) {
			s += Play.find(c).isVisible() ? "1" : "0";
		}
		return s;
	}

	/** The item at slot x of the strip. */
	private static Dress item(Class<?> strip, float x) {
		for (Dress d : Play.findAll(Dress.class)) {
			if (strip.isInstance(d.getParent().getParent()) && d.getPositionX() == x) {
				return d;
			}
		}
		throw new AssertionError("no item at " + x);
	}

	/** Taps the item and returns the one node that the tap added to the screen. */
	private static Node wear(DressBo bo, Dress item) {
		List<Node> before = bo.layer.getChildren();
		Play.tap(item);
		List<Node> added = bo.layer.getChildren();
		added.removeAll(before);
		// Exactly one node must be added, the piece now worn.
		assertEquals(1, added.size());
		return added.get(0);
	}

	private static String rect(Sprite s) {
		WYRect r = s.getTextureRect();
		return (int) r.x + "," + (int) r.y;
	}
}
