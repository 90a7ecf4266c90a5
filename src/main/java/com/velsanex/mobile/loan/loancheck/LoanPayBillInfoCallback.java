/*
 * Ends a request for LoanPayBillInfoActivity: success only closes the loading dialog and ignores
 * the response, while an error also shows the response's message field in a dialog.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class LoanPayBillInfoCallback implements ResponseCallback {
	final LoanPayBillInfoActivity activity;

	LoanPayBillInfoCallback(LoanPayBillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(Object response) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
				null);
	}
}
