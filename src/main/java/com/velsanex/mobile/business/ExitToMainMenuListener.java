/*
 * Confirm callback for the upload handler's dialog. Confirming clears the upload directory of the
 * handler's activity and then opens MainMenuActivity with no extras. Cancelling does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class ExitToMainMenuListener implements
		DialogUtils.ConfirmCallback {

	final InsuranceFileUploadHandler handler;

	ExitToMainMenuListener(InsuranceFileUploadHandler handler) {
		this.handler = handler;

	}

	@Override
	public void onPositive() {
		ImageUtil.clearUploadDir(handler.activity);
		handler.activity.StartActivity(MainMenuActivity.class,null);
		
	}

	@Override
	public void onNegative() {

	}

}
