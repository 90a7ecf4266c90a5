/*
 * Handles taps on the referral banner. When logged in, it opens NormalWebViewActivity with an
 * "ActionName" title and a "Url" entry. When logged out, it starts login, and
 * LoginOldFriendCallback builds the same bundle afterwards.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;
import android.view.View;

import com.velsanex.mobile.ui.LoginActivity;
import com.velsanex.mobile.web.NormalWebViewActivity;

class OldFriendClickListener implements View.OnClickListener {

	final MyLoanPage loanPage;
	OldFriendClickListener(MyLoanPage page) {
		loanPage =page;
	}

	@Override
	public void onClick(View v) {
		if(!loanPage.app.getLoggedIn()){
			loanPage.startActivityForResult(LoginActivity.class, null, new LoginOldFriendCallback(this));
		}else{
			Bundle b=new Bundle();
			b.putString("ActionName", "老友计划");
			b.putString("Url", "https://www.carfinance.example/partner/referral_note.php");
			loanPage.StartActivity(NormalWebViewActivity.class, b);
		}
	}
}
