/*
 * Receives the server reply to an accepted agreement, which AgreementDialogCallback posts with
 * Status "1". Both outcomes first dismiss the activity's loading dialog. Success calls
 * FinishActivity at once. An error shows the server's message and waits for the user to confirm
 * it, through AcceptErrorCallback, before calling FinishActivity.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class AgreementAcceptHandler implements ResponseCallback {

	AgreementDialogCallback outer;

	AgreementAcceptHandler(AgreementDialogCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(Object content) {
		outer.activity.loadingDialog.dismiss();
		outer.activity.FinishActivity();
	}

	@Override
	public void onError(Object err) {
		outer.activity.loadingDialog.dismiss();
		// The error payload must be a fastjson JSONObject; its "message" field becomes the dialog
		// text.
		String msg = JsonUtil.getString((JSONObject) err, "message");
		DialogUtils.showMessageDialog(outer.activity.baseActivity, msg,
				new AcceptErrorCallback(this));
	}
}
