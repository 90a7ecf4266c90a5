/*
 * Confirm callback for the empty-history notice in UploadHistoryCallback. It keeps that callback,
 * but both buttons do nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class UploadEmptyDialogListener implements
		DialogUtils.ConfirmCallback {

	final UploadHistoryCallback callback;

	UploadEmptyDialogListener(UploadHistoryCallback callback) {
		this.callback = callback;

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
