/*
 * Loads remote pictures into ImageViews through two cache levels: a shared in-memory map and files
 * named after the URL's hash in the cache folder. DisplayImage answers from cache on the UI
 * thread; otherwise it shows a placeholder and queues dapatkanBitmap on a three-thread pool, which
 * downloads to the file and then decodes it through cached. The imageViews map remembers the last
 * URL asked for each view, so a late result is dropped when the view has since been given another
 * picture.
 */
package com.oblara;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from the server: from memory or the app's cache folder at once, otherwise
 * fetched off the UI thread and set on it, with ic_launcher meanwhile.
 */
public class ImageLoader {

	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let views that are gone be collected without being removed here.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	// Largest width or height a picture is decoded to.
	int requiredSize() {
		return 600;
	}

	public void DisplayImage(final String url, final Activity activity, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = cached(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.ic_launcher);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap fetched = dapatkanBitmap(url);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Skips the result when the download failed or the view now waits for
						// another URL.
						if (fetched != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(fetched);
						}
					}
				});
			}
		});
	}

	public Bitmap dapatkanBitmap(String url) {
		Bitmap bitmap = cached(url);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(cacheFile(url));
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Decoding goes through cached so the downloaded file also lands in memoryCache.
		return cached(url);
	}

	private Bitmap cached(String url) {
		Bitmap bitmap = memoryCache.get(url);
		File file = cacheFile(url);
		if (bitmap == null && file.exists()) {
			bitmap = decode(file);
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	private File cacheFile(String url) {
		// Different URLs with the same hashCode share one file.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	private Bitmap decode(File file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		int scale = 1;
		// Doubles the sample size while both sides stay at least requiredSize after another
		// halving; a 2400x1800 picture with 600 stops at scale 2, since 1800/4 is 450, and decodes
		// to 1200x900.
		while (bounds.outWidth / (scale * 2) >= requiredSize() && bounds.outHeight / (scale * 2) >= requiredSize()) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
