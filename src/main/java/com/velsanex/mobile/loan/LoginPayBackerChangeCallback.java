/*
 * Receives the LoginActivity result for business grid position 3: it shows the logout image on the
 * page's button, then posts to RepaymentAccountNotesQueryInfo.do, and PayBackerChangePreActivity
 * opens once the request completes.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.PayBackerChangePreActivity;

class LoginPayBackerChangeCallback implements BasicActivity.ResultListener {
	
	final BusinessListItemListener businessListener;
	LoginPayBackerChangeCallback(BusinessListItemListener listener){businessListener= listener;};

	@Override
	public void onResult(Bundle result) {
		businessListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		businessListener.loanPage.postAndStartActivity("RepaymentAccountNotesQueryInfo.do",PayBackerChangePreActivity.class);
	}

}
