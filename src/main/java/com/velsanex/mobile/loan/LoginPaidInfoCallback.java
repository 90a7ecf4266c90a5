/*
 * Receives the LoginActivity result for loan grid position 4: it sets the page's login button to
 * the logout image, then opens LoanPaiedInfoActivity with no extras, ignoring the result bundle.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.loancheck.LoanPaiedInfoActivity;

class  LoginPaidInfoCallback implements BasicActivity.ResultListener {

	final LoanListItemListener loanListener;
	
	LoginPaidInfoCallback(LoanListItemListener listener)
	{
		loanListener=listener;
	}
	@Override
	public void onResult(Bundle result) {
		loanListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		loanListener.loanPage.StartActivity(LoanPaiedInfoActivity.class,null);
	}

}
