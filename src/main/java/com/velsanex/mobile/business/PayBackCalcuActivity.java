/*
 * Shows a prepayment trial calculation for one contract. onCreate reads "applyNo" from the extras,
 * displays it, then sends the PrepaymentTrial request and the warm-prompt request. Their replies
 * go to listener objects that hold this activity. buildWarningText produces the summary sentence
 * with its date and amount emphasised.
 */
package com.velsanex.mobile.business;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 提前还款试算页
 * 
 */
public class PayBackCalcuActivity extends BaseActivity {

	/**
	 * Package-visible so the response listeners holding this activity can fill them; none is
	 * written here apart from the lookups in initViews.
	 */
	TextView curAmountText, afterAmountText, advanceText, otherText, depositText, deditPctText, tishiText, totalAmountText;

	private TextView noText;
	private String applyNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.busi_pay_back_calcu);
		initViews();
		initTitleLayout("提前还款试算");
		if (getIntent().getExtras() != null) {
			applyNo = getIntent().getExtras().getString("applyNo");
		}
		showApplyNo();
		// Appending "" turns a null applyNo into the text "null" rather than passing null to the
		// request.
		requestPrepaymentTrial(applyNo + "");
		loadWarmPrompt();

	}

	private void initViews() {
		noText = (TextView) findViewById(R.id.busi_pay_back_calcu_no_tv);
		totalAmountText = (TextView) findViewById(R.id.tv_pay_total_amount);
		
		curAmountText = (TextView) findViewById(R.id.busi_pay_back_calcu_cur_amount_text);
		afterAmountText = (TextView) findViewById(R.id.busi_pay_back_calcu_after_amount_text);
		advanceText = (TextView) findViewById(R.id.busi_pay_back_calcu_advance_text);
		otherText = (TextView) findViewById(R.id.busi_pay_back_calcu_other_text);
		depositText = (TextView) findViewById(R.id.busi_pay_back_calcu_deposit_text);
		tishiText = (TextView) findViewById(R.id.busi_pay_back_calcu_tishi_tv);
		deditPctText = (TextView) findViewById(R.id.busi_pay_back_calcu_DEDIT_PCT_text);
	}

	private void showApplyNo() {
		noText.setText(applyNo + "");
	}

	/**
	 * 请求提前还款试算
	 * 
	 * @param contractNo
	 *            合同编号
	 */
	private void requestPrepaymentTrial(String contractNo) {

		loadingDialog.show();

		Map<String, String> data = new HashMap<String, String>();
		data.put("ContractNo", contractNo);

		// The server receives the apply number under the key ContractNo.
		requestPost(Constant.baseUrl + "PrepaymentTrial.do", data, new PayBackCalcuListener(this));

	}

	/**
	 * The fixed prefix before the date is two characters, so the first span starts at index 2,
	 * exactly where the date begins. The date span ends at the first "中", which opens the text
	 * after the date as long as the date contains none. Example: a 10-character date occupies
	 * indices 2 to 11 and "中" is at 12, so the span is [2,12). The amount span runs from the first
	 * "应" to the last "元". It is bolded up to that "元" and enlarged one character further so the
	 * "元" is included.
	 */
	final SpannableString buildWarningText(String date, String amount) {
		String warningText = "截止" + date + "中午12点，在抵押贷款合同项下借款人的提前还款应付总额为" + amount + "元，其中包含:";
		SpannableString spannable = new SpannableString(warningText);
		// If either value is empty, the sentence is returned with no styling.
		if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(amount)) {
			int firstIndex = warningText.indexOf("中");
			int appendFrom = warningText.indexOf("应");
			int secondIndex = warningText.lastIndexOf("元");
			spannable.setSpan(new StyleSpan(Typeface.BOLD), 2, firstIndex, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
			spannable.setSpan(new RelativeSizeSpan(1.15f), 2, firstIndex, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
			spannable.setSpan(new StyleSpan(Typeface.BOLD), appendFrom, secondIndex, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
			spannable.setSpan(new RelativeSizeSpan(1.15f), appendFrom, secondIndex + 1, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

		}
		return spannable;
	}

	/**
	 * 加载温馨提示
	 */
	public void loadWarmPrompt() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("TransCode", "PrepaymentTrial");

		activity.requestPost(Constant.baseUrl + "WarmPromptQuery.do", data, new PayBackCalcuNoticeListener(this));

	}

	@Override
	protected void onTouchListenner(int position) {
	}

}
