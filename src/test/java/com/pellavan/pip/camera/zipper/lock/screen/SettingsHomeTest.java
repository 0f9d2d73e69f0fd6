/*
 * Tests the launcher's settings home: the state it restores from preferences, its lock, sound and
 * vibrate switches, and the LockerService it starts on leaving. Each switch is checked by its
 * stored value and its background drawable. The lock switch is also checked by notification 1,
 * which is posted while locking is on. The service test sends a screen-off broadcast and looks for
 * the lock screen in the window manager.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings home, the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeTest extends OfflineScreens {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow of this manager records posted notifications by id, so the tests can read
	 * notification 1 back.
	 */
	private final NotificationManager notifications = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void opensWithStoredStateAndPostsTheLockNotification() {
		// Both values are stored before the screen is created, so the screen must read them as it
		// starts.
		Ui.myPref().edit().putInt("mywallpaper", R.drawable.bgback3).commit();
		CommomPref.setSound(app, true);

		Activity_Settings_First home = Robolectric.setupActivity(Activity_Settings_First.class);

		assertEquals(R.drawable.bgback3, Ui.background(home.findViewById(R.id.mainbg)));
		assertEquals(R.drawable.switch_on, Ui.background(home.findViewById(R.id.btn_enable)));
		assertEquals(R.drawable.switch_on, Ui.background(home.findViewById(R.id.btn_setsound)));
		// Vibrate was never set and shows off, while the lock switch shows on with nothing stored,
		// so locking starts enabled.
		assertEquals(R.drawable.switch_off, Ui.background(home.findViewById(R.id.btn_setvibrate)));
		assertNotNull(Activity_Settings_First.clock);
		// clock is a static typeface the screen fills and applies to txt_title, and assertSame
		// checks it is that very object.
		assertSame(Activity_Settings_First.clock, ((TextView) home.findViewById(R.id.txt_title)).getTypeface());
		assertNotNull(shadowOf(notifications).getNotification(1));
	}

	@Test
	public void lockSwitchStoresTheStateAndPostsOrCancelsTheNotification() {
		Activity_Settings_First home = Robolectric.setupActivity(Activity_Settings_First.class);

		// Starting from enabled, the button turns locking off, storing "disable" and cancelling
		// notification 1; the row then turns it back on.
		home.findViewById(R.id.btn_enable).performClick();
		assertEquals("disable", Ui.myPref().getString("enable", null));
		assertNull(shadowOf(notifications).getNotification(1));
		assertEquals(R.drawable.switch_off, Ui.background(home.findViewById(R.id.btn_enable)));

		home.findViewById(R.id.rel_enable).performClick();
		assertEquals("enable", Ui.myPref().getString("enable", null));
		assertNotNull(shadowOf(notifications).getNotification(1));
		assertEquals(R.drawable.switch_on, Ui.background(home.findViewById(R.id.btn_enable)));
	}

	@Test
	public void soundAndVibrateSwitchesFlipTheirStoredValues() {
		Activity_Settings_First home = Robolectric.setupActivity(Activity_Settings_First.class);

		// Sound and vibrate both start off, and the button and the row each toggle, so one tap on
		// each turns both on and a second tap on the sound row turns only sound off.
		home.findViewById(R.id.btn_setsound).performClick();
		home.findViewById(R.id.rel_setvibrate).performClick();
		assertTrue(CommomPref.getSound(app));
		assertTrue(CommomPref.getvibrate(app));
		assertEquals(R.drawable.switch_on, Ui.background(home.findViewById(R.id.btn_setsound)));
		assertEquals(R.drawable.switch_on, Ui.background(home.findViewById(R.id.btn_setvibrate)));

		home.findViewById(R.id.rel_setsound).performClick();
		assertFalse(CommomPref.getSound(app));
		assertTrue(CommomPref.getvibrate(app));
		assertEquals(R.drawable.switch_off, Ui.background(home.findViewById(R.id.btn_setsound)));
	}

	@Test
	public void leavingStartsTheServiceThatLocksWhenTheScreenGoesOff() {
		ActivityController<Activity_Settings_First> home = Robolectric.buildActivity(Activity_Settings_First.class)
				.setup();
		// Destroying the screen records a start of LockerService, and the test builds and starts
		// the service itself from that recorded intent.
		home.pause().stop().destroy();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(LockerService.class, started).create().startCommand(0, 1);

		// With the service running, screen-off adds the lock screen and the keyguard lock is
		// expected to be disabled.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Ui.idle();
		assertNotNull(Ui.lockScreen());
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

		App.unlock();
		// Once "disable" is stored, another screen-off adds no lock screen, though the service is
		// still running.
		Ui.myPref().edit().putString("enable", "disable").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Ui.idle();
		assertNull(Ui.lockScreen());
	}

	@Test
	public void settingsRowOpensTheMoreSettingsScreen() {
		Activity_Settings_First home = Robolectric.setupActivity(Activity_Settings_First.class);
		home.findViewById(R.id.rel_setting).performClick();
		assertEquals(Activity_Settings_second.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
