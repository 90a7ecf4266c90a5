/*
 * Handles a request reply for the login activity by updating its shared codeSent flag. Success
 * sets the flag. An error shows the server's message, empties the code field and clears the flag,
 * so the user must enter the code again.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.velsanex.mobile.util.DialogUtils;

class CheckResponseHandler implements ResponseCallback {

	LoginActivity activity;

	CheckResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		activity.loadingDialog.dismiss();
		activity.codeSent = true;
	}

	@Override
	public void onError(Object err) {
		activity.loadingDialog.dismiss();
		JSONObject json = (JSONObject) err;
		// Reads "message" directly from the JSONObject rather than through JsonUtil as the other
		// handlers do.
		String msg = json.getString("message");
		DialogUtils.showMessageDialog(activity.baseActivity, msg, null);
		activity.codeEditText.setText("");
		activity.codeSent = false;
	}
}
