/*
 * Receives the LoginActivity result for business grid position 0: it shows the logout image on the
 * page's button, then posts to PrepaymentInfo.do so PayBackPreActivity opens when the request
 * completes.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.PayBackPreActivity;

class LoginPrepaymentCallback implements BasicActivity.ResultListener {
	
	final BusinessListItemListener businessListener;
	LoginPrepaymentCallback(BusinessListItemListener listener){businessListener= listener;};
	@Override
	public void onResult(Bundle result) {
		businessListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		businessListener.loanPage.postAndStartActivity("PrepaymentInfo.do",PayBackPreActivity.class);
	}

}
