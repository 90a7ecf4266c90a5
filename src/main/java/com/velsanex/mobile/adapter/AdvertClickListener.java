/*
 * Handles a tap on the banner at one position: it shows the activity's loading dialog, posts that
 * banner's activity path to the server, and hands the reply to an AdvertShareCallback for the same
 * position.
 */
package com.velsanex.mobile.adapter;

import android.view.View;

import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

class AdvertClickListener implements View.OnClickListener {
    final VPagerAdapter pagerAdapter;
    private final int position;

    AdvertClickListener(VPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog stays up until the callback dismisses it, which it does on both error and
        // success.
        pagerAdapter.activity.loadingDialog.show();
        Map<String, String> req = new HashMap<String, String>();
        req.put("ActivityPath", pagerAdapter.banners.get(position).getActivityPath());
        pagerAdapter.activity.requestPost(Constant.baseUrl + "AdvertImagePreDownDisk.do", req,
                new AdvertShareCallback(this, position));
    }
}
