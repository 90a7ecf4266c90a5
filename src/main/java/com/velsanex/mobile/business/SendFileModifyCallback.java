/*
 * Handles the reply to a modify request from SendFileDetialActivity, closing the loading dialog
 * first. Only a "code" equal to "000000" shows the "修改成功" dialog, whose positive button finishes
 * the activity through ModifySuccessDialogListener. Any other code shows nothing, and onError
 * shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class SendFileModifyCallback implements ResponseCallback{
	final SendFileDetialActivity activity;
	SendFileModifyCallback(final SendFileDetialActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		if (object != null) {
			JSONObject ob = (JSONObject) object;
			if (ob.getString("code").equals("000000")) {

				DialogUtils.showMessageDialog(activity.baseActivity,
    					"修改成功", new ModifySuccessDialogListener(this));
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
