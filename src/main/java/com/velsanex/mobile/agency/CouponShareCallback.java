/*
 * Opens the notice screen with share data for one coupon row, whether the server call succeeds or
 * fails. Both paths read the coupon at the stored position from the activity's list view and fill
 * the same bundle keys. They differ only in the image link: it is empty on error and comes from
 * the response's showLink field on success.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.business.PayBackForeNoticeActivity;
import com.velsanex.mobile.entity.CouponEntity;
import com.velsanex.mobile.util.Constant;

class CouponShareCallback implements ResponseCallback{

	final NewCouponActivity activity;

	/**
	 * Index into activity.listView, read only when the response arrives, so the row must still be
	 * at this position then.
	 */
	private final int position;
	
	 CouponShareCallback(NewCouponActivity activity,int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putInt("Notice_From", 5);
		bundle.putBoolean("share", true);
		bundle.putString("ADLink", ((CouponEntity) activity.listView.getItemAtPosition(position)).getActivityPath());
		bundle.putString("share_title", ((CouponEntity) activity.listView.getItemAtPosition(position)).getAdTitle());
		bundle.putString("share_content", ((CouponEntity) activity.listView.getItemAtPosition(position)).getAdTitle());
		// The share target is the coupon's URL field appended to Constant.baseUrl.
		bundle.putString("share_targetUrl",Constant.baseUrl + ((CouponEntity) activity.listView.getItemAtPosition(position)).getUrl());
		bundle.putString("share_imageUrl", "");
		activity.baseActivity.StartActivity(PayBackForeNoticeActivity.class, bundle);
	}

	@Override
	public void onSuccess(Object data) {
		activity.loadingDialog.dismiss();
		JSONObject returnInfo = (JSONObject)data;
		Bundle bundle = new Bundle();
		bundle.putInt("Notice_From", 5);
		bundle.putBoolean("share", true);
		bundle.putString("ADLink", ((CouponEntity) activity.listView.getItemAtPosition(position)).getActivityPath());
		bundle.putString("share_title", ((CouponEntity) activity.listView.getItemAtPosition(position)).getAdTitle());
		bundle.putString("share_content", ((CouponEntity) activity.listView.getItemAtPosition(position)).getAdTitle());
		bundle.putString("share_targetUrl",Constant.baseUrl + ((CouponEntity) activity.listView.getItemAtPosition(position)).getUrl());
		bundle.putString("share_imageUrl", JsonUtil.getString(returnInfo, "showLink"));
		activity.baseActivity.StartActivity(PayBackForeNoticeActivity.class, bundle);
	}
	
}
