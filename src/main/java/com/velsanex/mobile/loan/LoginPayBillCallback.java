/*
 * Receives the LoginActivity result for loan grid position 1: it swaps the page's button to the
 * logout image, then posts to repaymentInformation.do so LoanPayBillInfoActivity opens when that
 * request completes.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.loancheck.LoanPayBillInfoActivity;

class LoginPayBillCallback implements BasicActivity.ResultListener {

	final LoanListItemListener loanListener;
	
	LoginPayBillCallback(LoanListItemListener listener)
	{
		loanListener=listener;
	}
	
	@Override
	public void onResult(Bundle result) {
		loanListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		loanListener.loanPage.postAndStartActivity("repaymentInformation.do",LoanPayBillInfoActivity.class);
	}
}
