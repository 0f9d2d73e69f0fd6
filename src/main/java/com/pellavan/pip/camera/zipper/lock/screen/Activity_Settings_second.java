/*
 * Shows a settings menu whose rows open the other settings screens, the device's own lock-password
 * screen, DeveloperHelpActivity or a Play Store page, with a banner ad and an interstitial tried
 * after most navigations. onCreate inflates the layout, adds the banner only when a network is
 * present, binds every row through FindIDS and paints the background from the "MyPref"
 * preferences. onRestart repaints that background, so a choice made in a sub-screen shows on
 * return. The "mywallpaper" int holds either a drawable resource id or the char 'S', which means a
 * Base64 photo stored under "gallarypic" is used instead.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lockscreen.adnetwork.DeveloperHelpActivity;

/**
 * The activity is itself the click listener for every row and button, so onClick tells them apart
 * by view id.
 */
public class Activity_Settings_second extends Activity implements View.OnClickListener
{
	/**
	 * Tappable rows, one per setting, each wired to onClick in FindIDS.
	 */
	private RelativeLayout rel_changelocktheme, rel_setpasscode, rel_chnagebackground, rel_photo,rel_changecockcolor,rel_changedatecolor,rel_sound,rel_helpdev,rel_disablesystemlock;
	/**
	 * Title and row labels, all restyled with the clock typeface in FindIDS.
	 */
	private TextView txt_title, txtchangelocktheme, txtchnagebackground, txtphoto,txtchangecockcolor,txtchangedatecolor,txtsound,txthelpdev,txtsetpasscode,txtdisablesystemlock;
	private ImageButton imgbtnfav, imgbtnback;
	
	private LinearLayout mainbg;
	private SharedPreferences pref;
	/**
	 * Loaded from the montereyflf.ttf asset in FindIDS and shared by every label.
	 */
	Typeface clock;
	
	/** Ad Work. */
	InterstitialAd interstitialAds;
	/**
	 * The interstitial and its request are built once in onCreate and reused by every loadAds
	 * call.
	 */
	AdRequest adRequest1;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fades this screen in while the previous one holds still; onPause plays the matching
		// fade-out.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.settings_second);

		// Created before the network check, so loadAds always has an object to call even when no
		// banner is added.
		interstitialAds = new InterstitialAd(this); 
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();

		// Without a network no banner is added and the banner container stays empty.
		if(Global.isNetworkConnected(Activity_Settings_second.this)){
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner1);		
			mAdView.setAdSize(AdSize.BANNER);
			LinearLayout parentLayout = (LinearLayout) findViewById(R.id.banner);
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);			
			parentLayout.addView(mAdView, lp);			
			// A separate local request for the banner; the field of the same name stays with the
			// interstitial.
			AdRequest adRequest1 = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest1);
		}
		
		// Must follow setContentView, because it looks up views in the inflated layout.
		FindIDS();

		mainbg = (LinearLayout) findViewById(R.id.mainbg);

		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
		// Falls back to the bgback1 drawable id when nothing has been saved.
		int s = pref.getInt("mywallpaper", R.drawable.bgback1);

		// 'S' is the marker that the set-as-wallpaper button stores as an int; any other value is
		// taken as a drawable resource id. Example: a stored R.drawable.bgback1 takes the else
		// branch and is set directly.
		if (s == 'S') 
		{
			String p = pref.getString("gallarypic", "hahaha");
			// "hahaha" is the default that signals no saved photo; in that case the layout's own
			// background is left as it is.
			if (!p.equalsIgnoreCase("hahaha")) 
			{
				// The decoded bitmap is also kept in Global.tmpbitmap, which other screens share.
				Global.tmpbitmap = Global.decodeBase64(p);
				Drawable resource = new BitmapDrawable(getResources(), Global.tmpbitmap);
				mainbg.setBackgroundDrawable(resource);
			}
		} 
		else 
		{
			mainbg.setBackgroundResource(pref.getInt("mywallpaper", R.drawable.bgback1));
		}
	}

	/**
	 * Looks up the title, labels, rows and buttons, sets the clock typeface on each label, and
	 * registers this activity as listener on all nine rows and both buttons.
	 */
	private void FindIDS() 
	{
		clock =Typeface.createFromAsset(getAssets(),"montereyflf.ttf");
		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		
		txt_title = (TextView) findViewById(R.id.txt_title);
		txtchangelocktheme = (TextView) findViewById(R.id.txtchangelocktheme);
		txtchnagebackground = (TextView) findViewById(R.id.txtchnagebackground);
		txtchangecockcolor = (TextView) findViewById(R.id.txtchangecockcolor);
		txtchangedatecolor = (TextView) findViewById(R.id.txtchangedatecolor);
		txtsetpasscode = (TextView) findViewById(R.id.txtsetpasscode);
		txtphoto = (TextView) findViewById(R.id.txtphoto);
		txtsound=(TextView)findViewById(R.id.txtsound);
		txtdisablesystemlock=(TextView)findViewById(R.id.txtdisablesystemlock);
		txthelpdev=(TextView)findViewById(R.id.txthelpdev);
		txt_title.setTypeface(clock);
		txtchangelocktheme.setTypeface(clock);
		txtchnagebackground.setTypeface(clock);
		txtchangecockcolor.setTypeface(clock);
		txtchangedatecolor.setTypeface(clock);
		txtsound.setTypeface(clock);
		txtdisablesystemlock.setTypeface(clock);
		txthelpdev.setTypeface(clock);
		txtsetpasscode.setTypeface(clock);
		txtphoto.setTypeface(clock);
		
		rel_changelocktheme = (RelativeLayout) findViewById(R.id.rel_changelocktheme);
		rel_setpasscode = (RelativeLayout) findViewById(R.id.rel_setpasscode);
		rel_chnagebackground = (RelativeLayout) findViewById(R.id.rel_chnagebackground);
		rel_photo = (RelativeLayout) findViewById(R.id.rel_photo);
		rel_changecockcolor=(RelativeLayout)findViewById(R.id.rel_changecockcolor);
		rel_changedatecolor=(RelativeLayout)findViewById(R.id.rel_changedatecolor);
		rel_sound=(RelativeLayout)findViewById(R.id.rel_sound);
		rel_disablesystemlock=(RelativeLayout)findViewById(R.id.rel_disablesystemlock);
		rel_helpdev=(RelativeLayout)findViewById(R.id.rel_helpdev);
		
		rel_setpasscode.setOnClickListener(this);
		rel_changelocktheme.setOnClickListener(this);
		rel_chnagebackground.setOnClickListener(this);
		rel_photo.setOnClickListener(this);
		rel_changecockcolor.setOnClickListener(this);
		rel_changedatecolor.setOnClickListener(this);
		rel_sound.setOnClickListener(this);
		rel_disablesystemlock.setOnClickListener(this);
		rel_helpdev.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		imgbtnfav.setOnClickListener(this);
	}

	/**
	 * The seven plain rows each start their screen and then call loadAds. The help row and the fav
	 * button first need a network, the back button finishes and tries an ad, and the system-lock
	 * row shows no ad.
	 */
	public void onClick(View v) 
	{
		if (v.getId() == R.id.rel_changelocktheme) 
		{
			Intent i = new Intent(Activity_Settings_second.this,Activity_Change_Theme.class);
			startActivity(i);
			loadAds();
		} 
		else if (v.getId() == R.id.rel_setpasscode) 
		{
			Intent i = new Intent(Activity_Settings_second.this,Activity_SetPassscode.class);
			startActivity(i);
			loadAds();
		} 
		else if (v.getId() == R.id.rel_chnagebackground) 
		{
			Intent i = new Intent(Activity_Settings_second.this,Activity_List_Background.class);
			startActivity(i);
			loadAds();
		} 
		else if (v.getId() == R.id.rel_photo) 
		{
			Intent i = new Intent(Activity_Settings_second.this,Slash.class);
			startActivity(i);
			loadAds();
		} 
		else if (v.getId() == R.id.rel_changecockcolor) 
		{
			Intent i = new Intent(Activity_Settings_second.this,Activity_Change_Clock_Color.class);
			startActivity(i);
			loadAds();
		} 
		else if(v.getId()==R.id.rel_changedatecolor)
		{
			Intent i = new Intent(Activity_Settings_second.this,Activity_Change_Date_Color.class);
			startActivity(i);
			loadAds();
		}
		else if(v.getId()==R.id.rel_sound)
		{
			Intent i = new Intent(Activity_Settings_second.this,Activity_Sound.class);
			startActivity(i);
			loadAds();
		}
		else if(v.getId()==R.id.rel_helpdev)
		{
			if (Global.isNetworkConnected(Activity_Settings_second.this)) {
				
				// With isaddnetwork equal to "1" (any case), DeveloperHelpActivity opens; any
				// other value sends the user to a Play Store listing instead.
				if(Global.isaddnetwork.equalsIgnoreCase("1"))
            	{
            		Intent i = new Intent(Activity_Settings_second.this , DeveloperHelpActivity.class);
        			startActivity(i);
            	}
            	else
            	{
            		Uri uri = Uri.parse("market://details?id=com.prank.call.photo.mixer.editor");
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				    // The market: scheme needs an installed app that handles it; catching
				    // ActivityNotFoundException turns a missing store into a toast instead of a
				    // crash.
				    try {
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(Activity_Settings_second.this, "You don't have Google Play installed",Toast.LENGTH_LONG).show();
					}
            	}
			
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();
			}
			
		}
		else if (v.getId() == R.id.imgbtnfav) 
		{
			if (Global.isNetworkConnected(Activity_Settings_second.this)) {
			Intent i = new Intent(Activity_Settings_second.this, DeveloperHelpActivity.class);
			startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();
			}
		}
		else if (v.getId() == R.id.imgbtnback)
		{
			// loadAds still runs after finish(), because finish only schedules the close.
			finish();
			loadAds();
		}
		else if(v.getId()==R.id.rel_disablesystemlock)
		{
			 Intent i = new Intent();
		        // Opens the platform's set-new-password screen by its action string, the same
		        // value as DevicePolicyManager.ACTION_SET_NEW_PASSWORD.
		        i.setAction("android.app.action.SET_NEW_PASSWORD");
		        startActivity(i);
		}
		
	}
	
	@Override
	protected void onRestart()
	{
		// Runs when the user comes back from a sub-screen. It rereads the background exactly as
		// onCreate does, so a new wallpaper or photo shows at once, and then tries an
		// interstitial.
		super.onRestart();		
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
		int s = pref.getInt("mywallpaper", R.drawable.bgback1);
		if (s == 'S') 
		{
			String p = pref.getString("gallarypic", "hahaha");
			if (!p.equalsIgnoreCase("hahaha")) 
			{
				Global.tmpbitmap = Global.decodeBase64(p);
				Drawable resource = new BitmapDrawable(getResources(), Global.tmpbitmap);
				mainbg.setBackgroundDrawable(resource);
			}
		} else {
			mainbg.setBackgroundResource(pref.getInt("mywallpaper", R.drawable.bgback1));
		}
		loadAds();
	}
	
	/**
	 * loadAd starts an asynchronous request, so isLoaded is true here only when an earlier request
	 * has already finished; show therefore uses an ad fetched by a previous call.
	 */
	public void loadAds() 
	{
		
		// Load an interstitial ad.
		interstitialAds.loadAd(adRequest1);
		
		// Once ad is loaded show.
		if (interstitialAds.isLoaded())
		{
			interstitialAds.show();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() 
	{
		// The superclass closes the screen, then an interstitial is tried, as with the back
		// button.
		super.onBackPressed();
		loadAds();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause()
	{
		super.onPause();
		// Plays the fade-out as this screen leaves, matching the fade-in set in onCreate.
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
	}

}
