/*
 * Receives the LoginActivity result for business grid position 5: it switches the page's button to
 * the logout image and opens OnlineMsgPreActivity directly, with no extras and no server request.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.OnlineMsgPreActivity;

class LoginOnlineMsgCallback implements BasicActivity.ResultListener {
	final BusinessListItemListener businessListener;
	LoginOnlineMsgCallback(BusinessListItemListener listener){businessListener= listener;};

	@Override
	public void onResult(Bundle result) {
		businessListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		businessListener.loanPage.StartActivity(OnlineMsgPreActivity.class,null);
	}

}
