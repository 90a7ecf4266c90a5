/*
 * Handles the reply to a revoke request from SendFileDetialActivity, closing the loading dialog
 * first. A non-null reply is logged, and only a "code" of "000000" shows the "撤销成功" dialog, whose
 * positive button opens the history list. onError shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.util.DialogUtils;

class SendFileRevokeCallback implements ResponseCallback{
	final SendFileDetialActivity activity;
	SendFileRevokeCallback(final SendFileDetialActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		if (object != null) {
			Logger.log("test", object + "----");
			JSONObject ob = (JSONObject) object;
			// String.valueOf turns a missing code into "null", so the comparison fails instead of
			// throwing.
			if (String.valueOf(ob.getString("code")).equals("000000")) {
				DialogUtils.showMessageDialog(activity.baseActivity,
    					"撤销成功", new RevokeSuccessDialogListener(this));
			}

		}
	}
	@Override
	public void onError(Object object) {
		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);
	}
}
