/*
 * Button callback for the nothing-uploaded-today dialog from PayerBackUploadListCallback; neither
 * button handler runs any code.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class EmptyUploadDialogListener implements DialogUtils.ConfirmCallback{
	final PayerBackUploadListCallback owner;
	EmptyUploadDialogListener(final PayerBackUploadListCallback owner){
		this.owner = owner;
	}
	@Override
	public void onPositive() {
		
	}
	@Override
	
	public void onNegative() {
		
	}
}
