/*
 * Shows one of fifteen frame layouts around the image held in Global.tmpbitmap, then captures the
 * composed result and passes it to Edit_Frame. onCreate reads the "frame_position" extra and
 * starts an asyncall task. On the main thread, that task inflates the matching z-layout into
 * main_college_frame, adds a SandboxView holding the image to collageView1, and sets a blurred
 * copy of the image as the background of blure_background. Tapping done runs asyncall1, which
 * renders main_college_frame into Global.bit1, opens Edit_Frame and finishes. Both task classes
 * share the pdLoading field for their progress dialogs, and this activity reads Global.tmpbitmap
 * but never sets it.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Create_Frame extends Activity {

	/**
	 * A single dialog field shared by asyncall and asyncall1. Each onPreExecute overwrites it with
	 * a new dialog, so it only refers to the most recently shown one.
	 */
	ProgressDialog pdLoading;
	/**
	 * main_college_frame is both the container the chosen frame layout is added to and the view
	 * that is rendered to a bitmap when done is tapped.
	 */
	RelativeLayout main_college_frame, lscreenshot;
	ImageView done, frame_color;
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	int frame_position;
	LinearLayout blure_background;
	FrameLayout color_frame;
	/**
	 * Holds the latest SandboxView. Each completed asyncall creates a new one from
	 * Global.tmpbitmap and adds it to collageView1.
	 */
	SandboxView sandboxView;
	RelativeLayout collageView1;

	@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.create_frame);

		// The interstitial is created on every onCreate but is only loaded in loadAds, which runs
		// from onRestart and onBackPressed.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);

		adRequest1 = new AdRequest.Builder().build();

		// The banner is added only when Global.isNetworkConnected reports a connection. Any
		// exception here is swallowed, so an ad failure cannot stop the frame loading that
		// follows.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {

				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(Global.banner1);
				mAdView.setAdSize(AdSize.BANNER);
				// mainLayout1 from the create_frame layout hosts the banner, which spans the full
				// width and takes its own height.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				        RelativeLayout.LayoutParams.MATCH_PARENT,
				        RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(mAdView, params);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest1);
			}
		} catch (Exception e) {
		}

	    // When the extra is missing, 1 is used, so the first frame layout appears. A value outside
	    // 1 to 15 matches no branch and starts no task, so done would capture main_college_frame
	    // without any frame added.
	    int frame_position = getIntent().getIntExtra("frame_position", 1);
		
		// Every branch passes its own number to the constructor. The chain therefore acts as
		// asyncall(frame_position) for 1 through 15 and does nothing for other values.
		if (frame_position == 1) {
			new asyncall(1).execute();
		} else if (frame_position == 2) {
			new asyncall(2).execute();
		} else if (frame_position == 3) {
			new asyncall(3).execute();
		} else if (frame_position == 4) {
			new asyncall(4).execute();
		} else if (frame_position == 5) {
			new asyncall(5).execute();
		} else if (frame_position == 6) {
			new asyncall(6).execute();
		} else if (frame_position == 7) {
			new asyncall(7).execute();
		} else if (frame_position == 8) {
			new asyncall(8).execute();
		} else if (frame_position == 9) {
			new asyncall(9).execute();
		} else if (frame_position == 10) {
			new asyncall(10).execute();
		} else if (frame_position == 11) {
			new asyncall(11).execute();
		} else if (frame_position == 12) {
			new asyncall(12).execute();
		} else if (frame_position == 13) {
			new asyncall(13).execute();
		} else if (frame_position == 14) {
			new asyncall(14).execute();
		} else if (frame_position == 15) {
			new asyncall(15).execute();
		}

		// These lookups run after the task is started. That is in time because execute returns at
		// once, and onPostExecute runs on the same main thread only after onCreate has returned.
		done = (ImageView) findViewById(R.id.imageView1);
		main_college_frame = (RelativeLayout) findViewById(R.id.main_college_frame);

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for a collection before the capture allocates a full ARGB_8888 bitmap at 4
				// bytes per pixel. For example, a 1080 by 1080 frame needs 1080 × 1080 × 4 =
				// 4,665,600 bytes.
				System.gc();
				new asyncall1(1).execute();
			}
		});
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view not yet measured is measured with
	 * UNSPECIFIED for both values and laid out at the origin. Otherwise it is drawn at its
	 * current bounds. A zero width or height makes createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b;
		if (v.getMeasuredHeight() <= 0) {
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			v.measure(w, h);
			b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
			        Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
			        Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return b;
	}

	/**
	 * Returns Global.tmpbitmap unchanged; no scaling takes place here.
	 */
	Bitmap ShrinkBitmap() {
		return Global.tmpbitmap;
	}
	
	public void choose_frame(View v){
		
	}
	
	/**
	 * Loads frame layout z<chk_eff> into main_college_frame. The background step only looks up the
	 * container. All inflation and view changes happen in onPostExecute, because views may only be
	 * modified on the main thread.
	 */
	public class asyncall extends AsyncTask<Void, Void, Void> {

		int chk_eff = 0;

		public asyncall(int i) {
			chk_eff = i;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// The dialog is indeterminate and cannot be cancelled, so it blocks input until
			// onPostExecute dismisses it.
			pdLoading = new ProgressDialog(Create_Frame.this);
			pdLoading.setMessage("\tLoading Effect...");
			pdLoading.setIndeterminate(true);
			pdLoading.setCancelable(false);
			pdLoading.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {
			main_college_frame = (RelativeLayout) findViewById(R.id.main_college_frame);
			return null;
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				
				// The fifteen branches differ only in the layout resource. blure_background,
				// color_frame and collageView1 are looked up from the activity root after
				// inflation, so each z-layout must define those ids. If one is missing, the
				// resulting NullPointerException reaches the catch below and only the dialog is
				// dismissed.
				if (chk_eff == 1) {

					// Passing the parent with attachToRoot false makes the layout's root
					// attributes produce RelativeLayout parameters. The following addView then
					// attaches the view explicitly.
					final View view = getLayoutInflater().inflate(R.layout.z1, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);

					// The SandboxView receives the unscaled shared image. As the last child added
					// to collageView1, it draws above that container's earlier children.
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					// Blurs the same shared image with radius 18 and uses the result, wrapped as a
					// drawable, as the frame's backdrop. setBackgroundDrawable is the older name
					// of setBackground.
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 2) {

					// Same steps as frame 1 with layout z2.
					final View view = getLayoutInflater().inflate(R.layout.z2, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 3) {

					// Same steps as frame 1 with layout z3.
					final View view = getLayoutInflater().inflate(R.layout.z3, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 4) {

					// Same steps as frame 1 with layout z4.
					final View view = getLayoutInflater().inflate(
							R.layout.z4, main_college_frame,
							false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 5) {

					// Same steps as frame 1 with layout z5.
					final View view = getLayoutInflater().inflate(R.layout.z5, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 6) {

					// Same steps as frame 1 with layout z6.
					final View view = getLayoutInflater().inflate(R.layout.z6, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 7) {

					// Same steps as frame 1 with layout z7.
					final View view = getLayoutInflater().inflate(R.layout.z7, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 8) {

					// Same steps as frame 1 with layout z8.
					final View view = getLayoutInflater().inflate(R.layout.z8, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 9) {

					// Same steps as frame 1 with layout z9.
					final View view = getLayoutInflater().inflate(R.layout.z9, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 10) {

					// Same steps as frame 1 with layout z10.
					final View view = getLayoutInflater().inflate(R.layout.z10, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 11) {

					// Same steps as frame 1 with layout z11.
					final View view = getLayoutInflater().inflate(R.layout.z11, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 12) {

					// Same steps as frame 1 with layout z12.
					final View view = getLayoutInflater().inflate(R.layout.z12, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 13) {

					// Same steps as frame 1 with layout z13.
					final View view = getLayoutInflater().inflate(R.layout.z13, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 14) {

					// Same steps as frame 1 with layout z14.
					final View view = getLayoutInflater().inflate(R.layout.z14, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				} else if (chk_eff == 15) {

					// Same steps as frame 1 with layout z15.
					final View view = getLayoutInflater().inflate(R.layout.z15, main_college_frame, false);
					main_college_frame.addView(view);

					blure_background = (LinearLayout) findViewById(R.id.blure_background);
					color_frame = (FrameLayout) findViewById(R.id.color_frame);
					collageView1 = (RelativeLayout) findViewById(R.id.collageView1);
					
					sandboxView = new SandboxView(getApplicationContext(), ShrinkBitmap());
					collageView1.addView(sandboxView);
				
					BitmapDrawable dr = new BitmapDrawable(getResources(), Global.fastblur(Global.tmpbitmap, 18));
					blure_background.setBackgroundDrawable(dr);
				}

				// The condition uses ||, so when pdLoading is null the second operand still runs
				// and throws; the surrounding catch swallows that.
				if (pdLoading != null || pdLoading.isShowing())
					pdLoading.dismiss();

			} catch (Exception e) {
				// A failure while building the frame must not leave the dialog blocking the screen.
				if (pdLoading != null)
					pdLoading.dismiss();
			}
		}
	}

	/**
	 * Runs the capture after done is tapped. Because doInBackground does nothing, the dialog is
	 * shown first, and the capture and navigation then run in onPostExecute on the main thread.
	 */
	public class asyncall1 extends AsyncTask<Void, Void, Void> {

		int chk_eff = 0;

		public asyncall1(int i) {
			chk_eff = i;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Creates and shows a fresh dialog, replacing the pdLoading reference left by
			// asyncall.
			pdLoading = new ProgressDialog(Create_Frame.this);
			pdLoading.setMessage("\tLoading Effect...");
			pdLoading.setIndeterminate(true);
			pdLoading.setCancelable(false);
			pdLoading.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Captures the finished frame from main_college_frame into Global.bit1 for Edit_Frame
			// to read. It runs on the main thread, as measure, layout and draw on a live view
			// must; when the view is already measured, it draws at the view's current width and
			// height.
			Global.bit1 = loadBitmapFromView(main_college_frame);

			// Edit_Frame reads the captured image from Global.bit1. That field is assigned just
			// above, before this intent is sent.
			Intent i = new Intent(Create_Frame.this, Edit_Frame.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			// Calling finish after startActivity removes this screen from the back stack, so going
			// back from Edit_Frame does not return to this frame.
			finish();

			if (pdLoading != null || pdLoading.isShowing())
				pdLoading.dismiss();
		}
	}
	
	/**
	 * loadAd starts a request, and show is called only if isLoaded reports a ready ad at this
	 * moment; otherwise nothing is shown on this call.
	 */
	public void loadAds() {

		interstitialAds.loadAd(adRequest1);

		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	/**
	 * onRestart runs when the activity becomes visible again after being stopped, not on first
	 * launch, so an interstitial is never tried on the first display.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		// The default back handling runs first. The code then explicitly opens Select_Frame and
		// finishes this activity, so back always leads to the frame chooser.
		super.onBackPressed();
		
		Intent i = new Intent(this, Select_Frame.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
		
		// The ad attempt happens after finish has been requested, with the interstitial created in
		// onCreate.
		loadAds();
	}
}
