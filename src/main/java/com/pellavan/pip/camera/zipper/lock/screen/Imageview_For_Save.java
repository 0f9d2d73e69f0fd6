/*
 * Shows the bitmap held in Global.bmp full screen, with buttons to delete its file, make it the
 * screens' background or share it. onCreate adds a banner when a network is present, lists the
 * files of a DCIM folder named after the app into FilePathStrings and FileNameStrings, and wires
 * the three buttons. Delete removes the file at Global.position in that listing. Set-as-background
 * saves the picture as Base64 in the "MyPref" preferences that the settings screens read. Share
 * inserts the image into the media store and offers it through a chooser.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Imageview_For_Save extends Activity
{
	File file;
	/**
	 * Filled together from one listing, so index i names the same file in all three; all stay null
	 * when the folder can't be listed.
	 */
	private File[] listFile;
	private String[] FilePathStrings;
	private String[] FileNameStrings;
	ImageView imzoom2;
	ImageView imzoom3;
	GridAdapter adapter;
	ImageView imageview;
	ImageView SetPIPPhoto;
	
	/** Ad Work. */
	InterstitialAd interstitialAds;
	/**
	 * Built once in onCreate and reused by every loadAds call.
	 */
	AdRequest adRequest1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_imageview_for_save);
		
		interstitialAds = new InterstitialAd(this); 
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		
		// Any exception while adding the banner is caught, so the screen still opens without an
		// ad.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(Global.banner1);
				mAdView.setAdSize(AdSize.BANNER);
				RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.mainLayout1);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
				parentLayout.addView(mAdView, lp);
				// A separate local request for the banner; the field of the same name stays with
				// the interstitial.
				AdRequest adRequest1 = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest1);
			}
		} catch (Exception e) {}

		// Find File
		if (!Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			// Only a toast is shown; the screen still opens and shows Global.bmp.
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		} else {
			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "/DCIM/"
					+ Imageview_For_Save.this.getResources().getString(R.string.app_name)
					+ "/");
			// Creates the folder if it is missing, so the listing below finds an empty directory
			// rather than none.
			file.mkdirs();
		}

		// file stays null when storage is not mounted, and listFiles() gives null when the folder
		// can't be read; the path arrays then stay null too.
		if (file != null && file.isDirectory()) {
			listFile = file.listFiles();
		}
		if (listFile != null) {
			// Example: three files give three-slot arrays, with FilePathStrings[1] and
			// FileNameStrings[1] both taken from listFile[1].
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];

			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				FileNameStrings[i] = listFile[i].getName();
			}
		}
		// Find File End

		imzoom2 = (ImageView) findViewById(R.id.imzoom2);
		imzoom3 = (ImageView) findViewById(R.id.imzoom3);
		imageview = (ImageView) findViewById(R.id.imageView);
		SetPIPPhoto = (ImageView) findViewById(R.id.SetPIPPhoto);
		
		// Use ImageView Show Full Screen Image
		imageview.setImageBitmap(Global.bmp);

		// Delete Button Work
		imzoom2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {

				try {
					// setCancelable(false) stops back presses and outside taps from closing the
					// dialog, so the user must answer Yes or No.
					AlertDialog alertDialog = new AlertDialog.Builder(Imageview_For_Save.this, AlertDialog.THEME_HOLO_LIGHT).create();
					alertDialog.setTitle("Delete Alert");
					alertDialog.setMessage("Do you really want to delete this Photo?");
					alertDialog.setCancelable(false);
					
					alertDialog.setButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// With no listing there is no file to delete.
									if (FilePathStrings == null) {
										Toast.makeText(Imageview_For_Save.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
										return;
									}
									// Global.position is used as an index into this listing, so it
									// must be below FilePathStrings.length or the lookup throws.
									File fdelete = new File(
											FilePathStrings[Global.position]);

									// A file that could not be deleted keeps the screen open.
									if (!fdelete.delete()) {
										Toast.makeText(Imageview_For_Save.this, "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
										return;
									}
									// The screen closes and tries an interstitial only after a
									// successful delete.
									finish();
									loadAds();
								}
							});
					alertDialog.setButton2("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Only the dialog closes; the photo and the screen stay, and
									// an interstitial is tried.
									dialog.cancel();
									loadAds();
								}
							});
					alertDialog.show();
				} catch (Exception e) {}
			}

		});
		// Delete Button Work End

		// Set as Wallpaper
		SetPIPPhoto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);			
				SharedPreferences.Editor editor = pref.edit();
				// 'S' is stored as an int marker telling the settings screens to use the saved
				// photo instead of a drawable id; it is committed before Global.bmp is checked.
				editor.putInt("mywallpaper", 'S');
				editor.commit();
				
				if (Global.bmp != null) 
				{
					// Also kept in Global.tmpbitmap, the shared slot that the settings screens
					// fill when they decode "gallarypic".
					Global.tmpbitmap = Global.bmp;
					String publicLink = Global.encodeTobase64(Global.tmpbitmap);
					// The photo is saved under "saveimage" for the lock screen's photo, and under
					// "gallarypic", which the screens read as their background.
					editor.putString("saveimage", publicLink);
					editor.putString("gallarypic", publicLink);
					editor.commit();

					Toast.makeText(Imageview_For_Save.this,"Change Background Successfully !!", Toast.LENGTH_LONG).show();
				}

			}
		});
		
		// Share Image
		imzoom3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					final Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					// EXTRA_STREAM carries the content URI from getImageUri; a failure while
					// building or starting the intent lands in the catch and shows a toast.
					sharingIntent.setType("image/jpeg");
					sharingIntent
							.putExtra(
									android.content.Intent.EXTRA_STREAM,
									getImageUri(getApplicationContext(),
											Global.bmp));
					startActivity(Intent.createChooser(sharingIntent,
							"Share image using"));
				} catch (Exception e) {
					Toast.makeText(Imageview_For_Save.this, "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
				}
			}

		});

	}

	/**
	 * Inserts inImage into the device's media store under the title "Title" and parses the
	 * returned URI string into a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Adapter over an array of image file paths: getCount is the array length, and each getView
	 * inflates a list_raw_folderphoto row and decodes the file at that position into its image
	 * view. getItem returns null and getItemId returns 0 for every position.
	 */
	public class GridAdapter extends BaseAdapter {
		private Context context;
		String[] objlist;

		public GridAdapter(Context c, String[] objlist) {
			context = c;
			this.objlist = objlist;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = inflater.inflate(R.layout.list_raw_folderphoto, null);
			ImageView image_folder = (ImageView) gridView
					.findViewById(R.id.image_folder);
			// decodeFile gives null for a file it can't decode, which leaves that cell's image
			// empty.
			Bitmap bmp = BitmapFactory.decodeFile(objlist[position]);
			image_folder.setImageBitmap(bmp);

			return gridView;
		}

		public int getCount() {
			return objlist.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Shows whatever Global.bmp holds now, because it may have changed while this screen was
		// stopped.
		imageview.setImageBitmap(Global.bmp);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * loadAd is asynchronous, so show runs only when an earlier request has already finished by
	 * the time of this call.
	 */
	public void loadAds() {
		
		// Load an interstitial ad.
		interstitialAds.loadAd(adRequest1);
		
		// Once ad is loaded show.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}
}
