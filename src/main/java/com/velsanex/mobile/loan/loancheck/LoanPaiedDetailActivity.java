/*
 * Shows one deduction record passed in through the starting intent's extras. onCreate reads the
 * extras before calling bindViews, because bindViews fills every text view from them at once. The
 * only request this screen makes is the warm prompt query, posted with TransCode
 * RepaymentDetailQuery and handled by LoanPaiedDetailNoticeCallback.
 */
package com.velsanex.mobile.loan.loancheck;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.MoneyFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能说明：扣款明细
 */

public class LoanPaiedDetailActivity extends BaseActivity{
	TextView warningText;
	private TextView loanNum;
	private TextView deductDay; // 扣款日期
	private TextView monthRepayPeriod; // 期数
	private TextView payMonthAmount; // 还款金额
	private TextView deductedPrincipal; // 本金 
	private TextView deductedInterest; // 利息
	private TextView deductedFine;; // 罚息 
	private TextView deductedFee;  // 费用
	private TextView fundsDescribe; // 交易名称

	/**
	 * Holds the intent extras; it must be set before bindViews runs, because each field below is
	 * read from it.
	 */
	Bundle detailExtras = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_paied_detail);
		initTitleLayout("扣款明细");
		detailExtras = this.getIntent().getExtras();
		bindViews();
		loadWarmPrompt();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void bindViews() {
		warningText = (TextView) findViewById(R.id.txt_tishi);
		loanNum = (TextView) findViewById(R.id.txt_loan_num);
		deductDay = (TextView) findViewById(R.id.txt_deduct_day);
		monthRepayPeriod = (TextView) findViewById(R.id.txt_monthrepay_period);
		payMonthAmount = (TextView) findViewById(R.id.txt_pay_month_amount);
		deductedPrincipal = (TextView) findViewById(R.id.txt_deducted_principal);
		deductedInterest = (TextView) findViewById(R.id.txt_deducted_interest);
		deductedFine = (TextView) findViewById(R.id.txt_deducted_fine);
		deductedFee = (TextView) findViewById(R.id.txt_deducted_fee);
		fundsDescribe = (TextView) findViewById(R.id.txt_funds_describe);
		
		
		// 数据赋值
		deductDay.setText(detailExtras.getString("DeductDay"));
		// The period number is wrapped in fixed text before and after it.
		monthRepayPeriod
				.setText("第" + detailExtras.getString("MonthRepayPeriod") + "期");
		// Each amount string goes through MoneyFormatUtil.formatMoney and then gets the currency
		// unit appended; the principal, interest, fine and fee rows follow the same pattern.
		payMonthAmount.setText(MoneyFormatUtil.formatMoney(detailExtras.getString("DeductedTotalAmount"))+"元");
		deductedPrincipal.setText(MoneyFormatUtil.formatMoney(detailExtras.getString("DeductedPrincipal"))+"元");
		deductedInterest.setText(MoneyFormatUtil.formatMoney(detailExtras.getString("DeductedInterest"))+"元");
		deductedFine.setText(MoneyFormatUtil.formatMoney(detailExtras.getString("DeductedFine"))+"元");
		deductedFee.setText(MoneyFormatUtil.formatMoney(detailExtras.getString("DeductedFee"))+"元");
		
		// FundsDescribe chooses the label. Codes 1 to 4 map to fixed labels, and three text values
		// are shown unchanged. Both numbered collection fee values show the same label without the
		// digit. Any other value, including a missing one, falls through to the last branch.
		if ("1".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("提前还款补偿金");
		} else if ("2".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("月还款");
		} else if ("3".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("逾期罚息");
		} else if ("4".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("提前还款本金利息");
		} else if ("手续费".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("手续费");
		} else if ("催收工本费1".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("催收工本费");
		} else if ("催收工本费2".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("催收工本费");
		} else if ("抵押登记费".equals(detailExtras.getString("FundsDescribe"))) {
			fundsDescribe.setText("抵押登记费");
		} else {
			// setText(null) leaves the view empty.
			fundsDescribe.setText(null);
		}

		loanNum.setText(detailExtras.getString("ApplyNo"));
	}

	@Override
	protected void onTouchListenner(int touchId) {
		
	}
	
	public void loadWarmPrompt(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("TransCode", "RepaymentDetailQuery");
		baseActivity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", map, new LoanPaiedDetailNoticeCallback(this));    
	
	}

	/**
	 * Returns the JSON value for key; if reading throws, the result stays the empty string, and
	 * the literal text "null" is replaced by "--".
	 */
	private String getStringOrDash(JSONObject json, String key){
		String value = "";
		try {
			value = json.getString(key);
		} catch (Exception e) {
		}
		if(value.equals("null")){
			value = "--";
		}
		return value;
	}
}
