package com.pellavan.pip.camera.zipper.lock.screen;

import org.junit.After;
import org.junit.Before;

/** Screens tried with no network, so no feed is fetched, and with no lock screen left behind. */
abstract class OfflineScreens {

	@Before
	public void goOffline() {
		Ui.offline();
	}

	@After
	public void removeLockScreen() {
		// This runs even when a test fails, so a lock window never leaks into the next test.
		App.unlock();
	}
}
