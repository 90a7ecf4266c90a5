/*
 * Handles the reply to an SMS code request. Success restyles the send button, starts the
 * activity's countdown and makes the button unclickable. It also resets codeSent and the code
 * field, so a fresh code must be entered. An error only shows the server's message.
 */
package com.velsanex.mobile.ui;

import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.DialogUtils;

class SmsCodeResponseHandler implements ResponseCallback {

	LoginActivity activity;

	SmsCodeResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.loadingDialog.dismiss();
		activity.sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
		activity.sendCodeButton.setBackgroundResource(R.drawable.press_verify);
		// CountdownTimer is an inner class of LoginActivity, hence activity.new. It is built from
		// periodTimeMillis and 1000L.
		activity.new CountdownTimer(activity.periodTimeMillis, 1000L).start();
		activity.sendCodeButton.setClickable(false);
		activity.codeSent = false;
		activity.codeEditText.setText("");
	}

	@Override
	public void onError(Object err) {
		activity.loadingDialog.dismiss();
		JSONObject json = (JSONObject) err;
		String msg = json.getString("message");
		DialogUtils.showMessageDialog(activity.baseActivity, msg, null);
	}
}
