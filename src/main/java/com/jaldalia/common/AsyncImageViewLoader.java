package com.jaldalia.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a picture from the net in an ImageView: the download runs on its own thread and the
 * bitmap is set on the UI thread. A view reused for another url meanwhile keeps the newer one.
 */
public class AsyncImageViewLoader {

	/**
	 * A null or empty url leaves the view as it is; a failed download too.
	 */
	public void setViewImage(final ImageView imageView, final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		// The tag records the latest url asked for this view and replaces any tag set before. The
		// UI-thread check below compares against it.
		imageView.setTag(url);
		new Thread() {
			public void run() {
				final Bitmap bitmap = loadBitmap(url);
				if (bitmap == null) {
					return;
				}
				imageView.post(new Runnable() {
					public void run() {
						// An older download that finishes after a newer request for the same view
						// fails this test and is dropped.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = connection.getInputStream();
			try {
				// decodeStream gives null for data that is not an image, and setViewImage treats
				// that like a failed download.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
