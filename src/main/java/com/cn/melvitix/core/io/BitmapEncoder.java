/*
 * Turns a Bitmap into PNG bytes through one shared instance that holds no state.
 */
package com.cn.melvitix.core.io;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder {

	private static final BitmapEncoder instance = new BitmapEncoder();

	public static BitmapEncoder getInstance() {
		return instance;
	}

	/**
	 * The bitmap as PNG bytes.
	 */
	public byte[] encode(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
