/*
 * Confirm callback whose positive and negative handlers both do nothing, for upload-screen dialogs
 * that need no follow-up action.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

/**
 * 空对话框监听器
 */
class EmptyDialogListener implements DialogUtils.ConfirmCallback{

	final PayBackerChangeFileUploadActivity activity;
	
	EmptyDialogListener(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPositive() {
		
	}

	@Override
	public void onNegative() {
		
	}

}
