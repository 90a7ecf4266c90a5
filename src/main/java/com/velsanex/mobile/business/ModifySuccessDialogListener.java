/*
 * Confirm callback for the "修改成功" dialog from SendFileModifyCallback. The positive button finishes
 * the detail activity; the negative handler runs no code.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class ModifySuccessDialogListener implements DialogUtils.ConfirmCallback{
	final SendFileModifyCallback owner;
	ModifySuccessDialogListener(final SendFileModifyCallback owner){
		this.owner = owner;
	}
	@Override
	public void onPositive() {
        owner.activity.FinishActivity();
	}

	@Override
	public void onNegative() {

	}
}
