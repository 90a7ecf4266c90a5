/*
 * Shows what is owed for periods that are not yet due. onCreate binds eight text views and then
 * sends two POST requests through baseActivity. MaturityNotRepaymentQuery.do receives no
 * parameters and shows the loading dialog. WarmPromptQuery.do receives TransCode
 * MaturityNotRepaymentQuery. Each reply goes to a callback built with this activity.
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
 * 未到期期数应还款信息
 * 
 */
public class LoanPayBillInfo3 extends BaseActivity {
	TextView noAmount;
	TextView noInterest;
	TextView noTotal; 
	TextView  noCost;
	TextView  noFine;
	TextView  noFee;
	TextView  overPeriod;
	TextView warningTip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_pay_bill_info3);
		initTitleLayout("还款信息");
		// The views are bound first, so the fields exist before either callback is created with
		// this activity.
		initViews();
		queryMaturityNotRepayment(); 
		queryWarmPrompt();
	}

	private void initViews() {
		noAmount = (TextView) findViewById(R.id.txt_no_amount);
		noInterest = (TextView) findViewById(R.id.txt_no_interest);
		noFee = (TextView) findViewById(R.id.txt_no_fee);
		noFine = (TextView) findViewById(R.id.txt_no_fine);
		noCost = (TextView) findViewById(R.id.txt_no_cost);
		noTotal  = (TextView) findViewById(R.id.txt_no_total);
		overPeriod  = (TextView) findViewById(R.id.txt_over_period);
		warningTip =   (TextView) findViewById(R.id.txt_tishi);
	}

	/**
	 * 未到期期数应还款信息查询
	 */
	private void queryMaturityNotRepayment() {
		// Only this request shows the loading dialog; queryWarmPrompt does not.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		baseActivity.requestPost(Constant.baseUrl + "MaturityNotRepaymentQuery.do", params,
				new LoanPayBillInfo3DetailCallback(this));
	}

	public void queryWarmPrompt(){
		Map<String, String> params = new HashMap<String, String>();
		// TransCode names the query whose notices are fetched, and no other parameter is sent.
		params.put("TransCode", "MaturityNotRepaymentQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do",
				params, new LoanPayBillInfo3NoticeCallback(this));
	}
	
	@Override
	protected void onTouchListenner(int i) {
	}

}
