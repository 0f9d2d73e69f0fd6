package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** What the tests do as a user does: wait for the screen, find the lock screen, drag a finger. */
final class Ui {

	static void idle() {
		// This runs only what is due on the main looper now, not future delayed posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work (downloads, icon loads, the pad's lock) run until the condition holds, 10 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The wait is at most 200 rounds of 50 ms, which is 10 s. It returns quietly if the
		// condition never holds, leaving the caller's next assertion to fail.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The resource a view's background was loaded from. */
	static int background(View view) {
		// This works only for backgrounds loaded from a resource, not for ones set from a bitmap.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static SharedPreferences myPref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	/** Taps the screen's gallery button and hands the picture back as the gallery would, as a PNG file. */
	static void pickFromGallery(Activity screen, Bitmap picture) throws IOException {
		screen.findViewById(R.id.gallary).performClick();
		// Popping the request gives the intent that receiveResult needs to route the answer back
		// to the screen.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = new File(screen.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the picture's colours arrive unchanged.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Lets MediaPlayer.create play the given raw sound, which Robolectric does only for sounds it is told of. */
	static void registerSound(int raw) {
		Context app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw)),
				new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** The lock screen the app shows over other apps, or null. */
	static LockScreenView lockScreen() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// The first lock screen found among the app's windows is returned.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
			if (view instanceof LockScreenView)
				return (LockScreenView) view;
		return null;
	}

	/** The digits pressed on the lock screen's pad. */
	static void type(LockScreenView lock, String digits) {
		for (char digit : digits.toCharArray())
			lock.findViewById(lock.getResources().getIdentifier("btn" + digit, "id", lock.getContext().getPackageName()))
					.performClick();
	}

	/** The zipper dragged from its pull at the top middle down to the given share of its height. */
	static void unzip(LockScreenView lock, float to) {
		View zipper = lock.findViewById(R.id.zipImageView);
		float x = zipper.getWidth() / 2f;
		// The drag starts at a twelfth of the height, where the pull is. A value of 0.5 stops
		// halfway and 0.97 reaches nearly the bottom.
		drag(zipper, new float[] { x, zipper.getHeight() / 12f }, new float[] { x, zipper.getHeight() * to });
	}

	/** A finger put down at the first point, moved through the others, and lifted at the last. */
	static void drag(View view, float[]... points) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// Event times step by 1 ms, so each move comes after the one before.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, points[i][0], points[i][1], 0));
		}
		float[] last = points[points.length - 1];
		// The lift happens at the last point, 1 ms after the last move.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + points.length, MotionEvent.ACTION_UP, last[0], last[1], 0));
	}
}
