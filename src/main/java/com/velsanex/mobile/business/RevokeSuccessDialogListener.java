/*
 * Confirm callback for the "撤销成功" dialog from SendFileRevokeCallback. The positive button opens
 * ShowHistoryActivity through the detail activity with no extras; the negative handler runs no
 * code.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class RevokeSuccessDialogListener implements DialogUtils.ConfirmCallback{
	final SendFileRevokeCallback owner;
	RevokeSuccessDialogListener(final SendFileRevokeCallback owner){
		this.owner = owner;
	}
	@Override
	public void onPositive() {
		owner.activity.StartActivity(ShowHistoryActivity.class, null);
	}

	@Override
	public void onNegative() {

	}
}
