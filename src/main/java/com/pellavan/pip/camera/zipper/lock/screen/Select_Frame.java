/*
 * Lets the user pick one of 15 frame thumbnails, each a square a quarter of the screen height
 * tall. A tap starts Create_Frame with that frame's number in "frame_position" and closes this
 * screen. When a network is available, onCreate also starts DownloadXML. It fetches an XML feed in
 * the background and turns its "item" elements into entries in arr_tick. Setdata then adds one
 * clickable icon per entry to a horizontal strip. The shared fields pDialog and nodelist carry
 * state between the task's steps and this activity's lifecycle.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.ImageLoader;
import com.lockscreen.adnetwork.horizontal;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Select_Frame extends Activity implements View.OnClickListener {

	/**
	 * Null until a download starts; onPreExecute creates it, and onPostExecute and onDestroy
	 * dismiss it.
	 */
	ProgressDialog pDialog;
	/**
	 * Built once in onCreate and reused by every loadAds call.
	 */
	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	ImageView im1, im2, im3, im4, im5, im6, im7, im8, im9, im10, im11, im12, im13,
			im14, im15,imageView;
	public ImageLoader imageLoader;
	
	/**
	 * Static, so the list outlives this activity; each finished download replaces it with a new
	 * list.
	 */
	public static ArrayList<horizontal> arr_tick = new ArrayList<horizontal>();	
	/**
	 * Written on the background thread in doInBackground and read in onPostExecute; it stays null
	 * if no download succeeded.
	 */
	NodeList nodelist;
	ImageView img_for_display_frame;	
	/**
	 * Holds the same 15 view ids as im1 to im15, in order; it is used only by the resizing loop at
	 * the end of onCreate.
	 */
	int ids[] = { R.id.function1, R.id.function2, R.id.function3,
			R.id.function4, R.id.function5, R.id.function6, R.id.function7,
			R.id.function8, R.id.function9, R.id.function10, R.id.function11,
			R.id.function12, R.id.function13, R.id.function14, R.id.function15 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_frame);
		
		// With no network, no download or dialog starts and the strip of icons stays empty.
		if(Global.isNetworkConnected(Select_Frame.this))
		{
			new DownloadXML().execute(Global.HoriZontal_URL);
		}
		// The interstitial is created whatever the network state; nothing is requested until
		// loadAds runs.
		interstitialAds = new InterstitialAd(Select_Frame.this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		
		/*** Admob banner code ****/
				try{
		    	// Any exception while adding the banner is caught and ignored, so the thumbnail
		    	// setup below still runs.
		    	if(Global.isNetworkConnected(getApplicationContext()))
		    	{
		    	AdView	mAdView = new AdView(getApplicationContext());
		    	mAdView.setAdUnitId(Global.banner1);
		    	mAdView.setAdSize(AdSize.BANNER);
		    	
		    	RelativeLayout lp = (RelativeLayout)findViewById(R.id.mainLayout1);
		    	RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
		    	         RelativeLayout.LayoutParams.MATCH_PARENT,
		    	         RelativeLayout.LayoutParams.WRAP_CONTENT);
		    	// The banner spans the full width of mainLayout1 and is only as tall as its
		    	// content.
		    	lp.addView(mAdView, rp);
		    	mAdView.loadAd(new AdRequest.Builder().build());
		    	}
		    	
				}catch (Exception e) {
					
				}

		im1 = (ImageView) findViewById(R.id.function1);
		im2 = (ImageView) findViewById(R.id.function2);
		im3 = (ImageView) findViewById(R.id.function3);
		im4 = (ImageView) findViewById(R.id.function4);
		im5 = (ImageView) findViewById(R.id.function5);
		im6 = (ImageView) findViewById(R.id.function6);
		im7 = (ImageView) findViewById(R.id.function7);
		im8 = (ImageView) findViewById(R.id.function8);
		im9 = (ImageView) findViewById(R.id.function9);
		im10 = (ImageView) findViewById(R.id.function10);
		im11 = (ImageView) findViewById(R.id.function11);
		im12 = (ImageView) findViewById(R.id.function12);
		im13 = (ImageView) findViewById(R.id.function13);
		im14 = (ImageView) findViewById(R.id.function14);
		im15 = (ImageView) findViewById(R.id.function15);

		// All 15 thumbnails share this activity's onClick, which tells them apart by view id.
		im1.setOnClickListener(this);
		im2.setOnClickListener(this);
		im3.setOnClickListener(this);
		im4.setOnClickListener(this);
		im5.setOnClickListener(this);
		im6.setOnClickListener(this);
		im7.setOnClickListener(this);
		im8.setOnClickListener(this);
		im9.setOnClickListener(this);
		im10.setOnClickListener(this);
		im11.setOnClickListener(this);
		im12.setOnClickListener(this);
		im13.setOnClickListener(this);
		im14.setOnClickListener(this);
		im15.setOnClickListener(this);

		DisplayMetrics display_matrix = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display_matrix);
		// For example, a screen 1920 px tall makes each thumbnail 480 by 480 px.
		int height = display_matrix.heightPixels / 4;
		for (int j = 0; j < ids.length; j++) {
			img_for_display_frame = (ImageView) findViewById(ids[j]);
			img_for_display_frame.getLayoutParams().width = height;
			img_for_display_frame.getLayoutParams().height = height;
		}

	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		// The branches differ only in the frame number sent: function1 sends 1, function2 sends 2,
		// and so on up to 15 for function15.
		if (v.getId() == R.id.function1) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 1);
			// setFlags replaces any flags already on the intent instead of adding to them.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			// finish only schedules the close, so loadAds on the next line still runs on this
			// activity.
			finish();
			loadAds();

		} else if (v.getId() == R.id.function2) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 2);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function3) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 3);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function4) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 4);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function5) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 5);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function6) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 6);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function7) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 7);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function8) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 8);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function9) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 9);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function10) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 10);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function11) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 11);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function12) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 12);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function13) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 13);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function14) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 14);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		} else if (v.getId() == R.id.function15) {
			Intent i = new Intent(this, Create_Frame.class);
			i.putExtra("frame_position", 15);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
			loadAds();

		}

	}

	/**
	 * loadAd starts an asynchronous request. So isLoaded reports on an ad already finished at the
	 * moment of the check, and otherwise nothing is shown.
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs each time this stopped activity comes back into view, which asks for an
		// interstitial again.
		loadAds();

	}

	@Override
	protected void onDestroy() {
		// A download still running must not leave its dialog on a closed screen.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		// The default handling closes this activity; the splash screen is then started in a
		// cleared task.
		super.onBackPressed();
		Intent i = new Intent(this, Slash.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
		loadAds();

	}

	// *********-----------------for horizontal app xml
	private class DownloadXML extends AsyncTask<String, Void, Void> {
		/**
		 * Runs on the UI thread before doInBackground, so the dialog is on screen while the feed
		 * downloads.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressbar
			pDialog = new ProgressDialog(Select_Frame.this);
			// Set progressbar message
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Show progressbar
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				// Only the first URL passed to execute is read.
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Entity references stay as nodes in the tree and are not replaced by their text.
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				// Any network or parse exception goes to the catch below, which leaves nodelist as
				// it was.
				Document doc = db.parse(new InputSource(url.openStream()));
				// normalize merges adjacent text nodes, so getNode's first child holds a tag's
				// whole text.
				doc.getDocumentElement().normalize();
				// Matches "item" elements at any depth in the document, in document order.
				nodelist = doc.getElementsByTagName("item");

			} catch (Exception e) {
				// getMessage() may be null, which Log.e does not accept, so it is logged as text.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			// There is no return value; the result reaches onPostExecute through the nodelist
			// field.
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// A new list is made on every run, so entries from an earlier download are dropped,
			// not repeated.
			arr_tick = new ArrayList<horizontal>();
			// nodelist stays null when the download or parsing failed
			if (nodelist != null) {
				for (int temp = 0; temp < nodelist.getLength(); temp++) {
					Node nNode = nodelist.item(temp);
					horizontal tickss = new horizontal();
					// Assumes every "item" node is an element; a missing or empty "id", "Applink"
					// or "iconlink" child gives an empty value.
					Element eElement = (Element) nNode;
					tickss.id = getNode("id", eElement);
					tickss.Applink = getNode("Applink", eElement);
					tickss.iconlink = getNode("iconlink", eElement);
					arr_tick.add(tickss);
				}
			}
			// Setdata is called even when the list is empty; it then adds no icons.
			Setdata();
			// The dialog is closed only after the strip has been built.
			pDialog.dismiss();
		}
	}

	// *********-----------------get node value for horizontal app xml
		private static String getNode(String sTag, Element eElement) {
			// Takes the first descendant with that tag name, searching at any depth; item(0) is
			// null when there is none.
			Node nTag = eElement.getElementsByTagName(sTag).item(0);
			// A missing tag or an empty element gives an empty value.
			if (nTag == null || !nTag.hasChildNodes()) {
				return "";
			}
			NodeList nlList = nTag.getChildNodes();
			// For an element such as <id>42</id>, the first child is the text node whose value is
			// "42".
			Node nValue = nlList.item(0);
			return nValue.getNodeValue();
		}
		

			// ******-------------------HORIZONTAL APPS CODE------------********//

			@SuppressLint("NewApi")
			private void Setdata() {

				// The network is checked again here, so a connection lost during the download
				// leaves the strip empty.
				if (Global.isNetworkConnected(Select_Frame.this)) {
					imageLoader = new ImageLoader(getApplicationContext());
					LinearLayout lin = (LinearLayout) findViewById(R.id.adView);

					for (int i = 0; i < arr_tick.size(); i++) {
						imageView = new ImageView(this);
						imageView.setPadding(8, 8, 8, 8);
						// The screen size is read again on each pass; the icon size below does not
						// change between passes.
						Display display = getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);
						// For example, on a screen 1920 px tall each icon is 240 by 240 px, with 8
						// px of padding on each side.
						int height = size.y;
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								height / 8, height / 8);

						imageView.setLayoutParams(layoutParams);

						horizontal c = arr_tick.get(i);
						String iconlink = c.iconlink;
						String Applink = c.Applink;

						// An entry whose Applink matches Global.appspackage (ignoring case) shows
						// Global.appsicon and is tagged with Global.appslink, not with its own
						// icon and link.
						if (Applink.equalsIgnoreCase(Global.appspackage)) {
							imageView.setTag(Global.appslink);
							imageLoader.DisplayImage(Global.appsicon, imageView);
						} else {
							imageView.setTag(Applink);
							imageLoader.DisplayImage(iconlink, imageView);
						}

						imageView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The tag holds the link string set for this icon above.
								String temp1 = (String) v.getTag();
								// This branch runs only when the stored link itself equals
								// Global.appspackage; it then opens Global.appslink and not the
								// tag.
								if (temp1.equalsIgnoreCase(Global.appspackage)) {
									try {

										// An ACTION_VIEW intent opens the URI in whichever
										// installed app handles it; startActivity throws if no app
										// does.
										Intent goToMarket = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse(Global.appslink));
										startActivity(goToMarket);

									} catch (Exception e) {
										try {
											String link = Global.appslink
													.replace(
															"market://details?id=",
															"https://play.google.com/store/apps/details?id=");
											Intent goToMarket = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(link));
											startActivity(goToMarket);
										} catch (Exception ex) {
											// A toast is shown only when both the original link
											// and the web form fail to open.
											Toast.makeText(
													getApplicationContext(),
													"Opps.. Something Wrong..!!!",
													Toast.LENGTH_LONG).show();
										}
									}
								} else {
									try {

										Intent goToMarket = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse(temp1));
										startActivity(goToMarket);

									} catch (Exception e) {
										try {
											String link = temp1.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
											Intent goToMarket = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(link));
											startActivity(goToMarket);

										} catch (Exception ex) {
											Toast.makeText(
													getApplicationContext(),
													"Opps.. Something Wrong..!!!",
													Toast.LENGTH_LONG).show();
										}
									}
								}
							}
						});
						// Icons are added in feed order, one per entry, after any icons already in
						// the adView layout.
						lin.addView(imageView);

					}
				}

			}


}
