/*
 * Wraps a Bitmap in a BitmapDrawable, so it can be used where a Drawable is needed, through one
 * shared instance.
 */
package com.cn.melvitix.core.io;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtil {

	private static final ImageUtil instance = new ImageUtil();

	public static ImageUtil getInstance() {
		return instance;
	}

	public Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
