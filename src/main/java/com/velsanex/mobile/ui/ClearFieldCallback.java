/*
 * Dialog callback that empties the login activity's code field when the user confirms; the
 * negative button does nothing.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class ClearFieldCallback implements DialogUtils.ConfirmCallback {

	LoginActivity activity;

	ClearFieldCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive() {
		activity.codeEditText.setText("");
	}

	@Override
	public void onNegative() {
	}

}
