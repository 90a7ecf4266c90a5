/*
 * Shows one repayment-plan row taken from the launching intent's extras and loads the matching
 * notices. onCreate reads the extras before initViews, which formats them straight into the text
 * views. Periods, money amounts and overdue days get their unit text, and ChangeStatus codes are
 * mapped to labels. queryWarmPrompt then posts TransCode RepaymentPlanQuery to WarmPromptQuery.do,
 * and LoanPlanAndBillDetailNoticeCallback handles the reply.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.MoneyFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 还款计划及对账单（明细详情）
 * 
 */
public class LoanPlanAndBillDetailActivity extends BaseActivity { 
	TextView warningTip;
	private TextView repayPeriod;
	private TextView maturityDay;
	private TextView monthAmount;
	private TextView monthInterest;
	private TextView monthRepay;
	private TextView payedMonthRepay;
	private TextView leftAmount;
	private TextView realDebitDay;
	private TextView changeStatus;
	private TextView overdueDays;
	private TextView loanNum;
	
	Bundle extras;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_plan_andbill_detail);
		initTitleLayout("还款计划及对账单");
		// extras must be read before initViews, which uses it without a null check, so this screen
		// must be started with extras.
		extras = getIntent().getExtras();
		initViews();
		queryWarmPrompt();
	}

	private void initViews() {
		repayPeriod = (TextView) findViewById(R.id.txt_repay_period);
		maturityDay = (TextView) findViewById(R.id.txt_maturity_day);
		monthAmount = (TextView) findViewById(R.id.txt_pay_month_amount);
		monthInterest = (TextView) findViewById(R.id.txt_pay_month_interest);
		monthRepay = (TextView) findViewById(R.id.txt_pay_month_repay);
		payedMonthRepay = (TextView) findViewById(R.id.txt_payed_month_repay);
		leftAmount  = (TextView) findViewById(R.id.txt_left_amount);
		realDebitDay  = (TextView) findViewById(R.id.txt_real_debitday);
		changeStatus = (TextView) findViewById(R.id.txt_change_status);
		overdueDays = (TextView) findViewById(R.id.txt_overdue_days);
		loanNum = (TextView) findViewById(R.id.txt_loan_num);
		warningTip = (TextView) findViewById(R.id.txt_tishi);

		// The period number is wrapped in the ordinal prefix and the period suffix, so a
		// RepayPeriod of 3 gives 第3期.
		repayPeriod.setText("第" + extras.getString("RepayPeriod") + "期");
		maturityDay.setText(extras.getString("MaturityDay"));
		// Each money value is formatted by MoneyFormatUtil.formatMoney and then given the currency
		// suffix.
		monthAmount.setText(MoneyFormatUtil.formatMoney(extras.getString("PaymentMonthAmount")) +"元");
		monthInterest.setText(MoneyFormatUtil.formatMoney(extras.getString("PaymentMonthInterest"))+"元");
		monthRepay.setText(MoneyFormatUtil.formatMoney(extras.getString("PaymentMonthRepay"))+"元");
		payedMonthRepay.setText(MoneyFormatUtil.formatMoney(extras.getString("PayedMonthRepay"))+"元");
		leftAmount.setText(MoneyFormatUtil.formatMoney(extras.getString("LeftAmount"))+"元");
		realDebitDay.setText(extras.getString("RealDebitDay"));
		
		// A ChangeStatus of 0 shows none, 1 shows early repayment and 2 shows extension. Any other
		// value, including a missing one, also shows none; for example "2" reaches the third
		// branch.
		if("0".equals(extras.getString("ChangeStatus"))){
			changeStatus.setText("无");
		}else if("1".equals(extras.getString("ChangeStatus"))){
			changeStatus.setText("提前还款 ");
		}else if("2".equals(extras.getString("ChangeStatus"))){
			changeStatus.setText("展期 ");
		}else{
			changeStatus.setText("无");
		}
		overdueDays.setText(extras.getString("OverdueDays")+"天");
		// The apply number is shown exactly as received in the extras.
		loanNum.setText(extras.getString("ApplyNo")); 
	}

	@Override
	protected void onTouchListenner(int i) {
	}
	
	public void queryWarmPrompt(){
		Map<String, String> params = new HashMap<String, String>();
		// TransCode RepaymentPlanQuery is the only parameter, so the notices match the plan query
		// and not this single row.
		params.put("TransCode", "RepaymentPlanQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do",
				params, new LoanPlanAndBillDetailNoticeCallback(this));
	}
}
