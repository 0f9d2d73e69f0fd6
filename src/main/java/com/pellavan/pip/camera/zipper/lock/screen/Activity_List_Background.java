/*
 * Lets the user choose the background of the mainbg layout, either from ten built-in drawables or
 * from a gallery image they crop, and saves the choice in the "MyPref" SharedPreferences. The key
 * "mywallpaper" holds either a drawable id or the marker 83, which means a cropped picture is
 * stored as a string under "gallarypic". The gallery path runs onClick, then openGallery, then
 * onActivityResult, which copies the pick to mFileTemp. getBitmap then decodes it downsampled into
 * Global.tmpbitmap, and showDial lets the user rotate, pan and save it. onCreate and onRestart
 * both restore the saved choice, and several clicks also try to show an interstitial ad through
 * loadAds.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Activity_List_Background extends Activity implements View.OnClickListener {
	
	/**
	 * Opened in onCreate; the single editor is reused, and every write is committed at once.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	ImageView gallary,wall0,wall1,wall2,wall3,wall4,wall5,wall6,wall7,wall8,wall9;
	
	private static final String BITMAP_STORAGE_KEY = "viewbitmap";
	private ImageButton imgbtnback;
    private TextView txt_title;
    private AlbumStorageDirFactory mAlbumStorageDirFactory = null;
    
    /**
     * Target limit for the longer side of a decoded gallery image in getBitmap, reached only by
     * power-of-two sampling, so it is approximate.
     */
    final int IMAGE_MAX_SIZE = 1024; 
	
	private static final int ACTION_TAKE_VIDEO = 3;
	private static final String JPEG_FILE_PREFIX = "IMG_";
	private static final String JPEG_FILE_SUFFIX = ".jpg";
	
	private static final int ACTION_TAKE_PHOTO_B = 1;
	private static final int ACTION_GALLARY_PHOTO = 2;
	
	public static final String TAG = "Act_Camera_Gallary";
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Only REQUEST_CODE_GALLERY is launched here, by openGallery; onActivityResult switches on all
	 * three.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	
	public static final String IMAGE_PATH = "image-path";
	
	/**
	 * Holds the copy of the picked image; it is chosen in onCreate and read in onActivityResult,
	 * so it must be set before any result arrives.
	 */
	private File mFileTemp;
	private String mCurrentPhotoPath;
	private String mImagePath;
	Typeface clock;
		
	/**
	 * Both are built once in onCreate and reused by every loadAds call.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	
	  /**
	   * Read by getBitmap, so getBitmap must not run before onCreate has set it.
	   */
	  private ContentResolver mContentResolver;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listbackground);
		
		interstitialAds=new InterstitialAd(this);
	    interstitialAds.setAdUnitId(Global.interstial);
	     
		adRequest1 = new AdRequest.Builder().build();
		
		// The banner is created and added to the R.id.banner container only when there is a
		// connection; otherwise that container stays empty.
		if(Global.isNetworkConnected(this))
		{
			AdView mAdView = new AdView(Activity_List_Background.this);
			mAdView.setAdUnitId(Global.banner1);
			mAdView.setAdSize(AdSize.BANNER);
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.FILL_PARENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT
			);
			
			layout.addView(mAdView,params);
			
			AdRequest request = new AdRequest.Builder().build();
			mAdView.loadAd(request);  
		}
		
		
	    mContentResolver = getContentResolver();

	   //temp file for the picked image, on external storage when it is mounted
	   String state = Environment.getExternalStorageState();
	   // The temp copy goes to the external storage root when it is mounted and to app-private
	   // files otherwise.
	   if (Environment.MEDIA_MOUNTED.equals(state)) {
	    mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
	   }
	   else {
	    mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
	   }
		
		
		mAlbumStorageDirFactory = new BaseAlbumDirFactory();
		
		// Froyo and newer devices get the Froyo directory factory; the base factory is kept only
		// for older ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
	    } else {
	    	mAlbumStorageDirFactory = new BaseAlbumDirFactory();
	    }
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		
		gallary = (ImageView) findViewById(R.id.gallary);
		wall0 = (ImageView) findViewById(R.id.wall0);
		wall1 = (ImageView) findViewById(R.id.wall1);
		wall2 = (ImageView) findViewById(R.id.wall2);
		wall3 = (ImageView) findViewById(R.id.wall3);
		wall4 = (ImageView) findViewById(R.id.wall4);
		wall5 = (ImageView) findViewById(R.id.wall5);
		wall6 = (ImageView) findViewById(R.id.wall6);
		wall7 = (ImageView) findViewById(R.id.wall7);
		wall8 = (ImageView) findViewById(R.id.wall8);
		wall9 = (ImageView) findViewById(R.id.wall9);
		
		gallary.setOnClickListener(this);
		wall0.setOnClickListener(this);
		wall1.setOnClickListener(this);
		wall2.setOnClickListener(this);
		wall3.setOnClickListener(this);
		wall4.setOnClickListener(this);
		wall5.setOnClickListener(this);
		wall6.setOnClickListener(this);
		wall7.setOnClickListener(this);
		wall8.setOnClickListener(this);
		wall9.setOnClickListener(this);
		
		// The font is loaded from assets and used only for the title text.
		clock = Typeface.createFromAsset(getAssets(), "montereyflf.ttf");
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setOnClickListener(this);
		
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setTypeface(clock);
		
		// mainbg must be found before the restore below and before any click handler or the crop
		// dialog touches it.
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		
		// A stored 83 means a cropped picture: its saved string is decoded and set as the
		// background. If the string is still the default "hahaha", nothing is applied and the
		// layout keeps its own background. Any other value is used as a drawable resource, and
		// bgback1 is used when nothing was saved.
		if (pref.getInt("mywallpaper", R.drawable.bgback1) == 83) {
			String check =  pref.getString("gallarypic", "hahaha");
			if (!check.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(check);
				Drawable d = new BitmapDrawable(getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		}else{
			mainbg.setBackgroundResource(pref.getInt("mywallpaper", R.drawable.bgback1));
		}
		
	}
	
	@SuppressLint("NewApi")
	public void showDial(){
		
		// The crop dialog window is made transparent, so only its content layout shows.
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.crop_dialog);

		final RelativeLayout relativeLayout = (RelativeLayout)dialog.findViewById(R.id.relImgCrop);
		final TouchImageView img = (TouchImageView)dialog.findViewById(R.id.imgCrop);
		
		// The crop frame is sized to half the display on each axis. For example, a 1080x1920
		// display gives a 540x960 frame, and that frame is what gets captured on save.
		Display display = getWindowManager().getDefaultDisplay();
		 Point size = new Point();
		 display.getSize(size);
		 int width = size.x;
		 int height = size.y;
		ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
		lp.width = width/2;
		lp.height = height/2;
		
		// Shows the bitmap that onActivityResult just decoded into Global.tmpbitmap.
		img.setImageBitmap(Global.tmpbitmap);
		
		
		img.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			
			@Override
			public void onMove() {
				
			}
		});
		
		
		Button crop_img_save=(Button)dialog.findViewById(R.id.crop_img_save);
		crop_img_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The frame is captured as drawn, so the saved picture is the visible, possibly
				// zoomed or panned, part of the image rather than the whole source bitmap.
				final Bitmap bitm = loadBitmapFromView(relativeLayout);
				
				editor.putInt("mywallpaper", 83);
				editor.commit();
				
				// A null capture leaves the dialog open and the background unchanged.
				if (bitm != null) {
					
					Global.tmpbitmap = bitm;
					
					Drawable d = new BitmapDrawable(getResources(), Global.tmpbitmap);
					mainbg.setBackgroundDrawable(d);
					
					// The capture is turned into a string so it can live in SharedPreferences;
					// onCreate and onRestart decode it back.
					String str = Global.encodeTobase64(Global.tmpbitmap);
					 editor.putString("gallarypic", str);
					 editor.commit();
					
					
					Toast.makeText(Activity_List_Background.this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
					
				
				
			}
		});
		
		Button crop_img_rotate=(Button)dialog.findViewById(R.id.crop_img_rotate);
		crop_img_rotate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Matrix matrix = new Matrix();

					// Each press rotates the working bitmap a further 90 degrees and replaces
					// Global.tmpbitmap, so later rotations and the saved capture start from the
					// rotated image. Any exception is swallowed and leaves the previous image
					// showing.
					matrix.postRotate(90);

					Global.tmpbitmap = Bitmap.createBitmap(Global.tmpbitmap, 0, 0,
							Global.tmpbitmap.getWidth(), Global.tmpbitmap.getHeight(),
							matrix, true);
					
					img.setImageBitmap(Global.tmpbitmap);
					
				} catch (Exception e) {

				}	
			}
		});
		
		dialog.show();

	}
	
	/**
	 * Renders a view into a new ARGB_8888 bitmap at 4 bytes per pixel, so a 540x960 frame takes
	 * about 2 MB. An unmeasured view is measured, laid out at the origin and drawn at its measured
	 * size. A measured view is drawn at its current width and height after being laid out again at
	 * its existing bounds.
	 */
	public static Bitmap loadBitmapFromView(View vi) {
		Bitmap bitmap = null;
		// Create bitmap screen capture
		if (vi.getMeasuredHeight() <= 0) {
			vi.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(vi.getMeasuredWidth(), vi.getMeasuredHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			vi.layout(0, 0, vi.getMeasuredWidth(), vi.getMeasuredHeight());
			vi.draw(canvas);

		} else {
			bitmap = Bitmap.createBitmap(vi.getWidth(), vi.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			vi.layout(vi.getLeft(), vi.getTop(), vi.getRight(), vi.getBottom());
			vi.draw(canvas);
		}
		return bitmap;
	}
	
	private void openGallery() {

		// Asks any image picker for one image; the chosen content URI comes back in
		// onActivityResult under REQUEST_CODE_GALLERY.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");

		startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);

		}
	
	/**
	 * Method use to handler result data of images which you picked from gallery
	 * or take photo from camera
	 * 
	 * requestCode should be one of REQUEST_CODE_GALLERY or
	 * REQUEST_CODE_TAKE_PICTURE
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	   // Cancelled or failed results fall through without any action, and super is then not called
	   // either.
	   if (resultCode == RESULT_OK) {

	    switch (requestCode) {

	    case REQUEST_CODE_GALLERY:

	     try {

	      // The picked content is copied into mFileTemp first, so getBitmap can open it twice
	      // through a file URI. Any exception here, including a missing data URI, is only logged,
	      // and no dialog appears.
	      InputStream inputStream = getContentResolver().openInputStream(
	        data.getData());

	      FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);

	      copyStream(inputStream, fileOutputStream);

	      fileOutputStream.close();

	      inputStream.close();

	      // A null decode result gives a toast instead of the crop dialog.
	      Global.tmpbitmap = getBitmap(mFileTemp.getPath());

	        if (Global.tmpbitmap != null) {
	        	showDial();
	        }else{
	        	Toast.makeText(this, "Somthing wrong" , Toast.LENGTH_LONG).show();
	        }
	      

	     } catch (Exception e) {

	      Log.e(TAG, "Error while creating temp file", e);

	     }

	     break;

	    case REQUEST_CODE_TAKE_PICTURE:
	    	
	    	// This branch expects mFileTemp to have been filled already and decodes it the same
	    	// way as a gallery pick.
	    	Global.tmpbitmap = getBitmap(mFileTemp.getPath());

	        if (Global.tmpbitmap != null) {
	        	showDial();
	        }else{
	        	Toast.makeText(this, "Somthing wrong" , Toast.LENGTH_LONG).show();
	        }

	     break;
	    case REQUEST_CODE_CROP_IMAGE:

	     BitmapFactory.decodeFile(mFileTemp.getPath());
		 
	     break;

	    }
		super.onActivityResult(requestCode, resultCode, data);

	   }

	  }
	/**
	 * Method use to copy file
	 * 
	 * @param input
	 * @param output
	 * @throws IOException
	 */
	public static void copyStream(InputStream input, OutputStream output)
	   throws IOException {

	  // Copies in 1 KB chunks until read returns -1; it closes neither stream, so the caller must
	  // close both.
	  byte[] buffer = new byte[1024];
	  int bytesRead;

	  while ((bytesRead = input.read(buffer)) != -1) {
	   output.write(buffer, 0, bytesRead);
	  }

	 }
	/**
	 * Decode bitmap from file using factory methods
	 * 
	 * @param path
	 *            : file path contain file name, which you want to decode
	 * @return
	 */
	private Bitmap getBitmap(String path) {

	   // Decodes in two passes over the same URI. The first reads only the size. The sample size
	   // is 2 raised to log base 0.5 of (1024 / longer side), with the exponent rounded. For
	   // example, a 4000-pixel side gives 1.97, rounded to 2, so the scale is 4 and the side
	   // decodes to 1000. A 2800-pixel side gives 1.45, rounded to 1, so the scale is 2 and the
	   // side decodes to 1400.
	   Uri uri = getImageUri(path);
	   InputStream in = null;
	   try {
	    in = mContentResolver.openInputStream(uri);

	    // Decode image size only
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    // With this flag, decodeStream fills only outWidth and outHeight and returns no pixels;
	    // the stream is used up, so it is closed and reopened for the real decode.
	    o.inJustDecodeBounds = true;
	    BitmapFactory.decodeStream(in, null, o);
	    in.close();


	    int scale = 1;
	    // Images with both sides at or below 1024 are decoded at full size with a scale of 1.
	    if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
	     scale = (int)Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / 
	       (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
	    }

	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    o2.inSampleSize = scale;
	    in = mContentResolver.openInputStream(uri);
	    Bitmap b = BitmapFactory.decodeStream(in, null, o2);
	    in.close();


	    return b;
	   } catch (FileNotFoundException e) {
	    Log.e(TAG, "file " + path + " not found");
	   } catch (IOException e) {
	    Log.e(TAG, "file " + path + " not found");
	   }
	   return null;
	  }

	 /**
	  * Get Image URI from path (file path)
	  * @param path
	  * @return
	  */
	 private Uri getImageUri(String path) {
	        return Uri.fromFile(new File(path));
	 }

	/**
	 * Assigned in onCreate and again in onRestart; every background change goes through it.
	 */
	private LinearLayout mainbg;
	
	@Override
	public void onClick(View v) {
		// Each wall button stores its drawable id under "mywallpaper" and applies it at once. Only
		// wall1, wall3, wall5, wall7 and wall9, plus the back button, also call loadAds.
		if (v.getId() == R.id.gallary) {
			openGallery();

		}else if (v.getId() == R.id.wall0) {

			editor.putInt("mywallpaper", R.drawable.bgback1);
			editor.commit();

			mainbg.setBackgroundResource(R.drawable.bgback1);
			
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.wall1) {
			
			editor.putInt("mywallpaper", R.drawable.bgback2);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback2);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
			//add ads
			loadAds();

		} else if (v.getId() == R.id.wall2) {

			editor.putInt("mywallpaper", R.drawable.bgback3);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback3);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.wall3) {

			editor.putInt("mywallpaper", R.drawable.bgback4);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback4);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
			//add ads
			loadAds();

		} else if (v.getId() == R.id.wall4) {

			editor.putInt("mywallpaper", R.drawable.bgback5);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback5);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.wall5) {

			editor.putInt("mywallpaper", R.drawable.bgback6);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback6);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
			//add ads
			loadAds();

		} else if (v.getId() == R.id.wall6) {

			editor.putInt("mywallpaper", R.drawable.bgback7);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback7);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.wall7) {

			editor.putInt("mywallpaper", R.drawable.bgback8);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback8);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
			//add ads
			loadAds();

		}  else if (v.getId() == R.id.wall8) {

			editor.putInt("mywallpaper", R.drawable.bgback9);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback9);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();

		}  else if (v.getId() == R.id.wall9) {

			editor.putInt("mywallpaper", R.drawable.bgback10);
			editor.commit();
			mainbg.setBackgroundResource(R.drawable.bgback10);
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
			//add ads
			loadAds();

		}
		
		else if(v.getId() == R.id.imgbtnback){
			loadAds();
			finish();
		}
		
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Re-applies the saved background by the same rules as onCreate each time the activity
		// comes back from being stopped.
		mainbg = (LinearLayout) findViewById(R.id.mainbg);
		
		if (pref.getInt("mywallpaper", R.drawable.bgback1) == 83) {
			String check =  pref.getString("gallarypic", "hahaha");
			if (!check.equalsIgnoreCase("hahaha")) {
				Global.tmpbitmap = Global.decodeBase64(check);
				Drawable d = new BitmapDrawable(getResources(),
						Global.tmpbitmap);
				mainbg.setBackgroundDrawable(d);
			}
		}else{
			mainbg.setBackgroundResource(pref.getInt("mywallpaper", R.drawable.bgback1));
		}
		
	}
	
	/* Load ads */
		 		
		public void loadAds() {
		        
		         // With the Google Mobile Ads library, loadAd starts an asynchronous request, so
		         // isLoaded right after it is true only if an earlier request has already
		         // finished; otherwise nothing is shown this time.
		         interstitialAds.loadAd(adRequest1);
		         if(interstitialAds.isLoaded())
		         interstitialAds.show();
		          
		 }
}
