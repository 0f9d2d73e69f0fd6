/*
 * Checks turning the passcode on and changing it; both show the lock screen with its pad so that a
 * new code is entered twice. pad() finds that lock screen and unzips it fully, and Ui.type presses
 * one pad button per digit.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The passcode screen and choosing a passcode on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest extends OfflineScreens {

	@Before
	public void setUp() {
		// Global.setpasscode is static, so it is reset before each test, whatever an earlier test
		// left in it.
		Global.setpasscode = false;
	}

	/** The lock screen that the passcode screen showed, unzipped to its pad. */
	private static LockScreenView pad() {
		Ui.idle();
		LockScreenView lock = Ui.lockScreen();
		Ui.unzip(lock, 0.97f);
		// A full unzip must leave secondpart hidden and the pad showing.
		assertEquals(View.GONE, lock.findViewById(R.id.secondpart).getVisibility());
		return lock;
	}

	private static String title(LockScreenView lock) {
		return ((TextView) lock.findViewById(R.id.enterpassword)).getText().toString();
	}

	@Test
	public void switchingOnAsksForAPasscodeTwiceAndStoresIt() {
		Activity_SetPassscode screen = Robolectric.setupActivity(Activity_SetPassscode.class);
		// Switching on stores setPasscode_Enable and at once shows the lock screen asking for a
		// new code.
		screen.findViewById(R.id.btn_enable).performClick();
		assertTrue(Ui.myPref().getBoolean("setPasscode_Enable", false));
		assertEquals(R.drawable.switch_on, Ui.background(screen.findViewById(R.id.btn_enable)));

		LockScreenView lock = pad();
		assertEquals("Choose Passode", title(lock));
		// The first entry switches the title to ask for confirmation; a matching second entry
		// stores the code under userpinnns, stores false under ChangePasscode and removes the lock
		// screen.
		Ui.type(lock, "1357");
		assertEquals("Conform Passode", title(lock));
		Ui.type(lock, "1357");
		assertEquals("Change Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("1357", Ui.myPref().getString("userpinnns", null));
		assertFalse(Ui.myPref().getBoolean("ChangePasscode", true));
		assertNull(Ui.lockScreen());

		// Tapping the row, not the switch button, turns it off again.
		screen.findViewById(R.id.rel_enablepasscode).performClick();
		assertFalse(Ui.myPref().getBoolean("setPasscode_Enable", true));
		assertEquals(R.drawable.switch_off, Ui.background(screen.findViewById(R.id.btn_enable)));
	}

	@Test
	public void changingToTwoDifferentPasscodesStoresNeither() {
		// A code is stored first so the test can show that a failed change keeps it.
		Ui.myPref().edit().putBoolean("setPasscode_Enable", true).putString("userpinnns", "2580").commit();
		Activity_SetPassscode screen = Robolectric.setupActivity(Activity_SetPassscode.class);
		screen.findViewById(R.id.rel_chnagepasscode).performClick();

		LockScreenView lock = pad();
		// 1111 then 2222 do not match, so the pad goes back to its first title, 2580 stays stored
		// and the same lock screen stays up for another try.
		Ui.type(lock, "1111");
		Ui.type(lock, "2222");
		assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
		assertEquals("Choose Passode", title(lock));
		assertEquals("2580", Ui.myPref().getString("userpinnns", null));
		assertSame(lock, Ui.lockScreen());
	}
}
