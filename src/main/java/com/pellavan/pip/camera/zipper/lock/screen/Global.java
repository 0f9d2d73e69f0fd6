package com.pellavan.pip.camera.zipper.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * State shared by the screens and the lock screen, and the helpers they all use.
 */
public class Global {

	/** The promotion feeds; the maker's server can't be had, so they point at this machine (see README). */
	public static String TicktostartURL = "http://localhost:8080/stubs/feed.xml";
	public static String TicktostartURL2 = "http://localhost:8080/stubs/feed.xml";
	public static String HoriZontal_URL = "http://localhost:8080/stubs/feed.xml";

	public static String interstial = "interstitial";
	public static String banner1 = "banner";
	public static String isaddnetwork = "1";
	public static String moreapplink = "market://search?q=pub:Pellavan";
	public static String appspackage, appslink, appsname, appsicon;

	/** The picture being worked on: the gallery pick, the captured frame, the saved photo. */
	public static Bitmap tmpbitmap, bit1, bmp;
	/**
	 * Index of the saved photo in its folder listing; Edit_Frame.save sets it.
	 */
	public static int position;

	public static Boolean Sound = false, vibrate = false;
	public static boolean passcode, setpasscode;
	public static String temppasscode;

	/**
	 * False when there is no active network or it is not connected yet.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A bitmap as text for the preferences; PNG, so it comes back unchanged. */
	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The quality argument has no effect on PNG.
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap decodeBase64(String input) {
		// Base64.decode throws IllegalArgumentException on bad text; decodeByteArray returns null
		// for bytes that are no image.
		byte[] bytes = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * A blurred copy: each pixel becomes the mean of the (2 radius + 1) square around it, made as
	 * a running mean along the rows and then along the columns.
	 */
	public static Bitmap fastblur(Bitmap source, int radius) {
		int w = source.getWidth(), h = source.getHeight();
		// One int per pixel: a 1000 x 1000 bitmap needs 4 MB here, besides the result.
		int[] pix = new int[w * h];
		source.getPixels(pix, 0, w, 0, 0, w, h);
		// Rows first: h lines of w pixels, step 1 along a line, w between line starts.
		blurLines(pix, w, h, 1, w, radius);
		// Then columns: w lines of h pixels, step w along a line, 1 between line starts.
		blurLines(pix, h, w, w, 1, radius);
		return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Running mean over each of the lines of pix; step moves along a line, next to the next line. */
	private static void blurLines(int[] pix, int length, int lines, int step, int next, int radius) {
		int[] line = new int[length];
		for (int l = 0; l < lines; l++) {
			int start = l * next;
			// The line is copied because pix is overwritten while the window still reads the older
			// pixels.
			for (int i = 0; i < length; i++)
				line[i] = pix[start + i * step];
			// Running sums per channel over a window of at most 2 radius + 1 pixels.
			long a = 0, r = 0, g = 0, b = 0;
			int count = 0;
			// Starting at -radius lets the first radius + 1 pixels enter the window before pixel 0
			// is written.
			for (int i = -radius; i < length; i++) {
				// in is the pixel entering on the right, out the one leaving on the left.
				int in = i + radius, out = i - radius - 1;
				if (in < length) {
					int c = line[in];
					// >>> keeps alpha in 0..255; >> would make it negative for opaque pixels.
					a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
					count++;
				}
				if (out >= 0) {
					int c = line[out];
					a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
					count--;
				}
				// Near the ends the window is cut short and count shrinks: with radius 2, pixel 0
				// is the mean of pixels 0..2.
				if (i >= 0)
					pix[start + i * step] = (int) (a / count) << 24 | (int) (r / count) << 16
							| (int) (g / count) << 8 | (int) (b / count);
			}
		}
	}
}
