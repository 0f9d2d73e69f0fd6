/*
 * Walks a picture through the photo-frame screens. It is picked on Slash, framed on Select_Frame,
 * moved on Create_Frame, captioned and saved on Edit_Frame, then shown, set, shared and deleted on
 * Imageview_For_Save. The screens hand the picture on through static Global fields (tmpbitmap,
 * bit1, bmp, position), so a test can set these to start part way. Saved pictures go to DCIM/<app
 * name> on external storage. The picture's two halves are different colours, so one pixel shows
 * which half is drawn at a point.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A picture framed, written, shown, shared, deleted and put on the lock screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameTest extends OfflineScreens {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts with storage mounted; the last test unmounts it to reach the no-storage
		// path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** A picture red on its left half and blue on its right. */
	private static Bitmap picture() {
		// The picture is 80 by 60, with columns 0 to 39 red and 40 to 79 blue, so x 70 is blue and
		// x 2 is red.
		Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		for (int x = 40; x < 80; x++)
			for (int y = 0; y < 60; y++)
				picture.setPixel(x, y, Color.BLUE);
		return picture;
	}

	private static int drawnAt(View view, int x, int y) {
		// Native graphics mode makes this Canvas really paint, so the pixel read is what the view
		// drew at that point.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	private static File dcim() {
		return new File(Environment.getExternalStorageDirectory(), "DCIM/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}

	@Test
	public void pickedPictureGoesIntoEachFrameMovableOnItsBlurredCopy() throws Exception {
		Slash slash = Robolectric.setupActivity(Slash.class);
		// Picking keeps the whole 80-pixel-wide picture in Global.tmpbitmap and starts
		// Select_Frame.
		Ui.pickFromGallery(slash, picture());
		assertEquals(80, Global.tmpbitmap.getWidth());
		Intent select = shadowOf(slash).getNextStartedActivity();
		assertEquals(Select_Frame.class.getName(), select.getComponent().getClassName());

		Select_Frame frames = Robolectric.buildActivity(Select_Frame.class, select).setup().get();
		// The seventh frame sends frame_position 7 in the intent that Create_Frame reads, and
		// Create_Frame then colours color_frame with frame7.
		frames.findViewById(R.id.function7).performClick();
		Intent create = shadowOf(frames).getNextStartedActivity();
		assertEquals(7, create.getIntExtra("frame_position", 0));

		ActivityController<Create_Frame> controller = Robolectric.buildActivity(Create_Frame.class, create).setup();
		Create_Frame frame = controller.get();
		// Create_Frame builds its layout with a delay, so the test lets background work run until
		// color_frame exists.
		Ui.waitFor(() -> frame.findViewById(R.id.color_frame) != null);
		assertEquals(app.getResources().getColor(R.color.frame7),
				((ColorDrawable) frame.findViewById(R.id.color_frame).getBackground()).getColor());
		Bitmap blurred = ((BitmapDrawable) frame.findViewById(R.id.blure_background).getBackground()).getBitmap();
		// At x 40, on the red-blue border, the blur mixes both colours, so red and blue are each
		// over 60; x 2 is far enough from the border to stay pure red.
		int edge = blurred.getPixel(40, 30);
		assertTrue(Color.red(edge) > 60 && Color.blue(edge) > 60);
		assertEquals(Color.RED, blurred.getPixel(2, 30));

		View photo = ((ViewGroup) frame.findViewById(R.id.collageView1)).getChildAt(0);
		assertTrue(photo instanceof SandboxView);
		// The picture is centred, so 10 pixels right of the middle is blue; after a 30-pixel drag
		// right, that point shows what was 20 pixels left of centre, which is red.
		int midX = photo.getWidth() / 2, midY = photo.getHeight() / 2;
		assertEquals(Color.BLUE, drawnAt(photo, midX + 10, midY));
		Ui.drag(photo, new float[] { midX, midY }, new float[] { midX + 30, midY });
		assertEquals(Color.RED, drawnAt(photo, midX + 10, midY));
		// two fingers turned half round about the middle turn the picture with them
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		// Finger a moves from left of the middle, to above it, to its right, while finger b stays
		// opposite, so the pair turns half a circle about the middle.
		float[][] steps = { { -50, 0 }, { 0, -50 }, { 50, 0 } };
		for (int i = 0; i < steps.length; i++) {
			MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
			a.x = midX + steps[i][0];
			a.y = midY + steps[i][1];
			b.x = midX - steps[i][0];
			b.y = midY - steps[i][1];
			// The first event uses ACTION_POINTER_DOWN, with index 1 shifted into the action bits,
			// which marks the second finger as the one going down.
			int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
					: MotionEvent.ACTION_MOVE;
			photo.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 2, fingers,
					new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// A half turn swaps the two halves, so 40 pixels left of the middle now shows blue.
		assertEquals(Color.BLUE, drawnAt(photo, midX - 40, midY));

		// Back starts the screen before instead of only finishing: Create_Frame goes to
		// Select_Frame, and Select_Frame to Slash.
		controller.get().onBackPressed();
		assertEquals(Select_Frame.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
		frames.onBackPressed();
		assertEquals(Slash.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void doneFramedPictureGetsATextAndIsSavedAsJpeg() throws Exception {
		// Setting Global.tmpbitmap directly starts at Create_Frame, skipping the pick and the
		// frame choice.
		Global.tmpbitmap = picture();
		Intent create = new Intent(app, Create_Frame.class).putExtra("frame_position", 15);
		Create_Frame frame = Robolectric.buildActivity(Create_Frame.class, create).setup().get();
		Ui.waitFor(() -> frame.findViewById(R.id.collageView1) != null);
		assertEquals(app.getResources().getColor(R.color.frame15),
				((ColorDrawable) frame.findViewById(R.id.color_frame).getBackground()).getColor());
		// imageView1 captures main_college_frame into Global.bit1 and starts Edit_Frame; the test
		// waits because the start comes after background work.
		frame.findViewById(R.id.imageView1).performClick();
		Ui.waitFor(() -> shadowOf(frame).peekNextStartedActivity() != null);
		Intent edit = shadowOf(frame).getNextStartedActivity();
		assertEquals(Edit_Frame.class.getName(), edit.getComponent().getClassName());
		View captured = frame.findViewById(R.id.main_college_frame);
		assertEquals(captured.getWidth(), Global.bit1.getWidth());

		Edit_Frame editor = Robolectric.buildActivity(Edit_Frame.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.edittext)).setText("Zip & Lock 42, a text wider than the picture");
		ListView fonts = editor.findViewById(R.id.listView);
		// The font list has one entry, and choosing it must give txt_edit a typeface other than a
		// new TextView's default.
		assertEquals(1, fonts.getCount());
		fonts.performItemClick(fonts.getAdapter().getView(0, null, fonts), 0, 0);
		TextView text = editor.findViewById(R.id.txt_edit);
		assertEquals("Zip & Lock 42, a text wider than the picture", text.getText().toString());
		assertNotEquals(new TextView(app).getTypeface(), text.getTypeface());

		Ui.idle(); // the layout pass that comes before a user's next tap
		editor.findViewById(R.id.button).performClick();
		// The save writes one file into the DCIM folder, a JPEG as wide as the editor's imageView.
		File[] saved = dcim().listFiles();
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(editor.findViewById(R.id.imageView).getWidth(), jpeg.getWidth());
		// Global.bmp holds the rendered picture; the pixel a quarter across and halfway down is
		// matched against the JPEG to within 12 per channel, which allows for JPEG loss.
		int x = jpeg.getWidth() / 4, y = jpeg.getHeight() / 2, want = Global.bmp.getPixel(x, y), got = jpeg.getPixel(x, y);
		assertEquals(Color.red(want), Color.red(got), 12);
		assertEquals(Color.blue(want), Color.blue(got), 12);
		assertEquals(0, Global.position);
		assertEquals(Imageview_For_Save.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedPictureCanBeSetOnTheLockScreenSharedAndDeleted() throws Exception {
		File folder = dcim();
		// Two identical JPEGs let the delete check tell the chosen file from the other.
		folder.mkdirs();
		File first = new File(folder, "a.jpg"), second = new File(folder, "b.jpg");
		Global.bmp = picture();
		for (File file : new File[] { first, second })
			try (FileOutputStream out = new FileOutputStream(file)) {
				Global.bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
		// listFiles returns files in no set order, so the index of b.jpg is looked up rather than
		// taken to be 1.
		Global.position = java.util.Arrays.asList(folder.listFiles()).indexOf(second);
		Imageview_For_Save viewer = Robolectric.setupActivity(Imageview_For_Save.class);
		// The viewer shows the very Global.bmp object, not a copy decoded from the file.
		assertSame(Global.bmp, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable()).getBitmap());

		// SetPIPPhoto puts the picture on the lock screen's imageShowPhoto and behind the app's
		// screens; a blue pixel at (70, 30) and a background width of 80 show the full picture is
		// kept.
		viewer.findViewById(R.id.SetPIPPhoto).performClick();
		App.lock();
		Ui.idle();
		Bitmap shown = ((BitmapDrawable) ((ImageView) Ui.lockScreen().findViewById(R.id.imageShowPhoto)).getDrawable())
				.getBitmap();
		assertEquals(Color.BLUE, shown.getPixel(70, 30));
		// and the background of the app's screens
		Activity_Settings_First home = Robolectric.setupActivity(Activity_Settings_First.class);
		Bitmap background = ((BitmapDrawable) home.findViewById(R.id.mainbg).getBackground()).getBitmap();
		assertEquals(80, background.getWidth());
		assertEquals(Color.BLUE, background.getPixel(70, 30));

		// imzoom3 wraps an ACTION_SEND of image/jpeg, with a stream extra, in a chooser, so the
		// inner intent is read from EXTRA_INTENT.
		viewer.findViewById(R.id.imzoom3).performClick();
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

		// imzoom2 asks before deleting; confirming removes only the file at Global.position,
		// b.jpg, and closes the viewer.
		viewer.findViewById(R.id.imzoom2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertFalse(second.exists());
		assertTrue(first.exists());
		assertTrue(viewer.isFinishing());

		// with no storage, a delete finds no file and says so, and the photo stays shown
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Imageview_For_Save noStorage = Robolectric.setupActivity(Imageview_For_Save.class);
		noStorage.findViewById(R.id.imzoom2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertFalse(noStorage.isFinishing());
	}
}
