/*
 * Handles a revoke reply for the read-only detail screen. The loading dialog closes and the reply
 * is logged. Only a "code" of "000000" shows "撤销成功", with no button callback; other codes show
 * nothing, and onError shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.util.DialogUtils;

class SendFileRevokeShowCallback implements ResponseCallback{
	final SendFileDetialShowActivity activity;
	SendFileRevokeShowCallback(final SendFileDetialShowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		if (object != null) {
			Logger.log("test", object + "----");
			JSONObject ob = (JSONObject) object;
			// A missing code becomes "null" here and fails the comparison without throwing.
			if (String.valueOf(ob.getString("code")).equals("000000")) {
				DialogUtils.showMessageDialog(activity.baseActivity,
						"撤销成功", null);
			}
		}
	}
	@Override
	public void onError(Object object) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString((JSONObject) object, "message"), null);
	}
}
