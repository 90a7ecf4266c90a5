/*
 * Receives the LoginActivity result for the referral banner: it shows the logout image, then opens
 * NormalWebViewActivity with an "ActionName" title and a "Url" entry. The bundle duplicates the
 * logged-in path in OldFriendClickListener, so a change to either must be mirrored in the other.
 */
package com.velsanex.mobile.loan;

import android.os.Bundle;

import com.cn.melvitix.core.base.BasicActivity;
import com.velsanex.mobile.R;
import com.velsanex.mobile.web.NormalWebViewActivity;

class LoginOldFriendCallback implements BasicActivity.ResultListener {
	
	final OldFriendClickListener oldFriendListener;
	
	LoginOldFriendCallback(OldFriendClickListener listener)
	{
		oldFriendListener=listener;
	}
	@Override
	public void onResult(Bundle result) {
		oldFriendListener.loanPage.loginButton.setBackgroundResource(R.drawable.logout_btn);
		Bundle b=new Bundle();		
		b.putString("ActionName", "老友计划");
		b.putString("Url", "https://www.carfinance.example/partner/referral_note.php");
		oldFriendListener.loanPage.StartActivity(NormalWebViewActivity.class, b);
	}
}
