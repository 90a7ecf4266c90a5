/*
 * Confirm callback that keeps a reference to the upload activity but takes no action on either the
 * positive or the negative button.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class FileUploadDialogListener implements
		DialogUtils.ConfirmCallback {

	final InsuranceFileUploadActivity activity;

	FileUploadDialogListener(InsuranceFileUploadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onPositive() {
		// 确认，点击以后

	}

	@Override
	public void onNegative() {
		// 所有没有继续跳转的应该不能做任何操作

	}

}
