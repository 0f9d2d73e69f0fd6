/*
 * Lets the user pick one of two zipper themes and shows a strip of app icons built from a remote
 * XML feed. When the device is online, onCreate starts DownloadXML, which shows a progress dialog
 * and parses each "item" element on a background thread. It then turns every item into a
 * horizontal entry in the static arr_tick list on the main thread, and Setdata adds one clickable
 * icon per entry that opens that entry's store link. Theme taps store index 0 or 1 through
 * CommomPref and copy it into LockScreenView.theme. The background comes from the "MyPref"
 * preferences as a resource id, or as a Base64 picture when that id is 83.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;
import com.lockscreen.adnetwork.ImageLoader;
import com.lockscreen.adnetwork.horizontal;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Activity_Change_Theme extends Activity implements OnClickListener {

	private ImageButton imgbtnback, imgbtnfav;
	/**
	 * Replaced by a new list each time a download finishes, so it holds only the latest feed;
	 * being static and public, it outlives this activity instance.
	 */
	public static ArrayList<horizontal> arr_tick = new ArrayList<horizontal>();

	private LinearLayout mainbg;
	Typeface clock;
	/**
	 * Stays null until the first download starts, which is why onDestroy checks it before
	 * dismissing.
	 */
	ProgressDialog pDialog;
	ImageView imageView;
	public ImageLoader imageLoader;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the main thread;
	 * it keeps its previous value when a download fails.
	 */
	NodeList nodelist;
	TextView txt_title;
	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	private ImageView ziptheme1, ziptheme2;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.setziptheme);

		// The feed is fetched only when online; offline, no progress dialog appears and the icon
		// strip stays empty.
		if (Global.isNetworkConnected(Activity_Change_Theme.this)) {
			new DownloadXML().execute(Global.HoriZontal_URL);
		}

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);

		adRequest1 = new AdRequest.Builder().build();
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		ziptheme1 = (ImageView) findViewById(R.id.ziptheme1);
		ziptheme2 = (ImageView) findViewById(R.id.ziptheme2);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setTypeface(clock);

		imgbtnback.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
		ziptheme1.setOnClickListener(this);
		ziptheme2.setOnClickListener(this);

		mainbg = (LinearLayout) findViewById(R.id.mainbg);

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		int temp = pref.getInt("mywallpaper", R.drawable.bgback1);
		if (temp == 83) {
			String temp1 = pref.getString("gallarypic", "hahaha");
			if (!temp1.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(temp1);
				Drawable d = new BitmapDrawable(this.getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else {
			mainbg.setBackgroundResource(temp);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imgbtnfav) {
			if (Global.isNetworkConnected(Activity_Change_Theme.this)) {
				Intent i = new Intent(Activity_Change_Theme.this,
						DeveloperHelpActivity.class);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();

		} else if (v.getId() == R.id.imgbtnback) {
			// finish() only schedules the close, so loadAds still runs on a live activity.
			finish();
			loadAds();
		} else if (v.getId() == R.id.ziptheme1) {
			// Stores theme index 0 and reads it straight back into the static
			// LockScreenView.theme, so both hold the same value.
			CommomPref.setBackground1(getApplicationContext(), 0);
			LockScreenView.theme = CommomPref.getBackground1(this);
			loadAds();
			Toast.makeText(getApplicationContext(),
					"Change Theme Successfully !!", Toast.LENGTH_SHORT)
					.show();
		} else if (v.getId() == R.id.ziptheme2) {
			// Same as the first theme, but with index 1.
			CommomPref.setBackground1(getApplicationContext(), 1);
			LockScreenView.theme = CommomPref.getBackground1(this);
			loadAds();
			Toast.makeText(getApplicationContext(),
					"Change Theme Successfully !!", Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void loadAds() {

		// Sends a new request on every call and shows the ad only if isLoaded is already true at
		// the moment of the check.
		interstitialAds.loadAd(adRequest1);

		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The default back handling finishes the activity before loadAds runs.
		super.onBackPressed();
		loadAds();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		// A download still running must not leave its dialog on a closed screen.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the wallpaper on return, using the same 83 and "hahaha" rules as onCreate.
		mainbg = (LinearLayout) findViewById(R.id.mainbg);

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		int temp = pref.getInt("mywallpaper", R.drawable.bgback1);
		if (temp == 83) {
			String temp1 = pref.getString("gallarypic", "hahaha");
			if (!temp1.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(temp1);
				Drawable d = new BitmapDrawable(this.getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else {
			mainbg.setBackgroundResource(temp);
		}

	}

	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created and shown on the main thread before the download starts; onPostExecute or
			// onDestroy dismisses it.
			pDialog = new ProgressDialog(Activity_Change_Theme.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				// Only the first URL argument is used; execute is called with
				// Global.HoriZontal_URL.
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				try {
					// With this feature on, a feed that contains a DOCTYPE declaration fails to
					// parse instead of defining entities.
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// the platform parser may not support this feature
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				// Opens the stream and parses the whole document in one blocking call on the
				// worker thread.
				Document doc = db.parse(new InputSource(url.openStream()));
				doc.getDocumentElement().normalize();
				nodelist = doc.getElementsByTagName("item");
			} catch (Exception e) {
				// Any failure, such as a bad URL, a network error or malformed XML, is only
				// logged, and the method still returns normally.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// A fresh list is assigned even when parsing failed, so entries from an earlier
			// download are dropped.
			Activity_Change_Theme.arr_tick = new ArrayList<horizontal>();
			if (nodelist != null) {
				for (int temp = 0; temp < nodelist.getLength(); temp++) {
					Node nNode = nodelist.item(temp);
					horizontal tickss = new horizontal();
					// getNode reads the first id, Applink and iconlink child of each item; a missing
					// or empty one gives an empty value.
					Element eElement = (Element) nNode;
					tickss.id = getNode("id", eElement);
					tickss.Applink = getNode("Applink", eElement);
					tickss.iconlink = getNode("iconlink", eElement);
					Activity_Change_Theme.arr_tick.add(tickss);
				}
			}

			// Setdata runs before the dialog is dismissed, so the icons are already added when the
			// dialog closes.
			Setdata();

			pDialog.dismiss();

		}
	}

	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		// A missing tag or an empty element gives an empty value.
		if (nTag == null || !nTag.hasChildNodes()) {
			return "";
		}
		// Only the first child's value is returned, so text split across several child nodes gives
		// just the first piece, and a first child that is an element gives null.
		NodeList nlList = nTag.getChildNodes();

		Node nValue = nlList.item(0);

		return nValue.getNodeValue();
	}

	@SuppressLint("NewApi")
	private void Setdata() {
		// Icons are built only when online, checked again here because the connection may have
		// dropped during the download.
		if (Global.isNetworkConnected(Activity_Change_Theme.this)) {
			imageLoader = new ImageLoader(this.getApplicationContext());
			LinearLayout lin = (LinearLayout) findViewById(R.id.adView);

			for (int i = 0; i < Activity_Change_Theme.arr_tick.size(); i++) {
				imageView = new ImageView(this);
				imageView.setPadding(8, 8, 8, 8);
				// The display size is read for every icon; each icon is a square one eighth of the
				// screen height, e.g. 240 by 240 px on a 1920 px tall screen, with 8 px padding on
				// each side.
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int height = size.y;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						height / 8, height / 8);
				imageView.setLayoutParams(layoutParams);

				horizontal c = Activity_Change_Theme.arr_tick.get(i);
				final String iconlink = c.iconlink;
				final String Applink = c.Applink;
				// The tag carries the link the click handler opens; an entry whose Applink matches
				// Global.appspackage gets Global.appslink and Global.appsicon instead of its own
				// values.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {
					imageView.setTag(Global.appslink);
					imageLoader.DisplayImage(Global.appsicon, imageView);
				} else {
					imageView.setTag(Applink);
					imageLoader.DisplayImage(iconlink, imageView);
				}
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent goToMarket = null;
						String temp = (String) v.getTag();
						// When the tag itself equals Global.appspackage, Global.appslink is opened
						// instead of the tag.
						if (temp.equalsIgnoreCase(Global.appspackage)) {
							try {
								goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									// If no activity can handle the market link, its market
									// details prefix is rewritten to the web store details address
									// and opened again; if that also fails, a toast is shown.
									String tempp = Global.appslink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									goToMarket = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(tempp));
									startActivity(goToMarket);
								} catch (Exception e2) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}

							}
						} else {
							try {
								goToMarket = new Intent(Intent.ACTION_VIEW,
										Uri.parse(temp));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									// The same fallback applies to feed links, and a link without
									// the market prefix is retried unchanged.
									String tempp = temp
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									goToMarket = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(tempp));
									startActivity(goToMarket);
								} catch (Exception e2) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						}

					}
				});
				// Icons are appended to the adView container in feed order, and each download's
				// icons add to those already there.
				lin.addView(imageView);
			}
		}

	}
}
