/*
 * Confirm callback for a finished upload: the positive choice clears the upload directory through
 * ImageUtil and then finishes the upload screen; the negative choice does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class PayBackerChangeUploadSuccessListener implements DialogUtils.ConfirmCallback {

	final PayBackerChangeFileUploadActivity activity;
	
	PayBackerChangeUploadSuccessListener(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPositive() {
		//清除本地所有图片文件
		ImageUtil.clearUploadDir(activity);
		activity.FinishActivity();
	}

	@Override
	public void onNegative() {
		
	}

}
