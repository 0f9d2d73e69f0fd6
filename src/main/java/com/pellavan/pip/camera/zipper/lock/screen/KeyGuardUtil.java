package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Holds the system keyguard lock, disabled while the app's own lock screen shows.
 */
public class KeyGuardUtil {

	/**
	 * One lock for the process, made on first use, so reenabling acts on the same lock that was
	 * disabled.
	 */
	private static KeyguardManager.KeyguardLock keyguardLock;

	public static void disableKeyGuard(Context context) {
		if (keyguardLock == null) {
			KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = manager.newKeyguardLock("zipper");
		}
		keyguardLock.disableKeyguard();
	}

	/**
	 * Does nothing until disableKeyGuard has run once.
	 */
	public static void reenableKeyGuard() {
		if (keyguardLock != null)
			keyguardLock.reenableKeyguard();
	}
}
