/*
 * Receives the LoginActivity result for loan grid position 3: it sets the page's login button to
 * the logout image and then opens LoanPlanAndBillActivity with no extras; the bundle is unused.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.loan.loancheck.LoanPlanAndBillActivity;

class LoginPlanBillCallback implements BasicActivity.ResultListener {

	final LoanListItemListener loanListener;
	
	LoginPlanBillCallback(LoanListItemListener listener)
	{
		loanListener=listener;
	}
	@Override
	public void onResult(Bundle result) {
		loanListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		loanListener.loanPage.StartActivity(LoanPlanAndBillActivity.class,null);
	}

}
