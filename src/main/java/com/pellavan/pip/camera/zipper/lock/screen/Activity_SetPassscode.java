/*
 * Runs a settings screen that turns a lock passcode on or off and asks for it to be changed,
 * keeping both flags in the "MyPref" shared preferences, and shows a grid of promoted apps read
 * from a remote XML feed. When online, onCreate starts DownloadXML, which parses the feed off the
 * main thread into the nodelist field. Back on the main thread, the task turns each item into an
 * entry of the static arr_tick list and calls Setdata, which inflates the grid and binds it
 * through the Tickstest adapter. Every tap goes through onClick, which writes preference flags,
 * may call App.lock and tries to show an interstitial. The background is rebuilt from the saved
 * wallpaper setting in onCreate and again in onRestart.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;
import com.lockscreen.adnetwork.ImageLoader;
import com.lockscreen.adnetwork.ticktostart_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The activity is the click listener for all six tappable views, so onClick tells them apart by
 * view id.
 */
public class Activity_SetPassscode extends Activity implements View.OnClickListener {

	private ImageButton imgbtnfav;
	private ImageButton imgbtnback;
	RelativeLayout rel_enablepasscode;
	RelativeLayout rel_chnagepasscode;
	RelativeLayout rel_more;
	private TextView txt_title;
	private TextView textenablepasscode;
	private TextView txtchnagepasscode;
	private TextView txtmoreapps;
	private Button btn_enable;
	private LinearLayout mainbg;

	/**
	 * adapter and gridView stay null until Setdata runs after a download has finished.
	 */
	Tickstest adapter;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
	 * background work, so the read sees the write; it stays null if the fetch or the parse threw.
	 */
	NodeList nodelist;
	ProgressDialog pDialog;
	GridView gridView;
	Typeface clock;

	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	/**
	 * Shared by every instance; onPostExecute replaces it with a new list instead of clearing it,
	 * so an adapter built earlier keeps the old list.
	 */
	public static ArrayList<ticktostart_2> arr_tick = new ArrayList<ticktostart_2>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpasscode);

		if (Global.isNetworkConnected(this)) {
			// The feed is only fetched when online; offline, the ad container's height is set to
			// zero so the empty bar takes no space.
			new DownloadXML().execute(Global.TicktostartURL2);
		} else {
			LinearLayout main_bottambutton = (LinearLayout) findViewById(R.id.adView);
			ViewGroup.LayoutParams params = main_bottambutton.getLayoutParams();
			params.height = 0;
		}

		// Built once here and reused by each loadAds call.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
	
		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		rel_enablepasscode = (RelativeLayout) findViewById(R.id.rel_enablepasscode);
		rel_chnagepasscode = (RelativeLayout) findViewById(R.id.rel_chnagepasscode);
		rel_more = (RelativeLayout) findViewById(R.id.rel_more);
		txt_title = (TextView) findViewById(R.id.txt_title);
		textenablepasscode = (TextView) findViewById(R.id.textenablepasscode);
		txtchnagepasscode = (TextView) findViewById(R.id.txtchnagepasscode);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);
		btn_enable = (Button) findViewById(R.id.btn_enable);
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
        // The font comes from the app's assets and is applied to the four labels below.
        clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
	
		textenablepasscode.setTypeface(clock);
		txtchnagepasscode.setTypeface(clock);
		txtmoreapps.setTypeface(clock);
		txt_title.setTypeface(clock);
		
		imgbtnback.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
		btn_enable.setOnClickListener(this);
		rel_more.setOnClickListener(this);
		rel_chnagepasscode.setOnClickListener(this);
		rel_enablepasscode.setOnClickListener(this);
		
		// ///////////////For access main BG from Global/////////////////////////

		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// A stored value of 83 means the background is a Base64 image kept under "gallarypic"; any
		// other value is used as a drawable resource id, with bgback1 when nothing is saved.
		// "hahaha" is only the default for a missing key, so a match leaves the background as it
		// is.
		if (pref.getInt("mywallpaper", R.drawable.bgback1) == 83) {
			String gallarypic = pref.getString("gallarypic", "hahaha");
			if (!gallarypic.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(gallarypic);
	
				Drawable d = new BitmapDrawable(getResources(),	Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else {
			mainbg.setBackgroundResource(pref.getInt("mywallpaper", R.drawable.bgback1));
		}
		// /////////////////////////////////////////////////////////////////////////
		Global.passcode = pref.getBoolean("setPasscode_Enable", false);
		// The switch image follows the saved enable flag, which is also cached in Global.passcode.
		if (Global.passcode) {
			btn_enable.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_enable.setBackgroundResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imgbtnfav) {
			if (Global.isNetworkConnected(this)) {
				Intent i = new Intent(this, DeveloperHelpActivity.class);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == R.id.imgbtnback) {
			loadAds();
			finish();
		} else if (v.getId() == R.id.rel_more) {
			if (Global.isNetworkConnected(this)) {
				// Starting the view intent fails when no activity handles the link, and the toast
				// reports that.
				try {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,Uri.parse(Global.moreapplink));
					startActivity(goToMarket);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == R.id.rel_enablepasscode
				|| v.getId() == R.id.btn_enable) {

			SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("MyPref", MODE_PRIVATE);
			// The flag is read again from preferences, so the toggle always follows the persisted
			// value rather than the cached one.
			Global.passcode = pref.getBoolean("setPasscode_Enable", false);
			if (Global.passcode) {
				SharedPreferences.Editor edit = pref.edit();
				// Turning the passcode off clears only the enable flag; "ChangePasscode" keeps
				// whatever value it had.
				edit.putBoolean("setPasscode_Enable", false);
				edit.commit();
				btn_enable.setBackgroundResource(R.drawable.switch_off);
				loadAds();
			} else {
				SharedPreferences.Editor edit = pref.edit();
				// Turning it on sets both flags, and commit() writes them synchronously, so they
				// are stored before App.lock is called.
				edit.putBoolean("ChangePasscode", true);
				edit.putBoolean("setPasscode_Enable", true);
				edit.commit();
				btn_enable.setBackgroundResource(R.drawable.switch_on);
				App.lock();
				loadAds();
			}
		} else if (v.getId() == R.id.rel_chnagepasscode) {
			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			// This row sets "ChangePasscode" whether or not the passcode is enabled.
			edit.putBoolean("ChangePasscode", true);
			edit.commit();
			App.lock();
			loadAds();
		}
	}

	public void loadAds() {
		// Each call requests a fresh ad, and the interstitial is shown only if one is already
		// loaded at this moment; otherwise nothing is shown.
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@Override
	protected void onRestart() {
		// Repeating the background logic lets a wallpaper chosen on another screen show when the
		// user comes back here.
		super.onRestart();
		// ///////////////For access main BG from Global/////////////////////////
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		if (pref.getInt("mywallpaper", R.drawable.bgback1) == 83) {
			String gallarypic = pref.getString("gallarypic", "hahaha");
			if (!gallarypic.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(gallarypic);
				Drawable d = new BitmapDrawable(getResources(),	Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else {
			mainbg.setBackgroundResource(pref.getInt("mywallpaper",R.drawable.bgback1));
		}
		// /////////////////////////////////////////////////////////////////////////
	}

	@Override
	protected void onDestroy() {
		// A download still running must not leave its dialog on a closed screen.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The first element with the tag is used, and its first child is expected to be the text node.
	 * A missing tag or an empty element gives an empty value.
	 */
	private static String getNode(String sTag, Element eElement) {
		// For <item><name>Foo</name></item>, the tag "name" gives "Foo", while <name/> or a
		// missing name tag gives "".
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		if (nTag == null || !nTag.hasChildNodes()) {
			return "";
		}
		NodeList nlList = nTag.getChildNodes();
		Node nValue = nlList.item(0);
		// Only the first child is read, and getNodeValue returns null when that child is an
		// element rather than text.
		return nValue.getNodeValue();
	}

	private void Setdata() {
		// The network is checked again here, so if the connection dropped during the download the
		// grid is not shown even though arr_tick was filled.
		if (Global.isNetworkConnected(this)) {
			
			LinearLayout main_bottambutton = (LinearLayout) findViewById(R.id.adView);
			LayoutInflater inflatesupreton = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View additembutton_buton = inflatesupreton.inflate(R.layout.adview_layout,null);
			main_bottambutton.addView(additembutton_buton);

			gridView = (GridView) additembutton_buton.findViewById(R.id.gridView1);
			adapter = new Tickstest(arr_tick, this);
			gridView.setAdapter(adapter);

			// The more-apps row appears only once the feed has been shown.
			rel_more.setVisibility(View.VISIBLE);
		}
	}

	private class DownloadXML extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so that both onPostExecute and onDestroy can dismiss it.
			pDialog = new ProgressDialog(Activity_SetPassscode.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Do not resolve DTDs or external entities from the remote feed
				try {
					// The parser may not support this feature; it then throws
					// ParserConfigurationException, which is ignored, and parsing goes on with
					// only entity expansion turned off.
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
				}
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				// openStream performs a blocking network read, which is why it runs in
				// doInBackground.
				Document doc = db.parse(new InputSource(url.openStream()));
				// normalize merges adjacent text nodes, so getNode's first-child read returns the
				// whole text of a tag.
				doc.getDocumentElement().normalize();

				// All item elements at any depth are returned, in document order.
				nodelist = doc.getElementsByTagName("item");

			} catch (Exception e) {
				// getMessage() may be null, which Log.e does not accept, so it is logged as text.
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {

			arr_tick = new ArrayList<ticktostart_2>();
			if (nodelist != null) {
				for (int temp = 0; temp < nodelist.getLength(); temp++) {
					Node nNode = nodelist.item(temp);
					ticktostart_2 tickss = new ticktostart_2();

					// getElementsByTagName returns only elements, so this cast holds for every
					// node.
					Element eElement = (Element) nNode;

					// A tag missing from an item leaves that field as "", following getNode.
					tickss.id = getNode("id", eElement);
					tickss.name = getNode("name", eElement);
					tickss.Applink = getNode("Applink", eElement);
					tickss.iconlink = getNode("iconlink", eElement);
					arr_tick.add(tickss);
				}
			}
			// Setdata runs even when the download failed, in which case the grid shows no items.
			Setdata();
			pDialog.dismiss();
		}
	}

	public class Tickstest extends ArrayAdapter<ticktostart_2> {

		private List<ticktostart_2> CntList;
		private List<ticktostart_2> OrgContactList;
		public ImageLoader imageLoader;
		private LayoutInflater.Filter ContactFilter;
		private Context context;

		public Tickstest(List<ticktostart_2> contactList, Context ctx) {
			super(ctx, R.layout.adview_listitem, contactList);
			// Both list fields refer to the list that was passed in; no copy is made.
			CntList = contactList;
			this.context = ctx;
			OrgContactList = contactList;
			// The image loader is built with the application context rather than the activity.
			imageLoader = new ImageLoader(getApplicationContext());
		}

		public int getCount() {
			return CntList.size();
		}

		public ticktostart_2 getItem(int position) {
			return CntList.get(position);
		}

		public long getItemId(int position) {
			return CntList.get(position).hashCode();
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			try {
				ticktostart_2 c = CntList.get(position);
				String name = c.name;
				String iconlink = c.iconlink;
				String Applink = c.Applink;
				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Each call inflates a new row; convertView is returned unchanged only if an
				// exception is thrown before this line.
				view = li.inflate(R.layout.adview_listitem, null);

				TextView title = (TextView) view.findViewById(R.id.appname);
				ImageView thumb_image = (ImageView) view.findViewById(R.id.appicon);

				// A feed entry whose Applink equals Global.appspackage is shown with the name and
				// icon from Global instead of the feed values; the font is the clock field of
				// Activity_Settings_First, not this activity's.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {
					title.setText(Global.appsname);
					title.setTypeface(Activity_Settings_First.clock);
					imageLoader.DisplayImage(Global.appsicon, thumb_image);
				} else {
					title.setText(name);
					title.setTypeface(Activity_Settings_First.clock);
					imageLoader.DisplayImage(iconlink, thumb_image);
				}
				// The entry is kept as the row's tag, so the click handler reads it back without
				// needing a position.
				view.setTag(c);
				view.setOnClickListener(new MyViewHandler());
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			return view;
		}

		private class MyViewHandler implements android.view.View.OnClickListener {

			@Override
			public void onClick(View v) {

				ticktostart_2 temp = (ticktostart_2) v.getTag();
				// The same match decides the link here: Global.appslink is opened instead of the
				// feed link.
				if (temp.Applink.equalsIgnoreCase(Global.appspackage)) {
					try {
						Intent goToMarket = new Intent(Intent.ACTION_VIEW,
								Uri.parse(Global.appslink));
						startActivity(goToMarket);
					} catch (Exception e) {
						try {
							String link1 = Global.appslink.replace(
									"market://details?id=",
									"https://play.google.com/store/apps/details?id=");
							Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(link1));
							startActivity(goToMarket);
						} catch (Exception e1) {
							Toast.makeText(getApplicationContext(),
									"Opps.. Something Wrong..!!!",
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					// Feed links use the same two-step fallback, ending in a toast if both
					// attempts fail.
					try {
						Intent goToMarket = new Intent(Intent.ACTION_VIEW,
								Uri.parse(temp.Applink));
						startActivity(goToMarket);
					} catch (Exception e) {
						try {
							String link1 = temp.Applink.replace(
									"market://details?id=",
									"https://play.google.com/store/apps/details?id=");
							Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(link1));
							startActivity(goToMarket);
						} catch (Exception e1) {
							Toast.makeText(getApplicationContext(),
									"Opps.. Something Wrong..!!!",
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}
}
