/*
 * Backs Volley's ImageLoader cache with a supplied LruCache keyed by request URL, so eviction and
 * size limits come from how that cache was built.
 */
package com.cn.melvitix.core.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class LruBitmapCache implements ImageLoader.ImageCache {

    final HttpHelper owner;

    private final LruCache cache ;

    LruBitmapCache(HttpHelper owner ,LruCache cache){
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // The raw LruCache returns Object, hence the cast; a miss returns null.
        return (Bitmap) cache.get(url);
    }
}
