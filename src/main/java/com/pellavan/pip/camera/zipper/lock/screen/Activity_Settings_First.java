/*
 * Shows the lock screen's settings, with three on/off switches (enable, sound, vibrate) plus links
 * to a second settings screen, a help screen and a store listing. The enable state is kept as a
 * string in the "MyPref" shared preferences, and the sound and vibrate states go through
 * CommomPref. When the network is up, onCreate starts DownloadXML, which parses the item elements
 * of the XML feed at Global.TicktostartURL. On the UI thread it turns them into ticktostart
 * objects in arr_tick and calls Setdata, which fills a grid through the Tickstest adapter. The
 * enable switch posts or cancels ongoing notification 1, and onDestroy starts LockerService.
 * FindIDS must run before any click, because onClick relies on the views and fields it sets.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;
import com.lockscreen.adnetwork.ExitHelpActivity;
import com.lockscreen.adnetwork.ImageLoader;
import com.lockscreen.adnetwork.ticktostart;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Activity_Settings_First extends Activity implements View.OnClickListener {
	private LinearLayout mainbg;
	private RelativeLayout rel_enable, rel_setsound, rel_setvibrate,
			rel_setting, rel_more;
	private ImageButton imgbtnfav, imgbtnback;
	private Button btn_enable, btn_setsound, btn_setvibrate;
	private TextView txt_title, textenable, textsetsound, texsetvibrate,
			txtsetting, txtmoreapps;
	/**
	 * Static so the Tickstest rows can reuse it; it is created in FindIDS from the bundled font
	 * asset.
	 */
	public static Typeface clock;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	/**
	 * enable mirrors the "enable" preference, which this class only ever writes as "enable" or
	 * "disable".
	 */
	private String enable, pass;
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	// adconfigration
	public static ArrayList<ticktostart> arr_tick = new ArrayList<ticktostart>();
	GridView gridView;
	Tickstest adapter;
	/**
	 * Created in onPreExecute and dismissed either in onPostExecute or, if the screen closes
	 * first, in onDestroy.
	 */
	ProgressDialog pDialog;
	/**
	 * Written on the background thread and read in onPostExecute; it stays null if the first fetch
	 * or parse fails, and then the loop adds nothing.
	 */
	NodeList nodelist;

	@Override
	@SuppressLint({ "NewApi", "InflateParams" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fades this screen in while the old one holds; onPause plays the reverse pair.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.setting_first);

		// This app's own store URI; grid rows whose Applink equals it are drawn from the
		// Global.apps* values instead of their own fields.
		Global.appspackage = "market://details?id=" + getPackageName();
		if (Global.isNetworkConnected(this)) {
			// The feed is fetched only when connected, and a loading dialog shows at once.
			new DownloadXML().execute(Global.TicktostartURL);

		}

		else {
			LinearLayout adLayout = (LinearLayout) this
					.findViewById(R.id.adView);
			ViewGroup.LayoutParams params = adLayout
					.getLayoutParams();
			// Offline, no grid is ever added, so the grid container is given zero height.
			params.height = 0;
		}

		// ads

		interstitialAds = new InterstitialAd(
				this);
		// This interstitial is loaded and shown only by loadAds.
		interstitialAds.setAdUnitId(Global.interstial);

		adRequest1 = new AdRequest.Builder().build();

		// The banner is added to the layout only when connected at creation time.
		if (Global.isNetworkConnected(getApplicationContext())) {
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner1);
			mAdView.setAdSize(AdSize.BANNER);
			LinearLayout layout = (LinearLayout) this.findViewById(R.id.banner);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			layout.addView(mAdView, params);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

		// ads over

		FindIDS();
		// FindIDS has already assigned pref; here it is set again and the editor is created from
		// it.
		pref = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		editor = pref.edit();
		pass = pref.getString("pass", "passcode");

		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		// This local pref shadows the field but reads the same "MyPref" file.
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);
		// mywallpaper holds either a drawable resource id or 83; 83 switches to a picture stored
		// as text under "gallarypic" and decoded by Global.decodeBase64.
		int wallpaper = pref.getInt("mywallpaper", R.drawable.bgback1);

		if (wallpaper == 83) {
			// The "hahaha" default means no picture is stored; the background then stays as the
			// layout set it.
			String gallarypic = pref.getString("gallarypic", "hahaha");
			if (!gallarypic.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(gallarypic);

				Drawable d = new BitmapDrawable(getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else
			mainbg.setBackgroundResource(pref.getInt("mywallpaper",
					R.drawable.bgback1));

	}

	/**
	 * Binds the views, sets the font, registers this activity as the click listener and shows the
	 * stored switch states. Because it calls setNoti whenever enabled, each creation posts
	 * notification 1 again, and the same id replaces the old one.
	 */
	private void FindIDS() {
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		btn_enable = (Button) findViewById(R.id.btn_enable);
		btn_setsound = (Button) findViewById(R.id.btn_setsound);
		btn_setvibrate = (Button) findViewById(R.id.btn_setvibrate);
		txt_title = (TextView) findViewById(R.id.txt_title);
		textenable = (TextView) findViewById(R.id.textenable);
		textsetsound = (TextView) findViewById(R.id.textsetsound);
		texsetvibrate = (TextView) findViewById(R.id.texsetvibrate);
		txtsetting = (TextView) findViewById(R.id.txtsetting);
		txtmoreapps = (TextView) findViewById(R.id.txtmoreapps);
		txt_title.setTypeface(clock);
		textenable.setTypeface(clock);
		texsetvibrate.setTypeface(clock);
		textsetsound.setTypeface(clock);
		txtsetting.setTypeface(clock);
		txtmoreapps.setTypeface(clock);

		// new for relative

		rel_enable = (RelativeLayout) findViewById(R.id.rel_enable);
		rel_setsound = (RelativeLayout) findViewById(R.id.rel_setsound);
		rel_setvibrate = (RelativeLayout) findViewById(R.id.rel_setvibrate);
		rel_setting = (RelativeLayout) findViewById(R.id.rel_setting);
		rel_more = (RelativeLayout) findViewById(R.id.rel_more);
		rel_setting.setOnClickListener(this);

		imgbtnfav.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		btn_enable.setOnClickListener(this);
		btn_setvibrate.setOnClickListener(this);
		btn_setsound.setOnClickListener(this);
		rel_enable.setOnClickListener(this);
		rel_setvibrate.setOnClickListener(this);
		rel_setsound.setOnClickListener(this);
		rel_more.setOnClickListener(this);

		pref = getSharedPreferences("MyPref", MODE_PRIVATE);

		enable = pref.getString("enable", "enable");

		Global.vibrate = CommomPref.getvibrate(getApplicationContext());

		Global.Sound = CommomPref.getSound(getApplicationContext());

		// A missing preference reads as "enable", so a fresh install starts with the switch on and
		// the notification posted.
		if (enable.equalsIgnoreCase("enable")) {
			btn_enable.setBackgroundResource(R.drawable.switch_on);
			setNoti();
		} else {
			btn_enable.setBackgroundResource(R.drawable.switch_off);
			setNoti_stop();
		}

		if (Global.Sound) {
			btn_setsound.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_setsound.setBackgroundResource(R.drawable.switch_off);
		}

		if (Global.vibrate) {
			btn_setvibrate.setBackgroundResource(R.drawable.switch_on);
		} else {
			btn_setvibrate.setBackgroundResource(R.drawable.switch_off);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rel_setting || v.getId() == R.id.txtsetting) {
			Intent i = new Intent(this, Activity_Settings_second.class);
			startActivity(i);
		} else if (v.getId() == R.id.rel_enable || v.getId() == R.id.btn_enable) {

			// Re-reads the stored value rather than trusting the field, so each click flips what
			// is saved. Example: stored "enable" cancels the notification, commits "disable"
			// synchronously and shows switch_off. Any other stored value counts as off, so the
			// next click writes "enable".
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			editor = pref.edit();
			enable = pref.getString("enable", "enable");
			if (enable != null) {
				if (enable.equalsIgnoreCase("enable")) {
					setNoti_stop();
					editor.putString("enable", "disable");
					editor.commit();
					btn_enable.setBackgroundResource(R.drawable.switch_off);
				} else {
					setNoti();
					editor.putString("enable", "enable");
					editor.commit();
					btn_enable.setBackgroundResource(R.drawable.switch_on);
				}
			}

		} else if (v.getId() == R.id.rel_setsound
				|| v.getId() == R.id.btn_setsound) {
			// Reads the current state from CommomPref and writes its inverse, then swaps the
			// switch image to match the new value.
			Global.Sound = CommomPref.getSound(this);
			if (Global.Sound != null) {
				if (Global.Sound) {
					CommomPref.setSound(this, false);
					btn_setsound.setBackgroundResource(R.drawable.switch_off);
				} else {
					CommomPref.setSound(this, true);
					btn_setsound.setBackgroundResource(R.drawable.switch_on);
				}
			}

		} else if (v.getId() == R.id.rel_setvibrate
				|| v.getId() == R.id.btn_setvibrate) {
			// Same toggle pattern as sound, using the application context for both read and write.
			Global.vibrate = CommomPref.getvibrate(getApplicationContext());
			if (Global.vibrate != null) {
				if (Global.vibrate) {
					CommomPref.setvibrate(getApplicationContext(), false);
					btn_setvibrate
							.setBackgroundResource(R.drawable.switch_off);
				} else {
					CommomPref.setvibrate(getApplicationContext(), true);
					btn_setvibrate.setBackgroundResource(R.drawable.switch_on);
				}
			}

		} else if (v.getId() == R.id.imgbtnfav) {
			// The help screen opens only when connected; otherwise a short toast is shown.
			if (Global.isNetworkConnected(this)) {
				Intent i = new Intent(Activity_Settings_First.this,
						DeveloperHelpActivity.class);
				startActivity(i);

			} else {
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == R.id.imgbtnback) {
			// Finishes directly, so this button never goes through onBackPressed and its exit
			// screen.
			finish();

		} else if (v.getId() == R.id.rel_more) {
			if (Global.isNetworkConnected(this)) {

				try {
					// startActivity throws if nothing can handle the link, and the catch turns
					// that into a toast.
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Global.moreapplink));
					startActivity(goToMarket);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {

		// Reverse of the transition set in onCreate.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	protected void onDestroy() {

		// A download still running must not leave its dialog on a closed screen.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		// Every destruction of this screen, however it is closed, sends a start request to
		// LockerService; if the service is already running, it receives another start command.
		startService();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Repeats the wallpaper logic from onCreate, so a wallpaper chosen on another screen shows
		// when the user returns.
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);
		int wallpaper = pref.getInt("mywallpaper", R.drawable.bgback1);

		if (wallpaper == 83) {
			String gallarypic = pref.getString("gallarypic", "hahaha");
			if (!gallarypic.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(gallarypic);

				Drawable d = new BitmapDrawable(getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else
			mainbg.setBackgroundResource(pref.getInt("mywallpaper",
					R.drawable.bgback1));

	}

	public void loadAds() {

		// loadAd works asynchronously, so the isLoaded check right after it only passes when an ad
		// from an earlier request is already ready.
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();

		}
	}

	/**
	 * Posts notification id 1, which reopens this activity when tapped; FLAG_ONGOING_EVENT keeps
	 * the user from swiping it away, and setNoti_stop cancels the same id.
	 */
	private void setNoti() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.notyicon;
		CharSequence tickerText = getResources().getString(R.string.app_name);
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		Intent notificationIntent = new Intent(this,
				Activity_Settings_First.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		Context context = getApplicationContext();
		CharSequence contentTitle = getResources()
				.getString(R.string.app_name);
		CharSequence contentText = "Phone will be locked when enable Zipper Lock";
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notificationManager.notify(1, notification);
	}

	private void setNoti_stop() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
	}

	private void startService() {
		startService(new Intent(this, LockerService.class));
	}

	/**
	 * Fetches and parses on a background thread, then builds the list and grid back on the UI
	 * thread.
	 */
	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(Activity_Settings_First.this);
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
				// Entity references in the feed are left unexpanded.
				dbf.setExpandEntityReferences(false);

				DocumentBuilder db = dbf.newDocumentBuilder();

				// Any failure here, from the network, a bad URL or a parse error, is logged and
				// leaves nodelist as it was before.
				Document doc = db.parse(new InputSource(url.openStream()));
				doc.getDocumentElement().normalize();

				// get a nodelist of <item> elements
				nodelist = doc.getElementsByTagName("item");

			} catch (Exception e) {

				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();

			}
			return null;

		}

		@Override
		protected void onPostExecute(Void args) {

			arr_tick = new ArrayList<ticktostart>();
			// create array list that keep list of all items and send it to
			// adapter
			for (int temp = 0; nodelist != null && temp < nodelist.getLength(); temp++) {
				Node nNode = nodelist.item(temp);
				ticktostart tickss = new ticktostart();

				Element eElement = (Element) nNode;

				tickss.id = getNode("id", eElement);
				tickss.name = getNode("name", eElement);
				tickss.Applink = getNode("Applink", eElement);
				tickss.iconlink = getNode("iconlink", eElement);

				// Only the fifth item (index 4) is copied into the Global.apps* fields that
				// Tickstest uses for this app's own row; with fewer than five items those fields
				// keep their earlier values.
				if (temp == 4) {
					Global.appslink = tickss.Applink;
					Global.appsname = tickss.name;
					Global.appsicon = tickss.iconlink;
				}
				arr_tick.add(tickss);
			}
			// Builds the grid before the dialog is dismissed.
			Setdata();
			pDialog.dismiss();

		}
	}

	/**
	 * Returns the text of the first child of the first descendant named sTag; for example,
	 * <name>Foo</name> gives "Foo". Only that first child is read, so text split by a nested node
	 * returns just its first piece, and an element as first child gives null.
	 */
	private static String getNode(String sTag, Element eElement) {
		Node nTag = eElement.getElementsByTagName(sTag).item(0);
		// A missing tag or an empty element gives an empty value.
		if (nTag == null || !nTag.hasChildNodes()) {
			return "";
		}
		NodeList nlList = nTag.getChildNodes();

		Node nValue = nlList.item(0);

		return nValue.getNodeValue();
	}

	/**
	 * Checks the network again, since it may have dropped during the download. When connected, it
	 * adds the inflated grid layout to the ad container, binds arr_tick to it and shows the
	 * more-apps row.
	 */
	private void Setdata() {

		if (Global
				.isNetworkConnected(this)) {
			LinearLayout adLayout = (LinearLayout) this
					.findViewById(R.id.adView);
			View adViewLayout = ((LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.adview_layout, null);
			adLayout.addView(adViewLayout);
			gridView = (GridView) adViewLayout.findViewById(R.id.gridView1);

			adapter = new Tickstest(arr_tick, this);
			gridView.setAdapter(adapter);
			rel_more.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Adapter over the list passed to it. CntList and OrgContactList refer to that same list
	 * object, and getCount and getItem read it directly.
	 */
	public class Tickstest extends ArrayAdapter<ticktostart> {

		private List<ticktostart> CntList;
		private Context context;

		public ImageLoader imageLoader;
		private LayoutInflater.Filter ContactFilter;
		private List<ticktostart> OrgContactList;

		public Tickstest(List<ticktostart> cntList, Context ctx) {
			super(ctx,
					R.layout.adview_listitem,
					cntList);
			this.CntList = cntList;
			this.context = ctx;
			this.OrgContactList = cntList;
			imageLoader = new ImageLoader(getApplicationContext());
		}

		@Override
		public int getCount() {
			return CntList.size();
		}

		@Override
		public ticktostart getItem(int position) {
			return CntList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the item's hash code, not its position.
			return CntList.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			try {

				ticktostart c = CntList.get(position);
				String name = c.name;
				String iconlink = c.iconlink;
				String Applink = c.Applink;

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A fresh row is inflated on every call and convertView is never reused.
				view = vi.inflate(
						R.layout.adview_listitem,
						null);

				TextView title = (TextView) view
						.findViewById(R.id.appname);
				ImageView thumb_image = (ImageView) view
						.findViewById(R.id.appicon);

				// The row for this app's own listing shows the name and icon taken from feed item
				// 4 rather than its own fields.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {
					title.setText(Global.appsname);
					title.setTypeface(clock);
					imageLoader.DisplayImage(Global.appsicon, thumb_image);
				} else {
					title.setText(name);
					title.setTypeface(clock);
					imageLoader.DisplayImage(iconlink, thumb_image);
				}

				// The item travels in the tag, so the click listener reads it from the clicked
				// view instead of capturing the position.
				view.setTag(c);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final ticktostart temp = (ticktostart) v.getTag();

						if (temp.Applink
								.equalsIgnoreCase(Global.appspackage)) {
							try {
								// This app's row opens Global.appslink, not the row's own Applink.
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(Global.appslink));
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

								} catch (Exception e1) {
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
										Uri.parse(temp.Applink));
								startActivity(goToMarket);
							} catch (Exception e) {
								try {
									String link = temp.Applink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");
									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(link));
									startActivity(goToMarket);
								} catch (Exception e1) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}

						}
					}
				});

			} catch (Exception e) {
				// Any failure while building the row is printed, and the returned view is then
				// whatever was assigned before the failure, possibly the passed convertView.
				System.out.println(e);
			}
			return view;
		}

	}

	@Override
	public void onBackPressed() {

		// When connected, back opens ExitHelpActivity and closes this screen; offline, it simply
		// finishes.
		if (Global
				.isNetworkConnected(getApplicationContext())) {
			Intent ExitHelp = new Intent(getApplicationContext(),
					ExitHelpActivity.class);
			ExitHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(ExitHelp);
			finish();

		}

		else {
			finish();

		}

	}
}
