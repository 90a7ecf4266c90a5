/*
 * Confirm callback for SendFileDetialActivity. The positive button calls submitModify on the
 * activity; the negative handler runs no code.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class SendFileDetailConfirmListener implements DialogUtils.ConfirmCallback{
	final SendFileDetialActivity owner;
	SendFileDetailConfirmListener(final SendFileDetialActivity owner){
		this.owner = owner;
	}
	@Override
	public void onPositive() {
		owner.submitModify();
	}

	@Override
	public void onNegative() {

	}
}
