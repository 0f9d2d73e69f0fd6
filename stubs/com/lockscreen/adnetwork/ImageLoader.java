// Stand-in for the maker's ad network: loads a feed item's icon off the main thread.
package com.lockscreen.adnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	private final Handler mainThread = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/** Reads the image at url and, once it is decoded, shows it in imageView; a failed load leaves it as it was. */
	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null)
						mainThread.post(new Runnable() {
							@Override
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
				} catch (IOException e) {
				}
			}
		}).start();
	}
}
