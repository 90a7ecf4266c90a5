/*
 * Shows the amounts already repaid. onCreate sets the layout and title and binds nine text views.
 * It then sends two POST requests through baseActivity, and their callbacks are given this
 * activity. The repayment query sends no parameters, while the notice query sends the TransCode
 * HastheRepaymentQuery.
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
 * 已还款期数已还款信息
 * 
 */
public class LoanPayBillInfo1 extends BaseActivity {
	TextView paidAmount;
	TextView paidInterest;
	TextView paidFee;
	TextView paidFine;
	TextView paidCost;
	TextView paidTotalAmount;
	TextView paidRate;
	TextView paidAdvanceAmount;
	TextView warningTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_pay_bill_info1);
		initTitleLayout("还款信息");
		// The views are bound before either request is sent, so the fields are set by the time the
		// callbacks receive this activity.
		initViews();
		queryRepayment(); 
		queryWarmPrompt();
	}

	private void initViews() {
		paidAmount = (TextView) findViewById(R.id.txt_paied_amount);
		paidInterest = (TextView) findViewById(R.id.txt_paied_interest);
		paidFee = (TextView) findViewById(R.id.txt_paied_fee);
		paidFine = (TextView) findViewById(R.id.txt_paied_fine);
		paidCost = (TextView) findViewById(R.id.txt_paied_cost);
		paidRate  = (TextView) findViewById(R.id.txt_paied_rate);
		paidAdvanceAmount  = (TextView) findViewById(R.id.txt_paied_advance_amount);
		paidTotalAmount =  (TextView) findViewById(R.id.txt_paied_total_amount);
		warningTip =  (TextView) findViewById(R.id.txt_tishi);
	}

	@Override
	protected void onTouchListenner(int i) {
	}

	/**
	 * 已还期数已还总金额查询
	 */
	private void queryRepayment() {
		// Only this query shows the loading dialog; the notice query started after it in onCreate
		// does not.
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		baseActivity.requestPost(Constant.baseUrl + "HastheRepaymentQuery.do",
				params, new LoanPayBillInfo1DetailCallback(this));
	}

	/**
	 * 温馨提示
	 */
	public void queryWarmPrompt() {
		Map<String, String> params = new HashMap<String, String>();
		// TransCode names the query whose notices are requested, and it is the only parameter
		// sent.
		params.put("TransCode", "HastheRepaymentQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", params,
				new LoanPayBillInfo1NoticeCallback(this));
	}
}
