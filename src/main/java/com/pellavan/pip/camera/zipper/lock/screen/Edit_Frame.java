/*
 * Lets the user lay text in one of the asset fonts over the framed picture from Global.bit1, then
 * saves the composed view as a JPEG. Tapping a font applies it and copies the typed text into the
 * overlay. The button renders the edit_photo view through Create_Frame.loadBitmapFromView and
 * passes the result to save. save writes the file, stores the bitmap and its index in Global, and
 * moves on to Imageview_For_Save.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the framed picture; a text may go over it in a font from the list, and Save writes it as
 * a JPEG into DCIM/<app name>/ and shows it in Imageview_For_Save.
 */
public class Edit_Frame extends Activity {

	private String[] fonts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_frame);

		final View photo = findViewById(R.id.edit_photo);
		final TextView text = (TextView) findViewById(R.id.txt_edit);
		final EditText input = (EditText) findViewById(R.id.edittext);
		((ImageView) findViewById(R.id.imageView)).setImageBitmap(Global.bit1);

		fonts = fontAssets();
		ListView list = (ListView) findViewById(R.id.listView);
		list.setAdapter(new ListAdapter(this, fonts));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// fonts is built once in onCreate and handed to the adapter, so a list position
				// indexes the same asset name the row shows. The typed text reaches the overlay
				// only when a font is picked.
				text.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
				text.setText(input.getText());
			}
		});

		findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save(Create_Frame.loadBitmapFromView(photo));
			}
		});
	}

	/** The fonts the app ships in its assets. */
	private String[] fontAssets() {
		List<String> names = new ArrayList<String>();
		// If listing the assets fails, the font list is left empty and the screen still opens.
		try {
			for (String name : getAssets().list(""))
				if (name.endsWith(".ttf"))
					names.add(name);
		} catch (IOException e) {
		}
		return names.toArray(new String[0]);
	}

	private void save(Bitmap picture) {
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name));
		folder.mkdirs();
		// The current time in milliseconds gives each save its own file name, so an earlier save
		// is not overwritten.
		File file = new File(folder, "Frame_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			// Any write failure is reported as a missing SD card. The screen stays open, and
			// Global is left unchanged.
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
			return;
		}
		Global.bmp = picture;
		// its place in the folder's listing, which Imageview_For_Save builds the same way
		Global.position = Arrays.asList(folder.listFiles()).indexOf(file);
		startActivity(new Intent(this, Imageview_For_Save.class));
		finish();
	}
}
