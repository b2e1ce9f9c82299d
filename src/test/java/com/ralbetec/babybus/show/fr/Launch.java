package com.ralbetec.babybus.show.fr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: builds Main in Robolectric as Android does (-DlaunchFlag=true puts the extra of a
 * launch from another app), runs the host's clock for a few seconds and prints each scene that
 * the Director runs. Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// Boolean.getBoolean is false when the property is absent, giving a normal launch.
		intent.putExtra("launchFlag", Boolean.getBoolean("launchFlag"));
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).setup();
		Scene shown = null;
		// 80 rounds of 50 ms: about 4 s of both real and looper time.
		for (int i = 0; i < 80; i++) {
			// The loading screen works on a thread of its own, so real time passes with the host's.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Scene scene = Director.getInstance().getRunningScene();
			// A scene is printed only when the running scene changes.
			if (scene != null && scene != shown) {
				shown = scene;
				StringBuilder line = new StringBuilder("scene:");
				for (Node child : scene.getChildren()) {
					line.append(' ').append(child.getClass().getName());
				}
				System.out.println(line);
			}
		}
		controller.pause().stop().destroy();
	}
}
