/*
 * Dialog callback used after a failed agreement-decline request: confirming calls the login
 * activity's FinishActivity, and the negative button does nothing.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class DeclineErrorCallback implements DialogUtils.ConfirmCallback {

	AgreementDeclineHandler parent;

	DeclineErrorCallback(AgreementDeclineHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onPositive() {
		parent.outer.activity.FinishActivity();
	}

	@Override
	public void onNegative() {
	}

}
