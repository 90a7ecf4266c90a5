/*
 * Completion handler for postAndStartActivity: success and error both open the target activity
 * with no extras and discard the response, so the server call's outcome never changes where
 * navigation goes.
 */
package com.velsanex.mobile.loan;

import com.cn.melvitix.core.http.ResponseCallback;

class PageRequestCallback implements ResponseCallback
{
	final MyLoanPage loanPage;
	private final Class targetActivity;
	PageRequestCallback(MyLoanPage page,Class target)
	{loanPage=page;targetActivity=target;}
	
	@Override
	public void onSuccess(Object json) {
		loanPage.StartActivity(targetActivity,null);
	}

	@Override
	public void onError(Object result) {
		loanPage.StartActivity(targetActivity,null);
	}

}
