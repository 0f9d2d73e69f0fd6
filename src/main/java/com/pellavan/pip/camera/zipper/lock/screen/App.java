package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * The application; shows the lock screen over other apps and takes it away again.
 */
public class App extends Application {

	/**
	 * Set in onCreate; lock() and windowManager() read it, so they only work once the application
	 * has started.
	 */
	private static App app;
	/**
	 * Non-null exactly while the lock screen is attached to the window manager; lock() and
	 * unlock() keep that true.
	 */
	private static LockScreenView lockScreen;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}

	/** Shows a new lock screen, with its zipper closed, unless one shows already. */
	public static void lock() {
		if (lockScreen != null)
			return;
		lockScreen = new LockScreenView(app);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		windowManager().addView(lockScreen, params);
	}

	/**
	 * Does nothing when no lock screen shows. Clearing the field after removal lets the next
	 * lock() add a new view.
	 */
	public static void unlock() {
		if (lockScreen == null)
			return;
		windowManager().removeView(lockScreen);
		lockScreen = null;
	}

	private static WindowManager windowManager() {
		return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
	}
}
