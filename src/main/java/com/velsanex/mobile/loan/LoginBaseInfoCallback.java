/*
 * Receives the result of the LoginActivity started from the loan grid's first item: it switches
 * the page's login button to the logout image, then opens LoanBaseInfoActivity with no extras,
 * ignoring the result bundle.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.loancheck.LoanBaseInfoActivity;

class LoginBaseInfoCallback implements BasicActivity.ResultListener {

	final LoanListItemListener loanListener;
	
	LoginBaseInfoCallback(LoanListItemListener listener)
	{
		loanListener=listener;
	}
	
	@Override
	public void onResult(Bundle result) {
		loanListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		loanListener.loanPage.StartActivity(LoanBaseInfoActivity.class,null);
	}

}
