/*
 * Turns a server response into a list of coupon entities and passes it to the coupon activity's
 * handler as a message, then closes the loading dialog. On error it closes the dialog and shows
 * the server's message text. The list travels inside a Bundle, so the handler must read it back
 * under the same message code and key.
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.CouponEntity;
import com.velsanex.mobile.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CouponListCallback implements ResponseCallback{

	final NewCouponActivity activity;

	 CouponListCallback(NewCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		JSONObject returnInfo = (JSONObject)data;
		JSONArray array = JsonUtil.getJsonArray(returnInfo,"List");
		// When the response has no List array, no message is sent and the loading dialog stays
		// open.
		if (array != null) {
			List<CouponEntity> couponEntityList = new ArrayList<CouponEntity>();
			for (int i = 0; i < array.size(); i++) {
				JSONObject coupon = array.getJSONObject(i);
				CouponEntity couponEntity = new CouponEntity();
				couponEntity.setAdPath(JsonUtil.getString(coupon,"AdPath"));
				couponEntity.setActivityPath(JsonUtil.getString(coupon,"ActivityPath"));
				couponEntity.setReleaseTime(JsonUtil.getString(coupon,"ReleaseTime"));
				couponEntity.setAdType(JsonUtil.getString(coupon,"AdType"));
				couponEntity.setState(JsonUtil.getString(coupon,"state"));
				couponEntity.setSortOrder(JsonUtil.getString(coupon,"SortOrder"));
				couponEntity.setAdTitle(JsonUtil.getString(coupon,"AdTitle"));
				couponEntity.setAdDesc(JsonUtil.getString(coupon,"AdDesc"));
				couponEntity.setUrl(JsonUtil.getString(coupon, "URL"));
				
				couponEntityList.add(couponEntity);
			}
			
			Message msg = new Message();
			// The activity's handler picks out this message by this code, so both sides must keep
			// the same number.
			msg.what = 39321;
			Bundle bundle = new Bundle();
			// The cast holds because ArrayList is Serializable.
			bundle.putSerializable("CouponList", (Serializable) couponEntityList);
			msg.setData(bundle);
			activity.handler.sendMessage(msg);
			
			// The dialog closes only after the message has been queued, so the list is handed over
			// first.
			activity.loadingDialog.dismiss();
	    }
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"), null);
	}
	
}
