/*
 * Keeps a screen-off receiver registered for as long as the service lives. On each broadcast, when
 * the lock is on, it disables the system keyguard first and then asks App to show the lock screen;
 * App ignores that call while a lock screen already shows.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Shows the lock screen each time the screen goes off, while the lock is on ("MyPref" "enable").
 */
public class LockerService extends Service {

	private final BroadcastReceiver screenOff = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "enable" value counts as enabled, and the comparison ignores case.
			String enable = getSharedPreferences("MyPref", MODE_PRIVATE).getString("enable", "enable");
			if (enable.equalsIgnoreCase("enable")) {
				KeyGuardUtil.disableKeyGuard(context);
				App.lock();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOff);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
