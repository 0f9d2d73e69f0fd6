package com.pellavan.pip.camera.zipper.lock.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app's launcher activity, as the manifest names it, in Robolectric, and saves
 * its window as target/app-start.png. Run with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher is found through the manifest, so this test follows whatever activity the
		// manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		// give the promotion feed, if one is served, time to arrive
		for (int i = 0; i < 30; i++) {
			// Sleeping lets background threads run, and idling delivers what they posted. Thirty
			// rounds of 100 ms allow up to 3 s.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View window = controller.get().getWindow().getDecorView();
		// Bitmap.createBitmap throws on a zero width or height, so the window must have been laid
		// out by setup.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// This path is relative to the working directory, the project root under Maven.
		File file = new File("target/app-start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(launcher.getSimpleName() + " started; its window is in " + file.getAbsolutePath());
		// Destroying the activity releases it before the next test.
		controller.pause().stop().destroy();
	}
}
