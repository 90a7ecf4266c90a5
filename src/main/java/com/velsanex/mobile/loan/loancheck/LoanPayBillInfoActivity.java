/*
 * Entry screen for repayment information. Three clickable rows each open one of the detail
 * activities. A spinner lists the app's apply numbers with the app's stored position preselected.
 * changeContractNo posts a chosen apply number to changeContractNo.do, and LoanPayBillInfoCallback
 * handles the reply.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class LoanPayBillInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout checkLayout1;
	private LinearLayout checkLayout2;
	private LinearLayout checkLayout3;
	private ImageView checkIcon1;
	private ImageView checkIcon2;
	private ImageView checkIcon3; 
	private Spinner loanNumSpinner; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_pay_bill_info);
		initTitleLayout("还款信息");
		initViews();
	}

	public void initViews() {
		checkLayout1 = (LinearLayout) findViewById(R.id.ll_au_check_1);
		checkLayout2 = (LinearLayout) findViewById(R.id.ll_au_check_2);
		checkLayout3 = (LinearLayout) findViewById(R.id.ll_au_check_3);
		checkIcon1 = (ImageView) findViewById(R.id.au_check_1);
		checkIcon2 = (ImageView) findViewById(R.id.au_check_2);
		checkIcon3 = (ImageView) findViewById(R.id.au_check_3);

		// The activity itself handles all three row clicks; onClick tells them apart by the
		// clicked view's id.
		checkLayout1.setOnClickListener(this);
		checkLayout2.setOnClickListener(this);
		checkLayout3.setOnClickListener(this);
		
		loanNumSpinner = (Spinner) findViewById(R.id.sp_loan_num);
		// LoanPayBillItemSelectedListener receives this activity, so a selection can reach
		// changeContractNo.
		loanNumSpinner
				.setOnItemSelectedListener(new LoanPayBillItemSelectedListener(
						this));
		loanNumSpinner.setAdapter(AppUtils.createSpinnerAdapter(baseActivity,
				app.getApplyNos()));
		loanNumSpinner.setPromptId(R.string.common_prompt);
		// The spinner opens on the position kept in the app, which other screens' spinner
		// listeners update through setSelectedPosition.
		loanNumSpinner.setSelection(app.getSelectedPosition()); 
	}

	@Override
	protected void onTouchListenner(int i) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_au_check_1: 
			// Each detail screen is started with null extras; each one sends its own queries in
			// onCreate.
			StartActivity(LoanPayBillInfo1.class, null);
			break;
		case R.id.ll_au_check_2: 
			StartActivity(LoanPayBillInfo2.class, null);
			break;
		case R.id.ll_au_check_3:
			StartActivity(LoanPayBillInfo3.class, null);
			break;
		// Clicks from any view other than the three rows are ignored.
		default:
			break;
		} 
	}
	  
	  /**
	   * 还款(账户)信息中的合同号选择
	   * @param applyNo
	   */
	  final void changeContractNo(String applyNo) {
		    // The chosen ApplyNo goes through this activity's own requestPost, not baseActivity's,
		    // and the loading dialog is shown first.
		    loadingDialog.show();
		    Map<String, String> params = new HashMap<String, String>();
		    params.put("ApplyNo", applyNo);
		    requestPost(Constant.baseUrl + "changeContractNo.do", params, 
		      new LoanPayBillInfoCallback(this));
	  }
}
