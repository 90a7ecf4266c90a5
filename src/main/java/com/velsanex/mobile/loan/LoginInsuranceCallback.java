/*
 * Receives the LoginActivity result for business grid position 2: it swaps the login button to the
 * logout image, then posts to InsuranceQueryInfo.do so InsuranceAddPreActivity opens when the
 * request completes.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.InsuranceAddPreActivity;

class LoginInsuranceCallback implements BasicActivity.ResultListener {
	final BusinessListItemListener businessListener;
	LoginInsuranceCallback(BusinessListItemListener listener){businessListener= listener;};

	@Override
	public void onResult(Bundle result) {
		businessListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		businessListener.loanPage.postAndStartActivity("InsuranceQueryInfo.do",InsuranceAddPreActivity.class);
	}
	
}
