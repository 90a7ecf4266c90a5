package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.SendFilePreActivity;

class LoginSendFileCallback implements BasicActivity.ResultListener {
	final BusinessListItemListener businessListener;
	LoginSendFileCallback(BusinessListItemListener listener){businessListener= listener;};

	@Override
	public void onResult(Bundle result) {
		businessListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		// After login: shows logout, then opens the send-file page like item 4, with no request.
		businessListener.loanPage.StartActivity(SendFilePreActivity.class,null);
	}

}
