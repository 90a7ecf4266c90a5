/*
 * Confirm callback used by the upload handler after a reply marks the user logged out: confirming
 * clears the local upload images and opens MainMenuActivity, and cancelling does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class LogoutDialogListener implements DialogUtils.ConfirmCallback {

	final PayBackerChangeFileUploadHandler handler;
	
	LogoutDialogListener(PayBackerChangeFileUploadHandler handler){
		this.handler=handler;
	}
	
	@Override
	public void onPositive() {
		/*清空本地扫描图片信息*/
		ImageUtil.clearUploadDir(handler.activity);
		handler.activity.StartActivity(MainMenuActivity.class, null);
	}

	@Override
	public void onNegative() {
		
	}

}
