/*
 * Receives a banner bitmap for one pager position, sets it as that page view's background and
 * records the position in loadedPositions. A null bitmap changes nothing, so that position stays
 * unrecorded.
 */
package com.velsanex.mobile.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.cn.melvitix.core.io.ImageUtil;
import com.velsanex.mobile.util.AdImageLoader;

class VPagerBitmapCallback implements AdImageLoader.ImageCallback {
    final VPagerAdapter pagerAdapter;
    private final int position;

    VPagerBitmapCallback(VPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            View view = pagerAdapter.views.get(position);
            view.setBackgroundDrawable(ImageUtil.getInstance().toDrawable(bitmap));
            pagerAdapter.loadedPositions.put(position, position);
        }
    }
}
