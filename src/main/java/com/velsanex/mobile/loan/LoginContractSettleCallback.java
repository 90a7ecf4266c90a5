/*
 * Receives the LoginActivity result for business grid position 1: it shows the logout image on the
 * page's button, then posts to ContractSettle.do, and ContractSettlePreActivity opens once that
 * request completes.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.business.ContractSettlePreActivity;

class LoginContractSettleCallback  implements BasicActivity.ResultListener {

	final BusinessListItemListener businessListener;
	LoginContractSettleCallback(BusinessListItemListener listener){businessListener= listener;};

	@Override
	public void onResult(Bundle result) {
		businessListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		businessListener.loanPage.postAndStartActivity("ContractSettle.do",ContractSettlePreActivity.class);
	}

}
