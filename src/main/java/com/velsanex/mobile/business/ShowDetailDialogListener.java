/*
 * Confirm callback for SendFileDetialShowActivity. The positive button first passes dataSeq, as a
 * string, to deleteApply and then opens the history list; the negative handler runs no code.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class ShowDetailDialogListener implements DialogUtils.ConfirmCallback{
	final SendFileDetialShowActivity owner;
	ShowDetailDialogListener(final SendFileDetialShowActivity owner){
		this.owner = owner;
	}
	@Override
	public void onPositive() {// 点击确定跳转到历史记录界面
        owner.deleteApply(String.valueOf(owner.dataSeq));
        owner.StartActivity(ShowHistoryActivity.class, null);
	}

	@Override
	public void onNegative() {

	}
}
