/*
 * Screen showing the repayment account for a loan chosen by apply number, built the same way as
 * the base info screen. onCreate binds the views, fills the apply-number spinner from app and
 * posts the warm prompt query. requestChangeContractNo posts the chosen number with
 * LoanClientInfoRefreshCallback, and loadAccountInfo posts the account query that
 * LoanClientInfoAccountCallback answers.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 还账客户信息
 * */
public class LoanClientInfoActivity extends BaseActivity {
	
	TextView account;
	TextView warningText;
	private Spinner loanNumSpinner;
	private ArrayAdapter<String> spinnerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_client_info);
		initTitleLayout("还款账户信息");
		bindViews();
		loadWarmPrompt();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void bindViews() {
		// account is bound to the txt_brand view id of the loan_client_info layout.
		account = (TextView) findViewById(R.id.txt_brand);
		warningText = (TextView) findViewById(R.id.txt_tishi);
		loanNumSpinner = (Spinner) findViewById(R.id.sp_loan_num);
		loanNumSpinner
				.setOnItemSelectedListener(new LoanClientInfoSpinnerListener(
						this));
		loanNumSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity,
				app.getApplyNos()));
		loanNumSpinner.setPromptId(R.string.common_prompt);
		// Opens on the position stored in app, so this screen and the other loan screens start on
		// the same apply number.
		loanNumSpinner.setSelection(app.getSelectedPosition());
	}
	
	final void requestChangeContractNo(final String applyNo) {
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();;
		params.put("ApplyNo", applyNo);
		
		requestPost(Constant.baseUrl + "changeContractNo.do", params,
				new LoanClientInfoRefreshCallback(this));
	}
	
	public void loadAccountInfo(){
		HashMap<String,String> params = new HashMap<String,String>();
		// The account query carries no parameters of its own.
		baseActivity.requestPost(Constant.baseUrl + "LoanAccountInformationQuery.do", params, new LoanClientInfoAccountCallback(this));
	}
	
	@Override
	protected void onTouchListenner(int touchId) {
		
	}
	
	public void loadWarmPrompt(){
		Map<String, String> map = new HashMap<String, String>();
		// TransCode carries the name of the account query.
		map.put("TransCode", "LoanAccountInformationQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", map, new ClientInfoNoticeCallback(this));

	}
	

}
