/*
 * Shows what is still owed for unpaid periods. onCreate binds eight text views and then sends two
 * POST requests through baseActivity, each handled by a callback given this activity.
 * BalanceQuery.do receives an empty parameter map. WarmPromptQuery.do receives TransCode
 * BalanceQuery.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 未还款期数应还款信息
 * 
 */
public class LoanPayBillInfo2 extends BaseActivity {
	TextView balance;
	TextView interestBalance;
	TextView noRepaymentTotal; 
	TextView  noRepaymentCost;
	TextView  noRepaymentFine;
	TextView  noRepaymentFee;
	TextView  noRepaymentPeriod;
	TextView warningTip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_pay_bill_info2);
		initTitleLayout("还款信息");
		// The views are bound before the queries start, so the fields are set before any callback
		// can receive this activity.
		initViews();
		queryBalance(); 
		queryWarmPrompt();
	}

	private void initViews() {
		balance = (TextView) findViewById(R.id.txt_balance);
		interestBalance = (TextView) findViewById(R.id.txt_interest_balance);
		noRepaymentFee = (TextView) findViewById(R.id.txt_no_refee);
		noRepaymentFine = (TextView) findViewById(R.id.txt_no_refine);
		noRepaymentCost = (TextView) findViewById(R.id.txt_no_recost);
		noRepaymentTotal  = (TextView) findViewById(R.id.txt_no_retotal);
		noRepaymentPeriod  = (TextView) findViewById(R.id.txt_no_reperiod);
		warningTip = (TextView) findViewById(R.id.txt_tishi);
	}

	private void queryBalance() {
		// The loading dialog is shown only for the balance query, not for the notice query.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		baseActivity.requestPost(Constant.baseUrl + "BalanceQuery.do", params,
				new LoanPayBillInfo2DetailCallback(this));
	}

	@Override
	protected void onTouchListenner(int i) {
	}
	
	public void queryWarmPrompt(){
		Map<String, String> params = new HashMap<String, String>();
		// TransCode ties the notice request to the balance query; it is the only parameter sent.
		params.put("TransCode", "BalanceQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do",
				params, new LoanPayBillInfo2NoticeCallback(this));
	}
}
