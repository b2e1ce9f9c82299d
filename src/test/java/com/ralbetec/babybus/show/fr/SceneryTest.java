/*
 * Tests the timed scenery of the season dress-up screens by letting Play.idle run the host clock,
 * which drives the engine's actions. enter starts Main and reaches the screen of a season through
 * DressUpTest.enter; the tests use 2 for summer, 3 for autumn and 4 for winter. pieces keeps the
 * direct children of the screen's layer that use a given texture by identity and show less than 70
 * wide of it, which separates leaves or flakes from larger pictures cut from the same texture.
 */
package com.ralbetec.babybus.show.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.show.fr.business.DressBo;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The moving scenery of the season screens, on the engine's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneryTest {
	private ActivityController<Main> controller;

	@After
	public void tearDown() {
		// Play.stop skips a null controller, so a failure inside enter still tears down.
		Play.stop(controller);
	}

	private DressBo enter(int season) throws Exception {
		controller = Play.start(true);
		return DressUpTest.enter(season);
	}

	/** The small pieces of the texture on the screen: leaves or flakes. */
	private static List<Sprite> pieces(DressBo bo, Texture2D texture) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (Node n : bo.layer.getChildren()) {
			if (n instanceof Sprite && ((Sprite) n).getTexture() == texture
					&& ((Sprite) n).getTextureRect().width < 70) {
				found.add((Sprite) n);
			}
		}
		return found;
	}

	@Test
	public void autumnLeavesFallLandAndGo() throws Exception {
		// No leaf at entry, and exactly one after 2.1 s, still high (y > 150).
		DressBo bo = enter(3);
		assertTrue(pieces(bo, Textures.autumn).isEmpty());
		Play.idle(2100);
		List<Sprite> leaves = pieces(bo, Textures.autumn);
		assertEquals(1, leaves.size());
		Sprite first = leaves.get(0);
		assertTrue(first.getPositionY() > 150);
		// Five seconds of falling, then it lies on the ground.
		Play.idle(5100);
		float y = first.getPositionY();
		assertTrue(y >= 20 && y <= 35);
		Play.idle(4000);
		assertSame(bo.layer, first.getParent());
		assertEquals(y, first.getPositionY(), 0);
		Play.idle(1000);
		assertNull(first.getParent());
		assertFalse(pieces(bo, Textures.autumn).isEmpty());
	}

	@Test
	public void winterFlakesGoAtTheEndOfTheirFall() throws Exception {
		DressBo bo = enter(4);
		// One flake after 1.6 s. Falling 680 in 10 to 18 s, it must still be on the layer at 11.1
		// s and gone by 20.1 s.
		Play.idle(1600);
		List<Sprite> flakes = pieces(bo, Textures.winter);
		assertEquals(1, flakes.size());
		Sprite first = flakes.get(0);
		// Falls 680 in 10 to 18 s.
		Play.idle(9500);
		assertSame(bo.layer, first.getParent());
		assertTrue(first.getPositionY() > -160 && first.getPositionY() < 520);
		Play.idle(9000);
		assertNull(first.getParent());
	}

	@Test
	public void summerWhaleTurnsAtEachEndOfItsSwim() throws Exception {
		DressBo bo = enter(2);
		Sprite whale = null;
		// Picks the summer-texture sprite scaled to exactly 0.7; if several match, the last one
		// wins.
		for (Node n : bo.layer.getChildren()) {
			if (n instanceof Sprite && ((Sprite) n).getTexture() == Textures.summer
					&& n.getScaleX() == 0.7f) {
				whale = (Sprite) n;
			}
		}
		// Each swim lasts about 20 s. Unflipped at 19.8 s, it is flipped at 20.2 s near x -100,
		// flipped again at 39.8 s and unflipped at 40.2 s near x 900, within 20 either way.
		Play.idle(19800);
		assertFalse(whale.isFlipX());
		Play.idle(400);
		assertTrue(whale.isFlipX());
		assertEquals(-100, whale.getPositionX(), 20);
		Play.idle(19600);
		assertTrue(whale.isFlipX());
		Play.idle(400);
		assertFalse(whale.isFlipX());
		assertEquals(900, whale.getPositionX(), 20);
	}
}
