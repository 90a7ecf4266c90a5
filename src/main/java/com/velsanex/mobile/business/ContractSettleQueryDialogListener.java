/*
 * Button callback for the loan-not-settled dialog from ContractSettleQueryCallback; neither
 * onPositive nor onNegative runs any code.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class ContractSettleQueryDialogListener implements DialogUtils.ConfirmCallback{
	final ContractSettleQueryCallback owner;
	ContractSettleQueryDialogListener(final ContractSettleQueryCallback owner){
		this.owner = owner;
	}
	@Override
	public void onPositive() {
		
	}

	@Override
	public void onNegative() {

	}
}
