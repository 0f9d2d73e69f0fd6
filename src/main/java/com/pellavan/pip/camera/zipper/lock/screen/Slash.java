/*
 * Opens the system picker for an image. When a picture comes back, it decodes it into
 * Global.tmpbitmap at a reduced size, starts Select_Frame and closes itself. The content is opened
 * twice: once to read only its dimensions, and once to decode it with the chosen sample size.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo entry: the user picks a picture from the gallery, which goes on to Select_Frame.
 */
public class Slash extends Activity {

	private static final int REQUEST_CODE_GALLERY = 0x1;
	private static final int IMAGE_MAX_SIZE = 1024;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slash);
		findViewById(R.id.gallary).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results for other requests are ignored, and the screen stays as it
		// is.
		if (requestCode != REQUEST_CODE_GALLERY || resultCode != RESULT_OK)
			return;
		try {
			// read the size first, then decode at a power of two that keeps it within IMAGE_MAX_SIZE
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(data.getData());
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Example: a 4000 by 3000 photo doubles the sample size from 1 to 2 to 4 and stops
			// there, since 4000 / 4 = 1000 is not above 1024. It is then decoded at about 1000 by
			// 750.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > IMAGE_MAX_SIZE)
				options.inSampleSize *= 2;
			in = getContentResolver().openInputStream(data.getData());
			Global.tmpbitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			Global.tmpbitmap = null;
		}
		// A read error and a stream the decoder cannot turn into a bitmap both end here with a
		// message, and the screen stays open.
		if (Global.tmpbitmap == null) {
			Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
			return;
		}
		startActivity(new Intent(this, Select_Frame.class));
		finish();
	}
}
