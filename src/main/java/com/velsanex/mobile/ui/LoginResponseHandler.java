/*
 * Completes a login reply for the login activity. On success it stores or clears the remembered
 * user id, dismisses the loading dialog, marks the app as logged in, sets resultCodeLogin as the
 * activity result and passes the server's IsTips value to showTips. On error it only shows the
 * server's message.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.cn.melvitix.core.util.TextTransformer;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.StringCodec;

class LoginResponseHandler implements ResponseCallback {

	LoginActivity activity;

	LoginResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		JSONObject json = (JSONObject) content;
		String isTips = json.getString("IsTips");
		if (activity.rememberCheckBox.isChecked()) {
			String userId = activity.phoneEditText.getText().toString()
					.toUpperCase();
			// The upper-cased id goes through TextTransformer, then StringCodec, and is then
			// reversed before saving. Any reader of the "UserId" pref must undo these steps in
			// reverse order.
			userId = StringCodec.encode(TextTransformer.getInstance().transform(userId));
			StringBuffer sb = new StringBuffer(userId);
			userId = sb.reverse().toString();
			activity.app.setStringPref("UserId", userId);
		} else {
			// With SharedPreferences, writing null for a key removes it, so an unchecked box
			// forgets any earlier remembered id.
			activity.app.setStringPref("UserId", null);
		}
		activity.loadingDialog.dismiss();
		activity.app.setLoggedIn(true);
		activity.setResult(Constant.resultCodeLogin);
		activity.showTips(isTips);
	}
	
	@Override
	public void onError(Object err) {
		activity.loadingDialog.dismiss();
		// The error payload must be a fastjson JSONObject; its "message" field becomes the dialog
		// text.
		String msg = JsonUtil.getString((JSONObject) err, "message");
		DialogUtils.showMessageDialog(activity.baseActivity, msg, null);
	}
}
