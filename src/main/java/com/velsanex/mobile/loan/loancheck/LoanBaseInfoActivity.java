/*
 * Screen showing the basic details of a loan chosen by apply number. onCreate binds the text
 * views, fills the apply-number spinner from app and posts the warm prompt query for this screen.
 * Switching the apply number goes through requestChangeContractNo, whose reply
 * LoanBaseInfoRefreshCallback handles. loadBaseInfo posts the detail query, which
 * LoanBaseInfoDetailCallback handles. The text views are package-private, so classes in this
 * package, such as those callbacks, can write them.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 贷款详情
 * */
public class LoanBaseInfoActivity extends BaseActivity {
	TextView brand;
	TextView frameNo;
	TextView loanProduct;
	TextView loanDate;
	TextView contractMaturityDay;
	TextView insuranceMaturityDay;
	TextView repaymentDate;
	TextView totalPeriods;
	TextView loanAmount;
	TextView interest;
	TextView totalAmount;
	String applyNo; 
	TextView warningText;
	private Spinner loanNumSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_detail);
		initTitleLayout("贷款基本信息");
		bindViews();
		loadWarmPrompt();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void bindViews() {
		brand = (TextView) findViewById(R.id.txt_brand);
		frameNo = (TextView) findViewById(R.id.txt_frame_no);
		loanProduct = (TextView) findViewById(R.id.txt_loan_product);
		loanDate = (TextView) findViewById(R.id.txt_loan_date);
		contractMaturityDay = (TextView) findViewById(R.id.txt_contract_maturity_day);
		insuranceMaturityDay = (TextView) findViewById(R.id.txt_insurance_maturity_day);
		repaymentDate = (TextView) findViewById(R.id.txt_repayment_date);
		totalPeriods = (TextView) findViewById(R.id.txt_total_periods);
		loanAmount = (TextView) findViewById(R.id.txt_loan_amount);
		interest = (TextView) findViewById(R.id.txt_interest);
		totalAmount = (TextView) findViewById(R.id.txt_total_amount);
		warningText = (TextView) findViewById(R.id.txt_tishi);
		loanNumSpinner = (Spinner) findViewById(R.id.sp_loan_num);
		// The spinner lists app's apply numbers and opens at app's stored position, the same
		// source and position the other loan screens use.
		loanNumSpinner
				.setOnItemSelectedListener(new LoanBaseInfoSpinnerListener(this));
		loanNumSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity,
				app.getApplyNos()));
		loanNumSpinner.setPromptId(R.string.common_prompt);
		loanNumSpinner.setSelection(app.getSelectedPosition());
	}
	
	@Override
	protected void onTouchListenner(int touchId) {
		
	}
	
	/**
	 * Shows the loading dialog before posting; the parameter shadows the applyNo field, which this
	 * method leaves unchanged.
	 */
	final void requestChangeContractNo(final String applyNo) {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("ApplyNo", applyNo);

		requestPost(Constant.baseUrl + "changeContractNo.do", params,
				new LoanBaseInfoRefreshCallback(this));
	}
	

	public void loadBaseInfo(){
		HashMap<String,String> params = new HashMap<String,String>();
		// Posts an empty parameter map, so the request names no apply number of its own.
		baseActivity.requestPost(Constant.baseUrl + "LoanBaseInformationQuery.do", params, new LoanBaseInfoDetailCallback(this));
	}
	
	public void loadWarmPrompt(){
		Map<String, String> map = new HashMap<String, String>();
		// TransCode carries the name of this screen's detail query.
		map.put("TransCode", "LoanBaseInformationQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", map, new LoanBaseInfoNoticeCallback(this));
	}

}
