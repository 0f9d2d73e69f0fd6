/*
 * Robolectric tests of the lock screen that App.lock() adds. They check what it shows from the
 * saved preferences, how the zipper drag unlocks it, and how the passcode pad checks a PIN.
 * tearDown calls App.unlock() because App.lock() does nothing while a lock screen is already held;
 * without it, a view left from one test would block the next.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

/** The lock screen as App.lock() shows it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);

	@Before
	public void setUp() {
		// Global.setpasscode is static, so it is cleared here rather than carried over from an
		// earlier test.
		Global.setpasscode = false;
	}

	@After
	public void tearDown() {
		App.unlock();
	}

	private LockScreenView lock() {
		App.lock();
		// Lets queued main-thread work finish before the test reads the view.
		Ui.idle();
		return Ui.lockScreen();
	}

	@Test
	public void showsTimeDateWallpaperPhotoAndClosedZipper() {
		CommomPref.setclockcolor(app, Color.RED);
		CommomPref.setdatecolor(app, Color.GREEN);
		CommomPref.setBackground1(app, 0);
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// mywallpaper picks the background resource, and saveimage holds the photo as the Base64
		// PNG text that Global.encodeTobase64 produces.
		Ui.myPref().edit().putInt("mywallpaper", R.drawable.bgback5).putString("saveimage", Global.encodeTobase64(photo))
				.commit();

		LockScreenView lock = lock();
		TextView time = lock.findViewById(R.id.txt_time), date = lock.findViewById(R.id.txt_date);
		// Expects the time as two-digit hours and minutes, and the date as day name, comma,
		// two-digit day and month name, each in the colour set above.
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertEquals(Color.RED, time.getCurrentTextColor());
		assertTrue(date.getText().toString().matches("\\w+,\\d\\d \\w+"));
		assertEquals(Color.GREEN, date.getCurrentTextColor());
		assertEquals(R.drawable.bgback5, Ui.background(lock.findViewById(R.id.mainbg)));
		Bitmap shown = ((BitmapDrawable) ((ImageView) lock.findViewById(R.id.imageShowPhoto)).getDrawable()).getBitmap();
		// A width of 40 shows that the stored 40 by 30 photo was decoded and shown.
		assertEquals(40, shown.getWidth());
		assertEquals(R.drawable.image_a_1, Ui.background(lock.findViewById(R.id.zipImageView)));
		assertEquals(View.VISIBLE, lock.findViewById(R.id.secondpart).getVisibility());
		assertEquals(View.GONE, lock.findViewById(R.id.rel_passcode).getVisibility());
	}

	@Test
	public void draggingTheZipperToTheBottomUnlocksAndAShortDragClosesIt() {
		Ui.registerSound(R.raw.ring_01);
		CommomPref.setSound(app, true);
		CommomPref.setSound_position(app, 1);
		KeyGuardUtil.disableKeyGuard(app);
		LockScreenView lock = lock();
		View zipper = lock.findViewById(R.id.zipImageView);

		// Half way down is not enough: the same screen stays up, and the zipper shows its first
		// frame again.
		Ui.unzip(lock, 0.5f);
		assertSame(lock, Ui.lockScreen());
		assertEquals(R.drawable.image_a_1, Ui.background(zipper));
		// a drag that does not start at the pull opens nothing
		Ui.drag(zipper, new float[] { 10, 20 }, new float[] { 10, zipper.getHeight() - 5 });
		assertSame(lock, Ui.lockScreen());

		// At 97 percent of the height, the lock goes away, the keyguard is enabled again and the
		// chosen ring plays.
		Ui.unzip(lock, 0.97f);
		assertNull(Ui.lockScreen());
		assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lock.mp).getState());
	}

	@Test
	public void withAPasscodeTheZipperOpensThePadWhichUnlocksOnlyForTheRightPin() throws Exception {
		Ui.myPref().edit().putBoolean("setPasscode_Enable", true).putString("userpinnns", "2580").commit();
		CommomPref.setvibrate(app, true);
		LockScreenView lock = lock();
		assertEquals(View.VISIBLE, lock.findViewById(R.id.rel_passcode).getVisibility());
		// With a passcode set, a full unzip hides the zipper part and leaves the pad showing
		// instead of unlocking.
		Ui.unzip(lock, 0.97f);
		assertSame(lock, Ui.lockScreen());
		assertEquals(View.GONE, lock.findViewById(R.id.secondpart).getVisibility());

		Ui.type(lock, "1111");
		assertSame(LockScreenView.shake, lock.findViewById(R.id.passcodeanim).getAnimation());
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		Ui.type(lock, "2580");
		// The right PIN typed straight after a wrong one leaves the screen up. The test then waits
		// for the pad's lock flag to clear and expects an empty entry.
		assertSame(lock, Ui.lockScreen());
		Ui.waitFor(() -> !lock.keyPadLockedFlag);
		assertEquals("", lock.userEntered);

		Ui.type(lock, "25");
		assertEquals(R.drawable.feelpass, Ui.background(lock.findViewById(R.id.pinBox1)));
		// After two digits, delete must bring the first box back to its empty image before the
		// full PIN is typed again.
		lock.findViewById(R.id.btn_delet).performClick();
		assertEquals(R.drawable.openpass, Ui.background(lock.findViewById(R.id.pinBox0)));
		Ui.type(lock, "2580");
		assertNull(Ui.lockScreen());
		// No log line may contain the digits 25 from the PIN.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains("25"));

		// with Vibrate off a wrong PIN still shakes the pad, but does not vibrate
		CommomPref.setvibrate(app, false);
		// Clears the earlier vibration, so the zero checked below comes from this attempt only.
		ShadowVibrator.reset();
		LockScreenView quiet = lock();
		Ui.unzip(quiet, 0.97f);
		Ui.type(quiet, "1111");
		assertSame(LockScreenView.shake, quiet.findViewById(R.id.passcodeanim).getAnimation());
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
	}
}
