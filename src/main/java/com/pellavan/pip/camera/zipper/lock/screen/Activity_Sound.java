/*
 * Presents a screen of ten selectable rows, stores the chosen position (1 to 10) through
 * CommomPref.setSound_position, and marks that row's button with the tick drawable while every
 * other button gets trans. onCreate builds the views, makes this activity the single click
 * listener for every row, every button and the two header image buttons, then restores the tick
 * from the saved position and paints the background from the "MyPref" preferences. All selections
 * go through onClick, and most of its paths end in loadAds, which reuses the interstitial and
 * request that onCreate created. A banner ad is added only when Global.isNetworkConnected reports
 * a connection. onRestart repeats the background step so that a wallpaper saved while the screen
 * was stopped shows on return.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

@SuppressLint("NewApi")
public class Activity_Sound extends Activity implements View.OnClickListener {
	

	
	/**
	 * Labels for the ten rows; each of them, together with txt_title, gets the clock typeface in
	 * onCreate.
	 */
	private TextView textsound1, textsound2, textsound3, textsound4, textsound5, textsound6, textsound7;
	private TextView textsound8;
	/**
	 * Loaded once from the app's assets in onCreate and shared by the title and all ten labels.
	 */
	Typeface clock;
	private LinearLayout mainbg;
	/**
	 * Ten indicator buttons. Every selection branch leaves exactly one of them with the tick
	 * drawable and the rest with trans, and each button is also clickable and selects its own row.
	 */
	private Button btn_sound1,btn_sound2,btn_sound3,btn_sound4,btn_sound5;
	private Button btn_sound6,btn_sound7,btn_sound8;
	private Button btn_sound9, btn_sound10;
	private TextView textsound9, textsound10, txt_title;
	/**
	 * Whole rows. A click on rel_soundN and a click on btn_soundN run the same branch in onClick,
	 * so either one selects position N.
	 */
	private RelativeLayout rel_sound1, rel_sound2, rel_sound3, rel_sound4, rel_sound5;
	private RelativeLayout rel_sound6,rel_sound7,rel_sound8, rel_sound9, rel_sound10;
	/**
	 * Header image buttons: imgbtnfav opens DeveloperHelpActivity when online, and imgbtnback
	 * closes the screen.
	 */
	private ImageButton imgbtnfav, imgbtnback;
	/**
	 * Sets up the screen in a fixed order. The transition and layout come first because every
	 * findViewById below needs setContentView to have run. Next come the interstitial objects that
	 * loadAds depends on, and then the views, listeners, the saved tick and the background.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Enter animation: the incoming screen fades in while the outgoing one uses R.anim.hold.
		// onPause sets the matching exit pair.
		overridePendingTransition(android.R.anim.fade_in,  R.anim.hold);
		
		setContentView(R.layout.setsound);
		
		// Created here rather than in loadAds, so every later call reuses one InterstitialAd and
		// one AdRequest. loadAds would hit a null field if it were called before this point.
		interstitialAds= new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		// A single AdRequest built with no extra options; it is passed to every interstitial load
		// this activity makes.
		adRequest1 = new AdRequest.Builder().build();
		
		// The banner is built only when a connection is reported. When offline, the R.id.banner
		// container stays empty, and nothing in this activity tries to fill it again later.
		if (Global.isNetworkConnected(Activity_Sound.this)) {
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner1);
			mAdView.setAdSize(AdSize.BANNER);
			// The AdView is added to the banner container at full width, with its height wrapped
			// to the ad.
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layout.addView(mAdView, params);
			mAdView.loadAd(new AdRequest.Builder().build());
		}
		
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		
		imgbtnfav = (ImageButton) findViewById(R.id.imgbtnfav);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		
		txt_title = (TextView) findViewById(R.id.txt_title);
		
		textsound1 = (TextView) findViewById(R.id.textsound1);
		textsound2 = (TextView) findViewById(R.id.textsound2);
		textsound3 = (TextView) findViewById(R.id.textsound3);
		textsound4 = (TextView) findViewById(R.id.textsound4);
		textsound5 = (TextView) findViewById(R.id.textsound5);
		textsound6 = (TextView) findViewById(R.id.textsound6);
		textsound7 = (TextView) findViewById(R.id.textsound7);
		textsound8 = (TextView) findViewById(R.id.textsound8);
		textsound9 = (TextView) findViewById(R.id.textsound9);
		textsound10 = (TextView) findViewById(R.id.textsound10);
		
		
		txt_title.setTypeface(clock);
		
		textsound1.setTypeface(clock);
		textsound2.setTypeface(clock);
		textsound3.setTypeface(clock);
		textsound4.setTypeface(clock);
		textsound5.setTypeface(clock);
		textsound6.setTypeface(clock);
		textsound7.setTypeface(clock);
		textsound8.setTypeface(clock);
		textsound9.setTypeface(clock);
		textsound10.setTypeface(clock);
		
		
		
		
		// Each of these ids must exist in R.layout.setsound; otherwise findViewById returns null
		// and the setOnClickListener calls below throw.
		rel_sound1 = (RelativeLayout) findViewById(R.id.rel_sound1);
		rel_sound2 = (RelativeLayout) findViewById(R.id.rel_sound2);
		rel_sound3 = (RelativeLayout) findViewById(R.id.rel_sound3);
		rel_sound4 = (RelativeLayout) findViewById(R.id.rel_sound4);
		rel_sound5 = (RelativeLayout) findViewById(R.id.rel_sound5);
		rel_sound6 = (RelativeLayout) findViewById(R.id.rel_sound6);
		rel_sound7 = (RelativeLayout) findViewById(R.id.rel_sound7);
		rel_sound8 = (RelativeLayout) findViewById(R.id.rel_sound8);
		rel_sound9 = (RelativeLayout) findViewById(R.id.rel_sound9);
		rel_sound10 = (RelativeLayout) findViewById(R.id.rel_sound10);
		
		
		
		
		btn_sound1 = (Button) findViewById(R.id.btn_sound1);
		btn_sound2 = (Button) findViewById(R.id.btn_sound2);
		btn_sound3 = (Button) findViewById(R.id.btn_sound3);
		btn_sound4 = (Button) findViewById(R.id.btn_sound4);
		btn_sound5 = (Button) findViewById(R.id.btn_sound5);
		btn_sound6 = (Button) findViewById(R.id.btn_sound6);
		btn_sound7= (Button) findViewById(R.id.btn_sound7);
		btn_sound8= (Button) findViewById(R.id.btn_sound8);
		btn_sound9= (Button) findViewById(R.id.btn_sound9);
		btn_sound10= (Button) findViewById(R.id.btn_sound10);
		
		
		
		
        // This activity is the one listener for every clickable view, and onClick tells them apart
        // by view id.
        imgbtnback.setOnClickListener(this);
        imgbtnfav.setOnClickListener(this);
        rel_sound1.setOnClickListener(this);
        rel_sound2.setOnClickListener(this);
        rel_sound3.setOnClickListener(this);
        rel_sound4.setOnClickListener(this);
        rel_sound5.setOnClickListener(this);
        rel_sound6.setOnClickListener(this);
        rel_sound7.setOnClickListener(this);
        rel_sound8.setOnClickListener(this);
        rel_sound9.setOnClickListener(this);
        rel_sound10.setOnClickListener(this);
        
        btn_sound1.setOnClickListener(this);
        btn_sound2.setOnClickListener(this);
        btn_sound3.setOnClickListener(this);
        btn_sound4.setOnClickListener(this);
        btn_sound5.setOnClickListener(this);
        btn_sound6.setOnClickListener(this);
        btn_sound7.setOnClickListener(this);
        btn_sound8.setOnClickListener(this);
        btn_sound9.setOnClickListener(this);
        btn_sound10.setOnClickListener(this);
        
        
        // Restores the tick from the stored position. Each branch sets all ten backgrounds, so
        // exactly one button ends up with the tick. A value outside 1 to 10 matches no branch and
        // leaves every button with its layout background. For example, a stored 10 reaches the
        // third branch and ticks only btn_sound10; the order of the branches doesn't matter
        // because each one tests for equality.
        int sound_pos = CommomPref.getSound_position(this.getApplicationContext());
		if (sound_pos == 1) 
		{
			
		btn_sound1.setBackgroundResource(R.drawable.tick);
		btn_sound2.setBackgroundResource(R.drawable.trans);
		btn_sound3.setBackgroundResource(R.drawable.trans);
		btn_sound4.setBackgroundResource(R.drawable.trans);
		btn_sound5.setBackgroundResource(R.drawable.trans);
		btn_sound6.setBackgroundResource(R.drawable.trans);
		btn_sound7.setBackgroundResource(R.drawable.trans);
		btn_sound8.setBackgroundResource(R.drawable.trans);
		btn_sound9.setBackgroundResource(R.drawable.trans);
		btn_sound10.setBackgroundResource(R.drawable.trans);
		
		} 
		else if (sound_pos == 2) 
		{
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.tick);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (sound_pos == 10) 
		{
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			
			btn_sound10.setBackgroundResource(R.drawable.tick);
		}
		else if (sound_pos == 3) 
		{
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.tick);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (sound_pos == 4) 
		{
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.tick);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (sound_pos == 5) 
		{
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.tick);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (sound_pos == 6) 
		{
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.tick);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
		}
		else if (sound_pos == 7) 
		{
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.tick);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (sound_pos == 8) 
		{
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.tick);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (sound_pos == 9) 
		{
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.tick);
			btn_sound10.setBackgroundResource(R.drawable.trans);
		}
		
		
		
		
		// The stored int is either the gallery marker tested below or a drawable resource id, and
		// R.drawable.bgback1 is used when nothing has been saved yet. The same block is repeated
		// in onRestart.
		mainbg=(LinearLayout)findViewById(R.id.mainbg);
		SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		int wallpr=sharedpreferences.getInt("mywallpaper", R.drawable.bgback1);
		// 83 means the wallpaper is a gallery picture stored as Base64
		if(wallpr==83)
		{
			// "hahaha" is the default returned when no gallery picture is saved; in that case the
			// background is left as the layout defines it.
			String gallarypic= sharedpreferences.getString("gallarypic","hahaha");
		
			if(!gallarypic.equalsIgnoreCase("hahaha"))
			{
		    // The decoded bitmap is kept in the static Global.tmpbitmap, which holds whatever was
		    // decoded last, and is then wrapped in a BitmapDrawable built with this activity's
		    // resources.
		    Global.tmpbitmap=Global.decodeBase64(gallarypic);	
		    
    		BitmapDrawable ob = new BitmapDrawable(getResources(), Global.tmpbitmap);
    		mainbg.setBackgroundDrawable(ob);
		   }
		}
		else
		{
			// Any other value is passed straight to setBackgroundResource, so it has to be a valid
			// drawable id.
			mainbg.setBackgroundResource(wallpr);
		}
		
	}
	/**
	 * Dispatches on view id; a view whose id matches no branch does nothing. Each selection branch
	 * first stores its position through CommomPref and then repaints all ten buttons, so once a
	 * branch finishes, the stored value and the visible tick agree.
	 */
	@Override
	public void onClick(View v) {
	
		if (v.getId() == R.id.imgbtnfav) { 
			
			// Without a connection only a short toast appears and no activity is started.
			if (Global.isNetworkConnected(this)) {
				Intent i = new Intent(Activity_Sound.this,
						DeveloperHelpActivity.class);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();
			}

		
		}
		else if (v.getId() == R.id.imgbtnback) { 
			
			// Code after finish() still runs, so loadAds gets a chance to show an interstitial as
			// this screen closes.
			finish();
			loadAds();
			
		} else if (v.getId() == R.id.rel_sound1 || v.getId() == R.id.btn_sound1) { 
			
			// Position 1 is the same number that onCreate compares against when the screen is
			// opened again.
			CommomPref.setSound_position(this.getApplicationContext(), 1);
			
			btn_sound1.setBackgroundResource(R.drawable.tick);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			loadAds();
		} else if (v.getId() == R.id.rel_sound2 || v.getId() == R.id.btn_sound2) { 
			
			CommomPref.setSound_position(this.getApplicationContext(), 2);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.tick);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			loadAds();
		}
		else if (v.getId() == R.id.rel_sound3 || v.getId() == R.id.btn_sound3) { 
			CommomPref.setSound_position(this.getApplicationContext(), 3);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.tick);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			loadAds();
		}
		else if (v.getId() == R.id.rel_sound4 || v.getId() == R.id.btn_sound4) { 
			// Position 4 stores its value and repaints like the others but, unlike positions 1 to
			// 3, does not call loadAds; positions 6 and 8 behave the same way.
			CommomPref.setSound_position(this.getApplicationContext(), 4);
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.tick);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (v.getId() == R.id.rel_sound5 || v.getId() == R.id.btn_sound5) { 
			CommomPref.setSound_position(this.getApplicationContext(), 5);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.tick);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			loadAds();
		}
		else if (v.getId() == R.id.rel_sound6 || v.getId() == R.id.btn_sound6) { 
			CommomPref.setSound_position(this.getApplicationContext(), 6);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.tick);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (v.getId() == R.id.rel_sound7 || v.getId() == R.id.btn_sound7) { 
			CommomPref.setSound_position(this.getApplicationContext(), 7);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.tick);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			loadAds();
		}
		else if (v.getId() == R.id.rel_sound8 || v.getId() == R.id.btn_sound8) { 
			CommomPref.setSound_position(this.getApplicationContext(), 8);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.tick);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			
		}
		else if (v.getId() == R.id.rel_sound9 || v.getId() == R.id.btn_sound9) { 
			CommomPref.setSound_position(this.getApplicationContext(), 9);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.tick);
			btn_sound10.setBackgroundResource(R.drawable.trans);
			loadAds();
		}
		else if (v.getId() == R.id.rel_sound10 || v.getId() == R.id.btn_sound10) { 
			// Position 10 is stored as 10, which matches the branch in onCreate that ticks
			// btn_sound10.
			CommomPref.setSound_position(this.getApplicationContext(), 10);
			
			btn_sound1.setBackgroundResource(R.drawable.trans);
			btn_sound2.setBackgroundResource(R.drawable.trans);
			btn_sound3.setBackgroundResource(R.drawable.trans);
			btn_sound4.setBackgroundResource(R.drawable.trans);
			btn_sound5.setBackgroundResource(R.drawable.trans);
			btn_sound6.setBackgroundResource(R.drawable.trans);
			btn_sound7.setBackgroundResource(R.drawable.trans);
			btn_sound8.setBackgroundResource(R.drawable.trans);
			btn_sound9.setBackgroundResource(R.drawable.trans);
			
			btn_sound10.setBackgroundResource(R.drawable.tick);
			loadAds();
		}
		
		
	}
	
	/**
	 * Both are assigned once in onCreate and reused by every loadAds call, from onClick and from
	 * onBackPressed alike.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	/**
	 * Starts a load with the shared request, then shows the ad only if isLoaded is already true.
	 * The isLoaded check runs right after loadAd returns, and loading is asynchronous in the
	 * Mobile Ads SDK. An ad requested by this same call may therefore not be ready yet, in which
	 * case nothing is shown now.
	 */
	public void loadAds()
	{
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}	
	}
	/**
	 * The default back handling runs first and closes the screen; loadAds then gets the same
	 * chance to show an interstitial as the back image button does.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		loadAds();
	}
	
	/**
	 * Sets the exit animation: this screen fades out while the next one holds, mirroring the pair
	 * set in onCreate.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.hold,android.R.anim.fade_out );
	}
	/**
	 * Runs when the activity comes back after being stopped. It repaints only the background so
	 * that a wallpaper saved in the meantime shows; the tick buttons are not refreshed here.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onRestart() {

		super.onRestart();
		
		   
		// Same lookup as in onCreate, so a change to one copy has to be made in the other as well.
		mainbg=(LinearLayout)findViewById(R.id.mainbg);
		SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		int wallpr=sharedpreferences.getInt("mywallpaper", R.drawable.bgback1);
		// 83 means the wallpaper is a gallery picture stored as Base64
		if(wallpr==83)
		{
			String gallarypic= sharedpreferences.getString("gallarypic","hahaha");
		
			if(!gallarypic.equalsIgnoreCase("hahaha"))
			{
		    // Decodes the Base64 string again on every restart and replaces Global.tmpbitmap with
		    // the new bitmap.
		    Global.tmpbitmap=Global.decodeBase64(gallarypic);	
		    
    		BitmapDrawable ob = new BitmapDrawable(getResources(), Global.tmpbitmap);
    		mainbg.setBackgroundDrawable(ob);
		   }
		} 
		else
		{
			mainbg.setBackgroundResource(wallpr);
		}

	}
}
