/*
 * Handles the reply to the base-info contract change. Success ignores the reply body and calls the
 * activity's loadBaseInfo, while an error closes the loading dialog and shows the message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class LoanBaseInfoRefreshCallback implements ResponseCallback {
	final LoanBaseInfoActivity activity;

	LoanBaseInfoRefreshCallback(LoanBaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		// The loading dialog is not dismissed on this path.
		this.activity.loadBaseInfo();
	}

	@Override
	public void onError(Object response) {
		this.activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(this.activity.baseActivity,
				JsonUtil.getString((JSONObject) response, "message"), null);
	}
}
