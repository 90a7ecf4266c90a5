/*
 * Used when the header button starts a login: on result it only swaps the button to the logout
 * image and opens no other screen.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;

class LoginRefreshCallback implements BasicActivity.ResultListener {
	
	final MyLoanPage loanPage;
	LoginRefreshCallback(MyLoanPage page) {
		loanPage =page;
	}

	@Override
	public void onResult(Bundle result) {
		loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
	}

}
