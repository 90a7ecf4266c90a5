/*
 * Handles taps on the loan menu grid of MyLoanPage with the same login gate as the business grid.
 * When logged out, LoginActivity opens with a callback that repeats the chosen navigation once
 * login returns; when logged in, the screen opens immediately. Only position 1 posts to a server
 * action before opening; the others open their screen directly, and position 5 also passes a URL
 * bundle.
 */
package com.velsanex.mobile.loan;

import android.view.View;
import android.widget.AdapterView;

import com.velsanex.mobile.loan.loancheck.LoanBaseInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanClientInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanPaiedInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanPayBillInfoActivity;
import com.velsanex.mobile.loan.loancheck.LoanPlanAndBillActivity;
import com.velsanex.mobile.ui.FAQuestionActivity;
import com.velsanex.mobile.ui.LoginActivity;
import com.velsanex.mobile.util.Constant;

class LoanListItemListener implements AdapterView.OnItemClickListener {
	final MyLoanPage loanPage;
	LoanListItemListener(MyLoanPage page){
		loanPage =page;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions match the order of loanMenuNames in MyLoanPage; any position other than 0 to 5
		// falls through with no action.
		switch(position)
		{
		case 0:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginBaseInfoCallback(this));
			}else
				loanPage.StartActivity(LoanBaseInfoActivity.class,null);
		break;
		case 1:
			if(!loanPage.app.getLoggedIn()){				
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginPayBillCallback(this));
			}else
				loanPage.postAndStartActivity("repaymentInformation.do",LoanPayBillInfoActivity.class);
		break;
		case 2:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginClientInfoCallback(this));
			}else
				loanPage.StartActivity(LoanClientInfoActivity.class,null);
		break;
		case 3:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginPlanBillCallback(this));
			}else
				loanPage.StartActivity(LoanPlanAndBillActivity.class,null);
		break;
		case 4:
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginPaidInfoCallback(this));
			}else
				loanPage.StartActivity(LoanPaiedInfoActivity.class,null);
		break;
		case 5:
			// faqUrl is stored on the page before the login check because LoginFaqCallback reads
			// it from there after login, so both paths depend on this assignment coming first.
			loanPage.faqUrl=Constant.baseUrl+"FAQuestionForLoanInfo.do";
			if(!loanPage.app.getLoggedIn()){
				loanPage.startActivityForResult(LoginActivity.class, null, new LoginFaqCallback(this));
			}else
				loanPage.StartActivity(FAQuestionActivity.class,MyLoanPage.createUrlBundle(loanPage.faqUrl));
		break;
		}
		
	}
}
