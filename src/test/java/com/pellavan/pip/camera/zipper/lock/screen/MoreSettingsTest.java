/*
 * Drives the more-settings screen and the screens it opens, then checks that what each screen
 * stores in preferences shows up on the lock screen. Each test sets a value by tapping or dragging
 * and reads it back from storage. It then calls App.lock and idles the main looper, so the lock
 * screen view is added to the window manager and Ui.lockScreen can find it.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The more-settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreSettingsTest extends OfflineScreens {

	/**
	 * The preference getters read through this context, the same one the screens write through.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void eachRowOpensItsScreenAndBackCloses() {
		Activity_Settings_second settings = Robolectric.setupActivity(Activity_Settings_second.class);
		// Each pair is a row's view id and the activity its click must start;
		// getNextStartedActivity takes one recorded intent per click, so each click must be
		// followed by its own check.
		Object[][] rows = { { R.id.rel_changelocktheme, Activity_Change_Theme.class },
				{ R.id.rel_setpasscode, Activity_SetPassscode.class },
				{ R.id.rel_chnagebackground, Activity_List_Background.class }, { R.id.rel_photo, Slash.class },
				{ R.id.rel_changecockcolor, Activity_Change_Clock_Color.class },
				{ R.id.rel_changedatecolor, Activity_Change_Date_Color.class },
				{ R.id.rel_sound, Activity_Sound.class } };
		for (Object[] row : rows) {
			settings.findViewById((Integer) row[0]).performClick();
			assertEquals(((Class<?>) row[1]).getName(),
					shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
		// This row starts an intent by action rather than an activity of the app, so the action
		// string is checked.
		settings.findViewById(R.id.rel_disablesystemlock).performClick();
		assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(settings).getNextStartedActivity().getAction());

		settings.findViewById(R.id.imgbtnback).performClick();
		assertTrue(settings.isFinishing());
		Activity background = Robolectric.setupActivity(Activity_List_Background.class);
		background.findViewById(R.id.imgbtnback).performClick();
		assertTrue(background.isFinishing());
	}

	@Test
	public void chosenThemeIsStoredAndDrawnByTheLockScreen() {
		Activity_Change_Theme theme = Robolectric.setupActivity(Activity_Change_Theme.class);
		theme.findViewById(R.id.ziptheme2).performClick();
		// Tapping the second theme stores index 1, and the lock screen's zipper is expected to
		// load image_b_1 for it.
		assertEquals(1, CommomPref.getBackground1(app));
		assertEquals("Change Theme Successfully !!", ShadowToast.getTextOfLatestToast());

		App.lock();
		Ui.idle();
		View zipper = Ui.lockScreen().findViewById(R.id.zipImageView);
		assertEquals(R.drawable.image_b_1, Ui.background(zipper));
		// Unzipping halfway must keep the same image, so the theme holds beyond the first drawing
		// of the lock screen.
		Ui.unzip(Ui.lockScreen(), 0.5f);
		assertEquals(R.drawable.image_b_1, Ui.background(zipper));
	}

	@Test
	public void wallpaperIsStoredAndShownOnEveryScreenAndTheLockScreen() {
		Activity_List_Background background = Robolectric.setupActivity(Activity_List_Background.class);
		background.findViewById(R.id.wall3).performClick();
		// The chosen drawable id is stored under mywallpaper in MyPref and applied at once to the
		// list's own mainbg.
		assertEquals(R.drawable.bgback4, Ui.myPref().getInt("mywallpaper", 0));
		assertEquals(R.drawable.bgback4, Ui.background(background.findViewById(R.id.mainbg)));

		// A screen built afterwards reads the same key, so every screen and the lock screen share
		// one background.
		Activity sound = Robolectric.setupActivity(Activity_Sound.class);
		assertEquals(R.drawable.bgback4, Ui.background(sound.findViewById(R.id.mainbg)));
		App.lock();
		Ui.idle();
		assertEquals(R.drawable.bgback4, Ui.background(Ui.lockScreen().findViewById(R.id.mainbg)));
	}

	@Test
	public void galleryPictureIsCroppedStoredAndShownEverywhere() throws Exception {
		Activity_List_Background background = Robolectric.setupActivity(Activity_List_Background.class);
		// The picture is plain red, so any crop of it still has a red middle.
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		Ui.pickFromGallery(background, picture);
		// Receiving the picked image opens the crop dialog; idling lays it out so the
		// TouchImageView has a size before the drag.
		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop.isShowing());
		Ui.idle();

		TouchImageView image = crop.findViewById(R.id.imgCrop);
		// Index 2 of a Matrix's nine values is its x translation, so a drag from x 50 to x 80
		// should move the picture 30 pixels right.
		float[] before = new float[9], after = new float[9];
		image.getImageMatrix().getValues(before);
		Ui.drag(image, new float[] { 50, 50 }, new float[] { 80, 60 });
		image.getImageMatrix().getValues(after);
		assertEquals(30, after[2] - before[2], 0.5);
		// The 300 by 200 bitmap in Global.tmpbitmap turns on its side, so its width becomes 200.
		crop.findViewById(R.id.crop_img_rotate).performClick();
		assertEquals(200, Global.tmpbitmap.getWidth());

		// Saving closes the dialog and writes two keys: mywallpaper, expected to be 83, and
		// gallarypic, the crop as Base64, which decodes to a bitmap as wide as the crop frame
		// relImgCrop.
		crop.findViewById(R.id.crop_img_save).performClick();
		assertFalse(crop.isShowing());
		assertEquals(83, Ui.myPref().getInt("mywallpaper", 0));
		Bitmap stored = Global.decodeBase64(Ui.myPref().getString("gallarypic", null));
		assertEquals(crop.findViewById(R.id.relImgCrop).getWidth(), stored.getWidth());
		assertEquals(Color.RED, stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2));

		// With a gallery picture stored, backgrounds come from a bitmap and not from a resource,
		// so only the drawable type is checked.
		Activity settings = Robolectric.setupActivity(Activity_Settings_second.class);
		assertTrue(settings.findViewById(R.id.mainbg).getBackground() instanceof BitmapDrawable);
		App.lock();
		Ui.idle();
		assertTrue(Ui.lockScreen().findViewById(R.id.mainbg).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void pickedClockColourIsStoredOpaqueAndTakenByTheLockScreen() {
		Activity_Change_Clock_Color screen = Robolectric.setupActivity(Activity_Change_Clock_Color.class);
		ColorPicker picker = screen.findViewById(R.id.colorPicker);
		// One touch a third of the way across and halfway down the picker is expected to give a
		// mostly green colour, which the button then saves.
		Ui.drag(picker, new float[] { picker.getWidth() / 3f, picker.getHeight() / 2f });
		screen.findViewById(R.id.button).performClick();

		int stored = CommomPref.getclockcolor(app);
		// Alpha 0xFF means the stored colour is fully opaque.
		assertEquals(0xFF, Color.alpha(stored));
		assertTrue(Color.green(stored) > 100 && Color.red(stored) < 20 && Color.blue(stored) < 20);
		assertEquals("Color change successfully", ShadowToast.getTextOfLatestToast());
		App.lock();
		Ui.idle();
		assertEquals(stored, ((TextView) Ui.lockScreen().findViewById(R.id.txt_time)).getCurrentTextColor());
	}

	@Test
	public void pickedDateColourIsTakenByTheLockScreenAndBackBeforeSavingAsksFirst() {
		Activity_Change_Date_Color screen = Robolectric.setupActivity(Activity_Change_Date_Color.class);
		// Backing out before saving asks first, and the negative button must leave the screen
		// open.
		screen.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.idle();
		assertFalse(screen.isFinishing());

		ColorPicker picker = screen.findViewById(R.id.colorPicker);
		// Two thirds across on the picker's top edge is expected to give exactly Color.BLUE.
		Ui.drag(picker, new float[] { picker.getWidth() * 2 / 3f, 0 });
		screen.findViewById(R.id.button).performClick();
		assertEquals(Color.BLUE, CommomPref.getdatecolor(app));
		// Once the colour is saved, the back button closes the screen with no dialog.
		screen.findViewById(R.id.imgbtnback).performClick();
		assertTrue(screen.isFinishing());

		// On the clock screen, with nothing saved, back asks first and the positive button closes
		// it.
		Activity_Change_Clock_Color clock = Robolectric.setupActivity(Activity_Change_Clock_Color.class);
		clock.findViewById(R.id.imgbtnback).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertTrue(clock.isFinishing());

		App.lock();
		Ui.idle();
		assertEquals(Color.BLUE, ((TextView) Ui.lockScreen().findViewById(R.id.txt_date)).getCurrentTextColor());
	}

	@Test
	public void chosenSoundHasTheOnlyTickAndPlaysOnUnlock() {
		Activity_Sound screen = Robolectric.setupActivity(Activity_Sound.class);
		// The fifth row stores position 5, and a fresh screen must then show the tick on
		// btn_sound5 and trans on the nine others.
		screen.findViewById(R.id.rel_sound5).performClick();
		assertEquals(5, CommomPref.getSound_position(app));
		Activity again = Robolectric.setupActivity(Activity_Sound.class);
		for (int i = 1; i <= 10; i++) {
			int id = app.getResources().getIdentifier("btn_sound" + i, "id", app.getPackageName());
			assertEquals(i == 5 ? R.drawable.tick : R.drawable.trans, Ui.background(again.findViewById(id)));
		}

		// ring_05 is registered and sound switched on before locking, so the player made on unlock
		// can start.
		Ui.registerSound(R.raw.ring_05);
		CommomPref.setSound(app, true);
		App.lock();
		Ui.idle();
		LockScreenView lock = Ui.lockScreen();
		// Unzipping to 97 percent opens the lock and removes the view, yet its mp field still
		// holds the player, which must be started.
		Ui.unzip(lock, 0.97f);
		assertNull(Ui.lockScreen());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lock.mp).getState());
	}
}
