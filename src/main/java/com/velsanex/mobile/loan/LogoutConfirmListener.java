/*
 * Handles the logout confirmation dialog. Positive clears the app's login flag and the HTTP
 * client's session, then restores the login image; negative changes nothing.
 */
package com.velsanex.mobile.loan;

import com.velsanex.mobile.R;
import com.velsanex.mobile.util.DialogUtils;

class LogoutConfirmListener implements DialogUtils.ConfirmCallback {

	final MyLoanPage loanPage;
	LogoutConfirmListener(MyLoanPage page) {
		loanPage =page;
	}

	@Override
	public void onPositive() {
		loanPage.app.setLoggedIn(false);
		loanPage.httpClient.clearSession();
		loanPage.loginButton.setBackgroundResource(R.drawable.login_btn);
	}
	
	@Override
	public void onNegative() {}
}
