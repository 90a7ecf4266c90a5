/*
 * An LRU cache of decoded bitmaps keyed by URL whose capacity counts bytes, because each entry
 * weighs its pixel buffer size.
 */
package com.velsanex.mobile.view;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片加载器位图缓冲器对象（采用LRU算法进行资源回收）
 */
class BitmapCache extends LruCache<String, Bitmap> {
	final ImageLoader loader;

	BitmapCache(ImageLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		return bitmapSize(url, bitmap);
	}

	// 计算位图大小的函数（返回图片占用的内存大小）
	protected int bitmapSize(String url, Bitmap bitmap) {
		// Row stride times row count; for example an ARGB_8888 bitmap with 400-byte rows and
		// height 200 weighs 80,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
