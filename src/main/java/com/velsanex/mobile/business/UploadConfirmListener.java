/*
 * Confirm callback for the upload prompt. Confirming shows the loading dialog, resets
 * uploadedCount, recounts uploadCount as the picture items not yet uploaded successfully, and runs
 * a new UploadTask. Cancelling clears the upload directory and finishes the activity.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.entity.DefinedGridViewItem;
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
		// The retry counts only the photos not yet uploaded.
		activity.uploadedCount = 0;
		activity.uploadCount = 0;
		for (DefinedGridViewItem item : activity.items) {
			// The placeholder marked last is excluded. For example, with three pictures, one
			// already uploaded, plus the placeholder, uploadCount becomes 2.
			if (!item.isLast() && !item.isUploadSuc()) {
				activity.uploadCount++;
			}
		}
		activity.new UploadTask().execute();
	}

	@Override
	public void onNegative() {
		// 取消上传的话，直接清空目录
		ImageUtil.clearUploadDir(activity);
		activity.FinishActivity();
	}
}
