/*
 * Confirm-dialog callback that reports the user's answer on the binding agreement to the server.
 * Both buttons post the same phone and code field values to baseUrl + bindingAgreementPath. They
 * differ only in the Status value and in the handler that receives the reply.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class AgreementDialogCallback implements DialogUtils.ConfirmCallback {

	LoginActivity activity;

	AgreementDialogCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive() {
		Map<String, String> params = new HashMap<String, String>();
		// Field values are read when the button is pressed, so they reflect whatever the user has
		// typed by then.
		params.put("UserId", activity.phoneEditText.getText().toString());
		params.put("Password", activity.codeEditText.getText().toString());
		// Status "1" marks acceptance, and AgreementAcceptHandler handles the reply.
		params.put("Status", "1");
		activity.requestPost(Constant.baseUrl + Constant.bindingAgreementPath,
				params, new AgreementAcceptHandler(this));
	}

	@Override
	public void onNegative() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", activity.phoneEditText.getText().toString());
		params.put("Password", activity.codeEditText.getText().toString());
		// Status "2" marks a decline, and AgreementDeclineHandler handles the reply.
		params.put("Status", "2");
		activity.requestPost(Constant.baseUrl + Constant.bindingAgreementPath,
				params, new AgreementDeclineHandler(this));
	}

}
