/*
 * Lets the user pick a clock colour in a ColorPicker and saves it with CommomPref.setclockcolor
 * when OK is tapped, confirming with a toast. The background is restored from the "MyPref"
 * preferences in onCreate and again in onRestart. It is either a drawable resource id or, when
 * that id equals 83, a stored Base64 picture decoded into the shared Global.tmpbitmap. The
 * colorSaved flag, set only by OK, decides whether back navigation closes at once or asks first.
 * Interstitial ads are requested on restart and on leaving.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Activity_Change_Clock_Color extends Activity {

	private ImageButton imgbtnback;
	private TextView txt_title;
	SharedPreferences sp_clock;
	Typeface clock;
	private SharedPreferences pref;
	private ColorPicker colorPicker;
	private Button ok;
	RelativeLayout mainbg;
	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	/**
	 * Becomes true only in the OK handler and is never reset, so after one save the back paths
	 * stop asking for confirmation.
	 */
	Boolean colorSaved = false;

	private SharedPreferences.Editor editor;

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen fades in while the previous screen holds still; onPause sets the matching
		// exit animation.
		overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
		setContentView(R.layout.color_dialog);

		// One interstitial object and one request (adRequest1) are built here, and loadAds reuses
		// both for every call.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);

		adRequest1 = new AdRequest.Builder().build();

		// The banner view is created only when a network is present; offline, the banner container
		// stays empty.
		if (Global.isNetworkConnected(Activity_Change_Clock_Color.this)) {
			// BANNER

			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(Global.banner1);
			mAdView.setAdSize(AdSize.BANNER);

			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(mAdView, params);
			mAdView.loadAd(new AdRequest.Builder().build());

		}

		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");

		sp_clock = getApplicationContext().getSharedPreferences("clock_position", MODE_PRIVATE);

		colorPicker = (ColorPicker) findViewById(R.id.colorPicker);

		txt_title = (TextView) findViewById(R.id.txt_title);

		txt_title.setText(R.string.changecockcolor);
		txt_title.setTypeface(clock);

		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (colorSaved) {
					finish();
					// finish() only schedules the close, so the activity still exists when loadAds
					// runs right after it.
					loadAds();
				} else
					Exitdialog_message("Do you want to back without change color ?");
			}
		});

		ok = (Button) findViewById(R.id.button);
		
		ok.setTypeface(clock);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				colorSaved = true;
				int selectedColor = colorPicker.getColor();
				int red = Color.red(selectedColor);
				int green = Color.green(selectedColor);
				int blue = Color.blue(selectedColor);

				// Color.rgb always sets alpha to 255, so the stored colour is opaque; a picked
				// 0x80FF0000 is saved as 0xFFFF0000.
				int RGB = Color.rgb(red, green, blue);
				CommomPref.setclockcolor(
						getApplicationContext(), RGB);
				Toast.makeText(getApplicationContext(),
						"Color change successfully", Toast.LENGTH_LONG).show();
			}
		});

		mainbg = (RelativeLayout) findViewById(R.id.mainbg);

		pref = getApplicationContext().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		// If no wallpaper has been stored yet, the bgback1 resource id is used.
		int temp1 = pref.getInt("mywallpaper", R.drawable.bgback1);
		
		// The value 83 selects the stored-picture branch; any other value is passed straight to
		// setBackgroundResource as a resource id.
		if (temp1 == 83) {
			String temp = pref.getString("gallarypic", "hahaha");
			
			// "hahaha" is the default returned when no picture string is stored, so in that case
			// the layout keeps its own background.
			if (!temp.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(temp);
				Drawable d = new BitmapDrawable(this.getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else {
			mainbg.setBackgroundResource(temp1);
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Repeats the background lookup from onCreate, so a wallpaper changed on another screen
		// shows when the user comes back.
		mainbg = (RelativeLayout) findViewById(R.id.mainbg);

		pref = getApplicationContext().getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		int temp1 = pref.getInt("mywallpaper", R.drawable.bgback1);
		if (temp1 == 83) {
			String temp = pref.getString("gallarypic", "hahaha");
			
			if (!temp.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(temp);
				Drawable d = new BitmapDrawable(this.getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		} else {
			mainbg.setBackgroundResource(temp1);
		}
		loadAds();
	}
	/**
	 * Yes dismisses the dialog and closes the screen without saving; No only dismisses it and
	 * stays here.
	 */
	public void Exitdialog_message(String message) {
		final AlertDialog alertDialog = new AlertDialog.Builder(
				Activity_Change_Clock_Color.this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(message);
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				finish();

			}
		});
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		// Setting the exit animation here makes it apply whenever the screen pauses, including
		// after finish().
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
		super.onPause();
	}

	public void loadAds() {

		// Starts a new request on each call, then shows the interstitial only if isLoaded already
		// reports true at that moment.
		interstitialAds.loadAd(adRequest1);

		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Unlike the back button, the key path calls loadAds in both branches, including while the
		// confirmation dialog is open.
		if (colorSaved) {
			finish();
		} else
			Exitdialog_message("Do you want to back without change color ?");
		loadAds();
	}
}
