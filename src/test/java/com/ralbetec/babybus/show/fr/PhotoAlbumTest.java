/*
 * Robolectric tests that play Main through Play to check the spring screen's shot button and the
 * photo album. The shot button saves a timestamped PNG into Const.PHOTO_PATH only while external
 * storage is mounted. The album shows the newest photos one per page and shares or deletes the
 * photo on the current page. season() must run first in each test because it sets controller and
 * dir and empties the photo folder. tearDown stops the activity and deletes the folder again, so
 * no test sees another's files.
 */
package com.ralbetec.babybus.show.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBgMusicButton;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.show.fr.layer.Layer5;
import com.ralbetec.babybus.show.fr.layer.SeasonLayer;
import com.ralbetec.babybus.show.fr.layer.SpringLayer;
import com.ralbetec.babybus.show.fr.layer.WelcomeLayer;
import com.ralbetec.babybus.show.fr.sprite.Season_Photo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {
	/**
	 * Set by season(); Play.stop skips a null controller, so tearDown still works when a test
	 * fails before starting Main.
	 */
	private ActivityController<Main> controller;
	/**
	 * Null until season() runs; FileUtils.deleteQuietly returns false on null instead of throwing.
	 */
	private File dir;

	/** The season picker, with the photo folder empty. */
	private void season() {
		// Starts Main as if launched from another app and waits, because loading runs on threads
		// of its own. The first SYButton on the welcome screen leads to the season picker.
		controller = Play.start(true);
		Play.waitFor(() -> Play.firstLayer() instanceof WelcomeLayer);
		Play.tap(Play.find(SYButton.class));
		dir = new File(Const.PHOTO_PATH);
		// Deleted only after Main has started, so each test begins with no photo files.
		FileUtils.deleteQuietly(dir);
	}

	@After
	public void tearDown() {
		Play.stop(controller);
		FileUtils.deleteQuietly(dir);
	}

	/**
	 * Matches positions in the 800x480 game by exact float equality and returns null when no
	 * button sits exactly at (x, y).
	 */
	private static SYButton button(float x, float y) {
		for (SYButton b : Play.findAll(SYButton.class)) {
			if (b.getPositionX() == x && b.getPositionY() == y) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void shotSavesShowsAndFliesAPhotoOnlyWithTheSdCard() throws Exception {
		season();
		Play.tap(Play.find(Season_Photo.class));
		assertEquals(SpringLayer.class, Play.firstLayer().getClass());
		SYButton shot = button(720, 50);
		// Baseline node count for the running scene, used to check that the flight adds its nodes
		// and then takes them away.
		int nodes = Play.findAll(Node.class).size();
		// With the card removed, a shot must write no folder and add no node.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Play.tap(shot);
		Play.idle(600);
		assertFalse(dir.exists());
		assertEquals(nodes, Play.findAll(Node.class).size());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		long now = System.currentTimeMillis();
		Play.tap(shot);
		assertFalse(shot.isEnabled());
		assertFalse(Play.find(SYBgMusicButton.class).isVisible());
		String[] names = dir.list();
		assertEquals(1, names.length);
		assertTrue(names[0], names[0].matches("\\d{14}\\.png"));
		// The name has one-second resolution, so the 2000 ms tolerance covers the dropped
		// milliseconds plus the time the tap took.
		long taken = new SimpleDateFormat("yyyyMMddHHmmss").parse(names[0]).getTime();
		assertTrue(Math.abs(taken - now) < 2000);
		Play.idle(600);
		Texture2D photo = Texture2D.makeFilePNG(Const.PHOTO_PATH + names[0]);
		assertEquals(510, photo.getWidth(), 0);
		// The photo over a light layer, then neither after the flight.
		assertTrue(shown(photo));
		// Two more nodes: the photo sprite and the light layer under it.
		assertEquals(nodes + 2, Play.findAll(Node.class).size());
		Play.idle(1600);
		assertFalse(shown(photo));
		assertEquals(nodes, Play.findAll(Node.class).size());
		assertTrue(shot.isEnabled());
		assertTrue(Play.find(SYBgMusicButton.class).isVisible());
	}

	/**
	 * Compares textures by identity, so the texture must be the one loaded from the saved file.
	 */
	private static boolean shown(Texture2D texture) {
		for (Sprite s : Play.findAll(Sprite.class)) {
			if (s.getTexture() == texture) {
				return true;
			}
		}
		return false;
	}

	/** Photo i is i + 100 wide, so the pages tell which files they show. */
	private File photo(int i) {
		// Names grow with i, so a larger i is a newer photo. For example, photo(16) is the newest
		// and photo(0) the oldest.
		return new File(dir, (20240101120000L + i) + ".png");
	}

	/**
	 * Reads each page sprite's texture width, in page order, from the first child of the
	 * PageControl.
	 */
	private static List<Integer> pages() {
		List<Integer> widths = new ArrayList<Integer>();
		for (Node page : Play.find(PageControl.class).getChildren().get(0).getChildren()) {
			widths.add((int) ((Sprite) page).getTexture().getWidth());
		}
		return widths;
	}

	/**
	 * Lists widths 116 down to 101, newest first, drops the skipped ones and keeps 15. For
	 * example, widths() is 116..102, and widths(115) is 116, 114..101.
	 */
	private static List<Integer> widths(int... skip) {
		List<Integer> list = new ArrayList<Integer>();
		for (int w = 116; w > 100; w--) {
			list.add(w);
		}
		for (int s : skip) {
			list.remove(Integer.valueOf(s));
		}
		return list.subList(0, 15);
	}

	@Test
	public void albumShowsTheNewestFifteenSharesAndDeletesTheShownPhoto() {
		season();
		// Seventeen files whose widths are 100 + i, so the two oldest, 100 and 101 wide, fall
		// outside the first 15 pages.
		for (int i = 0; i < 17; i++) {
			Director.getInstance().makeScreenshot(photo(i).getPath(),
					WYRect.make(0, 0, 100 + i, 50));
		}
		Play.tap(button(720, 80));
		Layer5 album = (Layer5) Play.firstLayer();
		assertEquals(widths(), pages());

		// A swipe to the second page, the second newest photo.
		Play.touch(MotionEvent.ACTION_DOWN, 500, 240);
		Play.touch(MotionEvent.ACTION_UP, 300, 240);
		Play.tap(button(640, 430));
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file://" + photo(15).getPath()),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
		Main main = controller.get();
		assertTrue(Arrays.asList(main.getString(R.string.share_sms1), main.getString(R.string.share_sms2))
				.contains(send.getStringExtra(Intent.EXTRA_TEXT)));

		// The negative answer must keep the file. The positive one deletes it and rebuilds the
		// album as a new Layer5, so width 101 moves into the last page.
		Play.tap(button(740, 430));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		Play.idle(50);
		assertTrue(photo(15).exists());
		Play.tap(button(740, 430));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		Play.idle(50);
		assertFalse(photo(15).exists());
		assertNotSame(album, (Layer5) Play.firstLayer());
		assertEquals(widths(115), pages());

		// Two swipes to the third page and a delete: the album opens on the page before it, and
		// share sends the photo that page shows.
		for (int i = 0; i < 2; i++) {
			Play.touch(MotionEvent.ACTION_DOWN, 500, 240);
			Play.touch(MotionEvent.ACTION_UP, 300, 240);
		}
		Play.tap(button(740, 430));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		Play.idle(50);
		assertFalse(photo(13).exists());
		Play.tap(button(640, 430));
		send = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file://" + photo(14).getPath()),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void emptyAlbumShowsTheMessageAndBackGoesToTheSeasons() {
		season();
		Play.tap(button(720, 80));
		// With no photos the album shows the R.string.photo text, has no PageControl, and leaves
		// only the back button, which returns to the seasons.
		assertEquals(controller.get().getString(R.string.photo), Play.find(Label.class).getText());
		assertNull(Play.find(PageControl.class));
		assertEquals(1, Play.findAll(SYButton.class).size());
		Play.tap(Play.find(SYButton.class));
		assertEquals(SeasonLayer.class, Play.firstLayer().getClass());
	}
}
