package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class UploadConfirmListener implements DialogUtils.ConfirmCallback {

	final InsuranceFileUploadActivity activity;

	UploadConfirmListener(InsuranceFileUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive() {
		// 上传按钮
		activity.loadingDialog.show();
		// UploadTask is an inner class of the activity, hence activity.new. The loading dialog
		// shows before the task starts.
		activity.new UploadTask().execute(new Void[0]);
	}

	@Override
	public void onNegative() {
		// 取消上传的话，直接清空目录
		ImageUtil.clearUploadDir(activity);
		activity.FinishActivity();
	}
}
