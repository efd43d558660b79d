/*
 * Same loading and caching as ImageLoader, but pictures are decoded down toward 100 pixels.
 */
package com.oblara;

import android.content.Context;

/**
 * ImageLoader for list rows: pictures are decoded to thumbnail size.
 */
public class ImageLoaderThumb extends ImageLoader {

	public ImageLoaderThumb(Context context) {
		super(context);
	}

	@Override
	int requiredSize() {
		return 100;
	}
}
