/*
 * Drives the box's server jobs end to end under Robolectric. Each test writes files into a
 * temporary folder, serves that folder over HTTP on the port from the box.port system property,
 * launches Main, waits for the box.bo worker threads, then reads the SQLite database, shared
 * preferences and files under the SD card paths. The app-list, ad and version checks run on launch
 * or on a tap, and run again through direct NetBo or AdBo calls after the saved check times are
 * reset. tearDown stops the app and server and resets VersionBo.cancelUpdate, and both setUp and
 * tearDown delete the database and SD card folders, so no test sees another's state.
 */
package com.ralbetec.babybus.box;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.babybus.box.bo.AdBo;
import com.ralbetec.babybus.box.bo.DataBaseBo;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.box.bo.VersionBo;
import com.ralbetec.babybus.show.fr.Main;
import com.ralbetec.babybus.show.fr.R;
import com.ralbetec.babybus.show.fr.util.SharePreUtil;
import com.sun.net.httpserver.HttpServer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Play;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The box's jobs that talk to the studio's server, against the stand-in (stubs/server) on the
 * port that the build reserves.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxServerJobsTest {

	/**
	 * If the property is unset, getInteger yields null and unboxing it fails as the class loads.
	 */
	private static final int PORT = Integer.getInteger("box.port");
	/**
	 * Used as the modification time of apps_fr.json; the tests expect this exact value back as the
	 * language's lastUpdate in setting_info.
	 */
	private static final long T1 = 1400000000000L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void setUp() throws Exception {
		// Cleaning first as well keeps leftovers of an aborted earlier run out of this test.
		clean();
	}

	@After
	public void tearDown() throws Exception {
		Play.stop(controller);
		if (server != null) {
			// A delay of 0 closes the server at once without waiting for open exchanges.
			server.stop(0);
		}
		// The flag is static and outlives the test, and while set it blocks every later version
		// check.
		VersionBo.cancelUpdate = false;
		clean();
	}

	@Test
	public void appListUpdate() throws Exception {
		put("apps_fr.json", apps(row(2, "Coloriage 2", "color2.png"), row(9, "Cuisine", "cook.png")));
		// The server's list time is taken from this file's modification time, as the lastUpdate
		// assertion below shows.
		new File(tmp.getRoot(), "apps_fr.json").setLastModified(T1);
		// row gives each app a dark logo named "d" plus its logo, so two apps need four icons.
		for (String icon : new String[] { "color2.png", "dcolor2.png", "cook.png", "dcook.png" }) {
			put("img/" + icon, icon);
		}
		startServer();
		launch();
		// The launch starts the list check on a worker thread, so the database is read only after
		// it ends.
		join("NetBo$");
		assertEquals("Coloriage 2", query("select appName from apps_info where appID = 2"));
		assertEquals("Cuisine", query("select appName from apps_info where appID = 9"));
		// Six rows in all, so the served rows are merged with those already stored rather than
		// replacing the table.
		assertEquals("6", query("select count(*) from apps_info"));
		assertEquals("" + T1, query("select lastUpdate from setting_info where lang = 'fr'"));
		for (String icon : new String[] { "color2.png", "dcolor2.png", "cook.png", "dcook.png" }) {
			// Each served icon holds its own name as text, so a file saved under the wrong name
			// fails here.
			assertEquals(icon, FileUtils.readFileToString(new File(BoxConst.SDCARD_IMG_PATH, icon), "UTF-8"));
		}
		// The same day nothing is asked, however new the server's list.
		put("apps_fr.json", apps(row(2, "Coloriage 3", "color2.png")));
		new File(tmp.getRoot(), "apps_fr.json").setLastModified(T1 + 1000);
		new NetBo().checkAppUpdate();
		join("NetBo$");
		assertEquals("Coloriage 2", query("select appName from apps_info where appID = 2"));
		// Another day, a server time that is not newer changes nothing.
		SharePreUtil.setValue(main, "lastUpdateTime", 0L);
		new File(tmp.getRoot(), "apps_fr.json").setLastModified(T1);
		new NetBo().checkAppUpdate();
		join("NetBo$");
		// The check still ran and stamped a new time, though nothing was taken from the list.
		assertNotEquals(0L, SharePreUtil.getValueLong(main, "lastUpdateTime"));
		assertEquals("Coloriage 2", query("select appName from apps_info where appID = 2"));
		assertEquals("" + T1, query("select lastUpdate from setting_info where lang = 'fr'"));
	}

	@Test
	public void adUpdate() throws Exception {
		put("ads.json", ("[{'lang':'fr','ad_no':'7.png','box_ad':1,'game_ad':2,'support_offline':1},"
				+ "{'lang':'en','ad_no':'1','box_ad':0,'game_ad':3,'support_offline':0},"
				+ "{'lang':'ja','ad_no':'../x.png','box_ad':4,'game_ad':0,'support_offline':1}]").replace('\'', '"'));
		put("ad/7.png", "seven");
		put("ad/1", "one");
		// Served where ad/../x.png resolves, so a download of the ja entry would succeed if it
		// were tried.
		put("x.png", "outside");
		startServer();
		launch();
		join("AdBo$");
		assertEquals("7.png", SharePreUtil.getValueString(main, "ad_fr"));
		assertEquals(1, SharePreUtil.getValueInt(main, "box_ad_fr"));
		assertEquals(2, SharePreUtil.getValueInt(main, "game_ad_fr"));
		assertEquals(1, SharePreUtil.getValueInt(main, "support_offline_fr"));
		assertEquals("1", SharePreUtil.getValueString(main, "ad_en"));
		assertEquals(3, SharePreUtil.getValueInt(main, "game_ad_en"));
		assertEquals(4, SharePreUtil.getValueInt(main, "box_ad_ja"));
		assertEquals("seven", FileUtils.readFileToString(new File(BoxConst.SDCARD_AD_PATH, "7.png"), "UTF-8"));
		// The en entry's settings are kept above, yet its file is not fetched though the server
		// has it.
		assertFalse(new File(BoxConst.SDCARD_AD_PATH, "1").exists());
		// The ja name would climb out of the ad folder; its settings are stored but no file is
		// written there.
		assertFalse(new File(BoxConst.SDCARD_AD_PATH, "../x.png").exists());
		// Once a day: a second check the same day stores nothing new.
		put("ads.json", "[{\"lang\":\"fr\",\"ad_no\":\"0\",\"box_ad\":0,\"game_ad\":0,\"support_offline\":0}]");
		new AdBo().checkADUpdate();
		join("AdBo$");
		assertEquals("7.png", SharePreUtil.getValueString(main, "ad_fr"));
	}

	@Test
	public void versionUpdate() throws Exception {
		// Maps this package to version 1.5, which the test expects to be offered as newer.
		put("versions.properties", "com.ralbetec.babybus.show.fr=1.5\n");
		// 3 << 20 is 3,145,728 zero bytes; the file handed to the installer must match them
		// exactly.
		byte[] apk = new byte[3 << 20];
		new File(tmp.getRoot(), "apk").mkdir();
		Files.write(new File(tmp.getRoot(), "apk/com.ralbetec.babybus.show.fr.apk").toPath(), apk);
		startServer();
		launch();
		// Off Wi-Fi the check makes no request, as the last part of this test shows.
		setWiFi(true);
		Play.tap(400, 160); // BoxLayer1's apps button: BoxLayer3 checks for a new version
		// After the tap the running scene's first child is BoxLayer3, which owns the tip, dialog
		// and progress label.
		BoxLayer3 layer = (BoxLayer3) Director.getInstance().getRunningScene().getChildren().get(0);
		join("VersionBo$");
		assertNotNull(tip(layer));
		Play.tap(50, 450); // the update tip
		assertNull(tip(layer));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nouvelle version détectée, mettre à jour maintenant?", shadowOf(dialog).getMessage());
		assertEquals(main.getString(R.string.update), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent installer = installerAfterProgress(layer);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
		// A failed download ends the progress and takes its label away.
		new File(tmp.getRoot(), "apk/com.ralbetec.babybus.show.fr.apk").delete();
		answerUpdate(layer, AlertDialog.BUTTON_POSITIVE);
		// The download runs on a thread of its own, so real time must pass before the engine is
		// advanced.
		Thread.sleep(2000);
		Play.idle(20);
		assertNull(progressLabel(layer));
		// A server that sends no length: the installer opens once the download ends.
		server.stop(0);
		// A second server on the same port, for the case with no length.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", exchange -> {
			// A length of 0 makes HttpServer send a chunked body with no Content-Length.
			exchange.sendResponseHeaders(200, 0);
			// Paths ending in .apk get the package; any other path gets the version text 1.5.
			exchange.getResponseBody().write(exchange.getRequestURI().getPath().endsWith(".apk") ? apk : "1.5".getBytes());
			exchange.close();
		});
		server.start();
		answerUpdate(layer, AlertDialog.BUTTON_POSITIVE);
		installerAfterProgress(layer);
		// Cancel: no further checks.
		answerUpdate(layer, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(VersionBo.cancelUpdate);
		SharePreUtil.setValue(main, "single_lastUpdateTime", 0L);
		new NetBo().checkSingleAppUpdate(layer);
		join("VersionBo$");
		assertNull(tip(layer));
		// Off Wi-Fi nothing is asked of the server.
		VersionBo.cancelUpdate = false;
		server.stop(0);
		// Nulled so tearDown does not stop it twice; the port is then free for the probe.
		server = null;
		setWiFi(false);
		SharePreUtil.setValue(main, "single_lastUpdateTime", 0L);
		try (ServerSocket probe = new ServerSocket()) {
			// Lets the port just released by the server be bound again at once.
			probe.setReuseAddress(true);
			// bind already listens, so a connection made during the check waits in the backlog
			// until accept.
			probe.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
			new NetBo().checkSingleAppUpdate(layer);
			join("VersionBo$");
			probe.setSoTimeout(200);
			// A connection means a request was made; a timeout after 200 ms means none was, which
			// is the expected outcome.
			probe.accept().close();
			throw new AssertionError("a request was made off Wi-Fi");
		} catch (SocketTimeoutException expected) {
		}
		assertNull(tip(layer));
	}

	/**
	 * The rules of updateLocalDB: icons are fetched again only for a changed logo URL that stays in
	 * the icon folder, and an empty list leaves the update time alone.
	 */
	@Test
	public void localDbUpdateRules() throws Exception {
		put("img/show_fr.png", "show");
		put("up.png", "outside");
		startServer();
		launch();
		// Waits for the launch's own list job so it cannot run alongside the direct updateLocalDB
		// calls.
		join("NetBo$");
		// Row 1 keeps the logo it already has, so its icon is not fetched while its name still
		// changes.
		ContentValues same = values(1, "show_fr.png");
		// The server has up.png where img/../up.png resolves, so only the folder rule keeps it
		// from being fetched.
		ContentValues climbing = values(3, "../up.png");
		new DataBaseBo().updateLocalDB(Arrays.asList(same, climbing), T1);
		assertEquals("Nom 1", query("select appName from apps_info where appID = 1"));
		assertEquals("../up.png", query("select appServerLogoUrl from apps_info where appID = 3"));
		assertFalse(new File(BoxConst.SDCARD_IMG_PATH, "show_fr.png").exists());
		assertFalse(new File(BoxConst.SDCARD_IMG_PATH, "../up.png").exists());
		new DataBaseBo().updateLocalDB(Collections.<ContentValues>emptyList(), T1 + 1);
		assertEquals("" + T1, query("select lastUpdate from setting_info where lang = 'fr'"));
	}

	private static ContentValues values(int id, String logo) {
		// Both logo columns get the same URL, as updateLocalDB compares them with the stored row.
		ContentValues v = new ContentValues();
		v.put("appID", id);
		v.put("appName", "Nom " + id);
		v.put("appServerLogoUrl", logo);
		v.put("appServerDarkLogoUrl", logo);
		return v;
	}

	private static String row(int id, String name, String logo) {
		// Written with single quotes that are then swapped for double ones, so a name must not
		// contain a quote.
		return ("{'appID':" + id + ",'appName':'" + name + "','appPrice':'0','appLogo':'" + logo
				+ "','appDarkLogo':'d" + logo + "','appInfo':'','appUrl':'market://x','appVersion':'1.0','appKey':'k"
				+ id + "','appType':'1','appLanguage':'fr','appServerLogoUrl':'" + logo
				+ "','appServerDarkLogoUrl':'d" + logo + "','appSize':'1M','appShortName':'" + name
				+ "','displayIndex':" + id + "}").replace('\'', '"');
	}

	private static String apps(String... rows) {
		// With no rows this yields "[]".
		return "[" + String.join(",", rows) + "]";
	}

	private void put(String name, String text) throws IOException {
		// Creates parent folders as needed, so "img/x" and "ad/x" need no mkdir.
		FileUtils.writeStringToFile(new File(tmp.getRoot(), name), text, "UTF-8");
	}

	private void startServer() throws Exception {
		// BoxServer sits in the default package, which a named package cannot import, so its
		// static start(root, port) is found by reflection.
		server = (HttpServer) Class.forName("BoxServer").getMethod("start", File.class, int.class)
				.invoke(null, tmp.getRoot(), PORT);
	}

	private void launch() {
		// false is the normal launch, which opens the box rather than the dress-up screens.
		controller = Play.start(false);
		main = controller.get();
	}

	/** Waits (at most 10 s each) for the box's threads of that class to end. */
	private static void join(String boClass) throws InterruptedException {
		// Only threads alive now are seen; one started after this loop is not waited for.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// A Thread subclass is matched by name prefix, so "NetBo$" matches NetBo's nested
			// classes such as NetBo$1 but not NetBo itself.
			if (t.getClass().getName().startsWith("com.ralbetec.babybus.box.bo." + boClass)) {
				// On timeout join returns silently and the assertions that follow fail instead.
				t.join(10000);
			}
		}
	}

	private static Label progressLabel(Node layer) {
		for (Node child : layer.getChildren()) {
			if (child instanceof Label && ((Label) child).getText().startsWith("En cours de mis à jour")) {
				return (Label) child;
			}
		}
		return null;
	}

	/** Waits up to 10 s for the installer, which opens after the progress label has shown. */
	private Intent installerAfterProgress(Node layer) throws InterruptedException {
		// Kept true once seen, because the label may be gone by the time the installer starts.
		boolean progress = false;
		Intent installer = null;
		// 500 rounds of 20 ms give the 10 s limit; the loop stops as soon as an activity is
		// started.
		for (int i = 0; i < 500 && installer == null; i++) {
			Thread.sleep(20);
			Play.idle(20);
			progress |= progressLabel(layer) != null;
			// Each call takes the intent off the queue, so a later call sees only newer starts.
			installer = shadowOf(main).getNextStartedActivity();
		}
		assertTrue(progress);
		assertNotNull(installer);
		return installer;
	}

	/** Asks the server again for a new version, taps the tip and answers the dialog with button. */
	private void answerUpdate(BoxLayer3 layer, int button) throws InterruptedException {
		// Clearing the saved time lets the same-day guard pass.
		SharePreUtil.setValue(main, "single_lastUpdateTime", 0L);
		new NetBo().checkSingleAppUpdate(layer);
		join("VersionBo$");
		assertNotNull(tip(layer));
		Play.tap(50, 450);
		assertNull(tip(layer));
		// The latest dialog is the one the tip tap just opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Play.idle(50);
	}

	private static Button tip(Node layer) {
		for (Node child : layer.getChildren()) {
			// The tip is told apart by its exact position of (50, 450) alone.
			if (child instanceof Button && child.getPositionX() == 50 && child.getPositionY() == 450) {
				return (Button) child;
			}
		}
		return null;
	}

	private void setWiFi(boolean on) {
		// on gives a connected Wi-Fi network and off a disconnected one, as the shadow
		// ConnectivityManager reports it.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
						: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
	}

	private static String query(String sql) {
		// Opened read-only on each call, so it sees whatever the app's threads have written.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(BoxScreensTest.DB_DIR, "apps.sqlite").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, null)) {
			// Returns the first column of the first row as text, or null when the query returns no
			// rows.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	private static void clean() throws IOException {
		FileUtils.deleteDirectory(BoxScreensTest.DB_DIR);
		// Removes the whole parent folder of the ad path, not just the ad folder.
		FileUtils.deleteDirectory(new File(BoxConst.SDCARD_AD_PATH).getParentFile());
	}
}
