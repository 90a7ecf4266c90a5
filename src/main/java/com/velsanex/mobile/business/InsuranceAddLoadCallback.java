/*
 * Chains the insurance-add screen's first request to the next one. Success ignores the reply and
 * calls queryContractNoList without closing the loading dialog. Failure closes the dialog and
 * shows the reply's "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class InsuranceAddLoadCallback implements ResponseCallback{
	final InsuranceAddPreActivity activity;
	InsuranceAddLoadCallback(final InsuranceAddPreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.queryContractNoList();
	}

	@Override
	public void onError(Object object) {
		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);	
	}

	
}
