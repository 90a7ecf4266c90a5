/*
 * Finishes the banner tap started by AdvertClickListener. On either outcome it dismisses the
 * loading dialog and opens PayBackForeNoticeActivity with a share bundle built from the banner at
 * the stored position. The two paths build the same bundle except for share_imageUrl: it is empty
 * on error and holds the reply's showLink field on success.
 */
package com.velsanex.mobile.adapter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.business.PayBackForeNoticeActivity;

class AdvertShareCallback implements ResponseCallback {
    final AdvertClickListener clickListener;
    private final int position;

    AdvertShareCallback(AdvertClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onError(Object o) {
        // An error still opens the share screen, only without an image link.
        clickListener.pagerAdapter.activity.loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("Notice_From", 5);
        bundle.putBoolean("share", true);
        // The banner is read again at position when the reply arrives, so if banners changed in
        // the meantime this takes whatever is now at that index, or throws if the list got
        // shorter.
        bundle.putString("ADLink", clickListener.pagerAdapter.banners.get(position).getActivityPath());
        bundle.putString("share_title", "");
        bundle.putString("share_content", clickListener.pagerAdapter.banners.get(position).getContent());
        bundle.putString("share_targetUrl", clickListener.pagerAdapter.banners.get(position).getTargetUrl());
        bundle.putString("share_imageUrl", "");
        clickListener.pagerAdapter.activity.StartActivity(PayBackForeNoticeActivity.class, bundle);
    }

    @Override
    public void onSuccess(Object o) {
        clickListener.pagerAdapter.activity.loadingDialog.dismiss();
        // The reply must be a fastjson JSONObject; any other type throws ClassCastException here.
        JSONObject result = (JSONObject) o;
        Bundle bundle = new Bundle();
        bundle.putInt("Notice_From", 5);
        bundle.putBoolean("share", true);
        bundle.putString("ADLink", clickListener.pagerAdapter.banners.get(position).getActivityPath());
        bundle.putString("share_title", "");
        bundle.putString("share_content", clickListener.pagerAdapter.banners.get(position).getContent());
        bundle.putString("share_targetUrl", clickListener.pagerAdapter.banners.get(position).getTargetUrl());
        bundle.putString("share_imageUrl", JsonUtil.getString(result, "showLink"));
        clickListener.pagerAdapter.activity.StartActivity(PayBackForeNoticeActivity.class, bundle);
    }
}
