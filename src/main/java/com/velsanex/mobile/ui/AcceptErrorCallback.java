/*
 * Dialog callback used after a failed agreement-accept request: confirming calls the login
 * activity's FinishActivity, and the negative button does nothing.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class AcceptErrorCallback implements DialogUtils.ConfirmCallback {

	AgreementAcceptHandler parent;

	AcceptErrorCallback(AgreementAcceptHandler parent) {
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
