/*
 * Receives the LoginActivity result for the loan grid's FAQ item: it shows the logout image, then
 * opens FAQuestionActivity with the faqUrl that LoanListItemListener stored on the page before
 * starting login.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.FAQuestionActivity;

class LoginFaqCallback implements BasicActivity.ResultListener {

	final LoanListItemListener loanListener;
	
	LoginFaqCallback(LoanListItemListener listener)
	{
		loanListener=listener;
	}
	@Override
	public void onResult(Bundle result) {
		loanListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		loanListener.loanPage.StartActivity(FAQuestionActivity.class,MyLoanPage.createUrlBundle(loanListener.loanPage.faqUrl));
	}

}
