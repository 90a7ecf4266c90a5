/*
 * Handles taps on the business menu grid of MyLoanPage and turns each position into a screen to
 * open. Each case checks the app's login flag first. When logged out, it opens LoginActivity with
 * a per-item callback; on result that callback switches the page's button to the logout image and
 * opens the same screen. When logged in, it opens the screen at once. Positions 0 to 3 go through
 * postAndStartActivity, which posts to a server action and opens the screen when the request
 * completes, while 4 and 5 open directly.
 */
package com.velsanex.mobile.loan;

import android.view.View;
import android.widget.AdapterView;

import com.velsanex.mobile.business.ContractSettlePreActivity;
import com.velsanex.mobile.business.InsuranceAddPreActivity;
import com.velsanex.mobile.business.OnlineMsgPreActivity;
import com.velsanex.mobile.business.PayBackPreActivity;
import com.velsanex.mobile.business.PayBackerChangePreActivity;
import com.velsanex.mobile.business.SendFilePreActivity;
import com.velsanex.mobile.ui.LoginActivity;

class BusinessListItemListener implements AdapterView.OnItemClickListener {

	/**
	 * Page whose app flag, navigation helpers and login button are used here and, through this
	 * field, by each login callback after login returns.
	 */
	final MyLoanPage loanPage;
	BusinessListItemListener(MyLoanPage page) {
		loanPage =page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions match the order of businessMenuNames in MyLoanPage; a position outside 0 to 5
		// matches no case and does nothing.
		switch(position)
		{
		case 0:
			if(!loanPage.app.getLoggedIn()){
				// Passing this listener lets the callback reach loanPage later, when the login
				// screen delivers its result.
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginPrepaymentCallback(this));
			}else
				loanPage.postAndStartActivity("PrepaymentInfo.do",PayBackPreActivity.class);
		break;
		case 1:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginContractSettleCallback(this));
			}else
				loanPage.postAndStartActivity("ContractSettle.do",ContractSettlePreActivity.class);
		break;
		case 2:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginInsuranceCallback(this));
			}else
			loanPage.postAndStartActivity("InsuranceQueryInfo.do",InsuranceAddPreActivity.class);
		break;
		case 3:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginPayBackerChangeCallback(this));
			}else
			loanPage.postAndStartActivity("RepaymentAccountNotesQueryInfo.do",PayBackerChangePreActivity.class);
		break;
		case 4:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginSendFileCallback(this));
			}else
				loanPage.StartActivity(SendFilePreActivity.class,null);
		break;
		case 5:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginOnlineMsgCallback(this));
			}else
				loanPage.StartActivity(OnlineMsgPreActivity.class,null);
		break;
		}
	}
}
