package com.ralbetec.babybus.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.box.vo.AppInfo;
import com.ralbetec.babybus.box.vo.AppSprite;
import com.ralbetec.babybus.show.fr.Main;
import com.wiyun.engine.nodes.Play;
import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules under the box's screens: which apps the database lists, and where a tile's logo
 * comes from (the bundled logo is seen in BoxScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BoxRulesTest {
	private ActivityController<Main> controller;

	@Before
	public void setUp() throws Exception {
		// The database folder is wiped first, so each test starts from the bundled copy.
		FileUtils.deleteDirectory(BoxScreensTest.DB_DIR);
		controller = Play.start(false);
	}

	@After
	public void tearDown() {
		Play.stop(controller);
	}

	@Test
	public void databaseFiltersByLanguageAndTypeAndDefaultsTheTypeTo2() {
		DataBaseBo db = new DataBaseBo();
		List<String> keys = new ArrayList<String>();
		// Only type 1 is asked for; the language filter is the device's, French in this run.
		for (AppInfo info : db.getAppList(1)) {
			keys.add(info.getAppKey());
		}
		// Type 1 in French only: the English row of type 1 and the French ones of type 2 are out.
		assertEquals(Arrays.asList(BoxScreensTest.COLOR, "com.ralbetec.babybus.show.fr"), keys);
		assertEquals(1, db.getAppType("com.ralbetec.babybus.show.fr"));
		// A key that is not in the table reads as type 2.
		assertEquals(2, db.getAppType("com.example.unknown"));
	}

	/** The logo of a tile for this app, which is installed, so only the bright logo is read. */
	private static Texture2D logo(String name) {
		AppInfo info = new AppInfo();
		// This key is the running app itself, so the tile counts as installed.
		info.setAppKey("com.ralbetec.babybus.show.fr");
		info.setAppLogo(name);
		AppSprite tile = new AppSprite(Texture2D.makePNG("box/app_bg.png"), 0);
		tile.addImg(info);
		return BoxScreensTest.logo(tile);
	}

	@Test
	public void logoIsACompleteSdPngAndTheDefaultWhenBrokenOrNotBundled() throws Exception {
		File sd = new File(BoxConst.SDCARD_IMG_PATH, "sd.png");
		// A bundled PNG stands in as a complete download on the SD card.
		try (InputStream png = controller.get().getAssets().open("box/db/zh-Hans/music_fr.png")) {
			FileUtils.copyInputStreamToFile(png, sd);
		}
		Texture2D shown = logo("sd.png");
		// The texture manager returns the same texture for the same file, so assertSame proves the
		// tile used the SD file.
		assertSame(Texture2D.makeFilePNG(sd.getPath()), shown);

		// A broken download is deleted (to be fetched again) and the default shows meanwhile.
		File broken = new File(BoxConst.SDCARD_IMG_PATH, "color_fr.png");
		// Text saved under a .png name makes the file unreadable as an image.
		FileUtils.writeStringToFile(broken, "<html>", "UTF-8");
		Texture2D defaultLogo = Texture2D.makePNG("box/defaultlogo_fr.png");
		assertSame(defaultLogo, logo("color_fr.png"));
		// The length is 0 for a file that no longer exists, so this shows the broken file was
		// removed.
		assertEquals(0, broken.length());

		// A name that is neither on the SD card nor bundled also falls back to the default.
		assertSame(defaultLogo, logo("none.png"));
	}
}
