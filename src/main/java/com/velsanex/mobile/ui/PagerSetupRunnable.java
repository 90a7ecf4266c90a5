/*
 * Finishes setting up the main menu's pager once it has been laid out. It polls the ViewPager,
 * stores its measured width and height in Constant's bannerWidth and bannerHeight, and only then
 * attaches a VPagerAdapter over the activity's page views and notice items.
 */
package com.velsanex.mobile.ui;

import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.adapter.VPagerAdapter;
import com.velsanex.mobile.util.Constant;

class PagerSetupRunnable implements Runnable {
    final MainMenuActivity activity;

    PagerSetupRunnable(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // ViewPager尚未完成布局时稍后重试
        if (activity.viewPager == null || activity.viewPager.getWidth() <= 0
                || activity.viewPager.getHeight() <= 0) {
            // Reposts itself every 100 ms until the pager has a nonzero size, so the banner size
            // saved below is never zero.
            activity.handler.postDelayed(this, 100L);
            return;
        }

        Logger.d(activity.appContext, "viewPager---"
                + activity.viewPager.getWidth() + "---"
                + activity.viewPager.getHeight());
        Constant.bannerWidth = activity.viewPager.getWidth();
        Constant.bannerHeight = activity.viewPager.getHeight();

        VPagerAdapter vadapter = new VPagerAdapter(activity.baseActivity,
                activity.pageViews, activity.marketings);
        activity.viewPager.setAdapter(vadapter);
    }
}
