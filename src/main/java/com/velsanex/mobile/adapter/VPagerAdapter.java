/*
 * Pages a list of banner views in a ViewPager, pairing views with banners by index.
 * instantiateItem adds the page to the container and, unless the position is already in
 * loadedPositions, requests that page's ad image through AdImageLoader with a VPagerBitmapCallback
 * for the position. It then sets an AdvertClickListener on the page. destroyItem removes the view
 * at the given position when that position is in range.
 */
package com.velsanex.mobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.entity.MixedTextBean;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AdImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告ViewPager滑动实现类
 */
public class VPagerAdapter extends PagerAdapter {

    /**
     * Page views; their count is the page count, and banners must have at least as many entries.
     */
    List<? extends View> views = null;
    BaseActivity activity = null;
    List<MixedTextBean> banners = null; //广告数据实体列表
    /**
     * Keys are page positions; instantiateItem does not request the image again for a position
     * present here.
     */
    Map<Integer, Integer> loadedPositions = new HashMap<Integer, Integer>(); //已加载的广告列表

    public VPagerAdapter(BaseActivity activity, List<? extends View> views, List<MixedTextBean> banners) {
        this.activity = activity;
        this.views = views;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by the view itself, because instantiateItem returns the view as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        if (!loadedPositions.containsKey(position)) {
            Logger.log("imagename:", banners.get(position).getImageName()); //广告名称
            Logger.log("imageurl:", banners.get(position).getImageUrl()); //广告路径
            AdImageLoader.loadAdImage(activity, banners.get(position).getImageName(), new VPagerBitmapCallback(this, position));
        }
        views.get(position).setOnClickListener(new AdvertClickListener(this, position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position == views.size()) {
            position -= position;
        }
        // A view is removed only for a position inside the views list.
        if (views.size() > 0 && views.size() > position) {
            container.removeView(views.get(position));
        }
    }

}
