package com.velsanex.mobile.business;

import com.velsanex.mobile.entity.DefinedGridViewItem;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

/**
 * 划款授权书上传确认对话框监听器
 */
class PayBackerUploadConfirmListener implements DialogUtils.ConfirmCallback {

	final PayBackerChangeFileUploadActivity activity;

	PayBackerUploadConfirmListener(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	/**
	 * Positive uploads the images not yet uploaded again, with the loading dialog shown; negative
	 * clears local images and closes the screen.
	 */
	@Override
	public void onPositive() {
		//扫描本地图片
		activity.loadingDialog.show();
		// The retry counts only the images not yet uploaded.
		activity.uploadedCount = 0;
		activity.uploadCount = 0;
		for (DefinedGridViewItem item : activity.gridItems) {
			if (!item.isLast() && !item.isUploadSuc()) {
				activity.uploadCount++;
			}
		}
		activity.new UploadTask().execute();
	}

	@Override
	public void onNegative() {
		//清除本地所有图片文件
		ImageUtil.clearUploadDir(activity);
		activity.FinishActivity();
	}

}
