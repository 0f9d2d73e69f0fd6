/*
 * Robolectric tests for the screens that fill an ad view from a promotion feed, and for the
 * settings ad list adapter. setUp writes an eight-pixel green PNG and a five-item XML feed into
 * the cache directory and points all three feed URLs in Global at that file. Single tests swap in
 * a sparse feed, a local socket that never answers, or offline mode. The helpers wait for the
 * fetch to finish, then check the item count, the names, an icon pixel and the market link a click
 * starts.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lockscreen.adnetwork.ticktostart;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The promotion feeds and the ad list adapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The four activities that fetch a feed when they open; the first two show it as a grid and
	 * the last two as an icon strip.
	 */
	private final List<Class<? extends Activity>> screensWithAFeed = Arrays.asList(Activity_Settings_First.class,
			Activity_SetPassscode.class, Activity_Change_Theme.class, Select_Frame.class);
	/**
	 * File URI of the green icon, which the feeds built inside tests reuse.
	 */
	private String icon;

	/** A feed of five items in a file, each with the same green icon, as the screens fetch it. */
	@Before
	public void setUp() throws Exception {
		File iconFile = new File(app.getCacheDir(), "icon.png");
		Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(iconFile)) {
			green.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		icon = iconFile.toURI().toString();
		StringBuilder items = new StringBuilder();
		for (int i = 1; i <= 5; i++)
			items.append("<item><id>" + i + "</id><name>App " + i + "</name><Applink>market://details?id=app" + i
					+ "</Applink><iconlink>" + icon + "</iconlink></item>");
		// Setting all three URLs keeps each screen on the same local file, whichever feed field it
		// reads.
		feedAt(feed(items.toString()).toURI());
	}

	private File feed(String items) throws Exception {
		File feedFile = new File(app.getCacheDir(), "feed.xml");
		try (FileOutputStream out = new FileOutputStream(feedFile)) {
			out.write(("<items>" + items + "</items>").getBytes("UTF-8"));
		}
		return feedFile;
	}

	private static void feedAt(Object url) {
		// Takes a URI or a plain string, so a test can point the feeds at a file or at a socket.
		Global.TicktostartURL = Global.TicktostartURL2 = Global.HoriZontal_URL = url.toString();
	}

	private static boolean showsGreenIcon(ImageView image) {
		// Samples the centre pixel of the 8 by 8 icon, so any other drawable, or one not loaded
		// yet, fails the check.
		return image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4) == Color.GREEN;
	}

	/** The grid of a screen once its feed is read: each item's name and icon, and its link on a click. */
	private static void assertGridOpensLinks(Activity screen) throws Exception {
		ViewGroup adView = screen.findViewById(R.id.adView);
		// The grid is added to adView only once the feed is parsed, so the test waits for a first
		// child before reading it.
		Ui.waitFor(() -> adView.getChildCount() > 0);
		GridView grid = (GridView) adView.getChildAt(0);
		assertEquals(5, grid.getAdapter().getCount());
		// Position 2 is the third item, whose name and link are App 3 and app3.
		View item = grid.getAdapter().getView(2, null, grid);
		ImageView icon = item.findViewById(R.id.appicon);
		Ui.waitFor(() -> showsGreenIcon(icon));
		assertEquals("App 3", ((TextView) item.findViewById(R.id.appname)).getText().toString());
		assertTrue(showsGreenIcon(icon));
		item.performClick();
		assertEquals("market://details?id=app3", shadowOf(screen).getNextStartedActivity().getDataString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_more).getVisibility());
	}

	/** The icon strip of a screen once its feed is read. */
	private static void assertStripOpensLinks(Activity screen) throws Exception {
		LinearLayout strip = screen.findViewById(R.id.adView);
		// Child 1 is the second icon, so its click opens app2's link.
		Ui.waitFor(() -> strip.getChildCount() > 0 && showsGreenIcon((ImageView) strip.getChildAt(1)));
		assertEquals(5, strip.getChildCount());
		assertTrue(showsGreenIcon((ImageView) strip.getChildAt(1)));
		strip.getChildAt(1).performClick();
		assertEquals("market://details?id=app2", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsHomeAndPasscodeScreenFillTheirGridFromTheFeed() throws Exception {
		assertGridOpensLinks(Robolectric.setupActivity(Activity_Settings_First.class));
		// Once the home screen has read the feed, Global.appslink holds the link of the fifth,
		// final item.
		assertEquals("market://details?id=app5", Global.appslink);
		assertGridOpensLinks(Robolectric.setupActivity(Activity_SetPassscode.class));
	}

	@Test
	public void themeAndFrameScreensFillTheirIconStripFromTheFeed() throws Exception {
		assertStripOpensLinks(Robolectric.setupActivity(Activity_Change_Theme.class));
		assertStripOpensLinks(Robolectric.setupActivity(Select_Frame.class));
	}

	@Test
	public void itemsWithAMissingOrEmptyTagStillFillEachScreenAndTheDialogCloses() throws Exception {
		// The first item has no name tag; the second has an empty name and an empty icon link.
		feedAt(feed("<item><id>1</id><Applink>market://details?id=app1</Applink><iconlink>" + icon + "</iconlink></item>"
				+ "<item><id>2</id><name/><Applink>market://details?id=app2</Applink><iconlink></iconlink></item>").toURI());
		for (Class<? extends Activity> type : screensWithAFeed) {
			Activity screen = Robolectric.setupActivity(type);
			ViewGroup adView = screen.findViewById(R.id.adView);
			// The loading dialog closing marks the end of the fetch; after it, both items must
			// appear, in whichever form the screen uses.
			Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			View shown = adView.getChildAt(0);
			assertEquals(2, shown instanceof GridView ? ((GridView) shown).getAdapter().getCount() : adView.getChildCount());
		}
	}

	/** A screen left while its feed is still on the way closes its dialog, and the late answer changes nothing. */
	@Test
	public void leavingAScreenBeforeItsFeedArrivesClosesItsDialog() throws Exception {
		// The socket is bound but never accepts or answers, so each screen's request stays pending
		// and its dialog stays up.
		try (ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress())) {
			feedAt("http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/feed.xml");
			for (Class<? extends Activity> type : screensWithAFeed) {
				ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
				Dialog loading = ShadowDialog.getLatestDialog();
				assertTrue(loading.isShowing());
				// Destroying the screen while its request is still open must dismiss the dialog.
				screen.pause().stop().destroy();
				assertFalse(loading.isShowing());
			}
		} // the unanswered requests fail now
		// Gives the failed requests time to return, then runs whatever they posted to the main
		// thread against the destroyed screens.
		Thread.sleep(500);
		Ui.idle();
	}

	@Test
	public void offlineNothingIsFetchedAndTheStripsStayEmpty() throws Exception {
		Ui.offline();
		Activity home = Robolectric.setupActivity(Activity_Settings_First.class);
		Activity passcode = Robolectric.setupActivity(Activity_SetPassscode.class);
		Activity theme = Robolectric.setupActivity(Activity_Change_Theme.class);
		Activity frames = Robolectric.setupActivity(Select_Frame.class);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		for (Activity screen : new Activity[] { home, passcode, theme, frames })
			assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adView)).getChildCount());
		// rel_more stays hidden when nothing is loaded; after a feed, assertGridOpensLinks expects
		// it visible.
		assertEquals(View.GONE, home.findViewById(R.id.rel_more).getVisibility());
	}

	@Test
	public void adListShowsEachEntryButTheLastThree() throws Exception {
		ArrayList<ticktostart> entries = new ArrayList<ticktostart>();
		for (int i = 1; i <= 5; i++) {
			ticktostart entry = new ticktostart();
			entry.name = "App " + i;
			entry.iconlink = icon;
			entries.add(entry);
		}
		Activity screen = Robolectric.setupActivity(Activity_Settings_second.class);
		Setting_Main_Ads_Adapter adapter = new Setting_Main_Ads_Adapter(screen, entries);
		// Five entries minus the last three leave 2 rows, so position 1 is the second entry, App
		// 2.
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, null);
		ImageView icon = row.findViewById(R.id.appicon);
		Ui.waitFor(() -> showsGreenIcon(icon));
		assertEquals("App 2", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		assertTrue(showsGreenIcon(icon));
	}
}
