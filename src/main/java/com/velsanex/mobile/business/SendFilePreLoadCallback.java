/*
 * Links the send-file screen's first request to the contract list request. Success ignores the
 * reply and calls requestContractNoList without closing the loading dialog. Failure closes it and
 * shows the reply's "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class SendFilePreLoadCallback implements ResponseCallback{
	final SendFilePreActivity activity;
	SendFilePreLoadCallback(final SendFilePreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.requestContractNoList();
	}
	@Override
	public void onError(Object object) {
		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);
	}
	
}
