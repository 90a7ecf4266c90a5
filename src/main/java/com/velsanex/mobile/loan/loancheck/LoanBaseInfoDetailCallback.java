/*
 * Fills the loan base-info screen from one server reply. onSuccess closes the activity's loading
 * dialog, then copies each field of the JSON object into the matching text view on the activity.
 * onError closes the same dialog and shows the reply's message in a dialog.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.MoneyFormatUtil;

class LoanBaseInfoDetailCallback implements ResponseCallback {
	final LoanBaseInfoActivity activity;

	LoanBaseInfoDetailCallback(LoanBaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		// The dialog is dismissed before the reply is cast or read, so it closes even if a later
		// lookup throws.
		this.activity.loadingDialog.dismiss();
		JSONObject json = (JSONObject) response;
		this.activity.brand.setText(JsonUtil
				.getString(json, "Brand"));
		this.activity.frameNo.setText(JsonUtil
				.getString(json, "FrameNo"));
		this.activity.loanProduct.setText(JsonUtil
				.getString(json, "LoanProduct"));
		this.activity.loanDate.setText(JsonUtil
				.getString(json, "LoansDate"));
		this.activity.contractMaturityDay
				.setText(JsonUtil.getString(json, "ContractMaturityDay"));
		this.activity.insuranceMaturityDay
				.setText(JsonUtil.getString(json, "InsuranceMaturityDay"));
		// Day and period counts are shown as the raw string with a unit suffix added; they are not
		// parsed.
		this.activity.repaymentDate
				.setText(JsonUtil.getString(json, "RepaymentDate") + "日");
		this.activity.totalPeriods
				.setText(JsonUtil.getString(json, "TotalPeriods") + "期");
		// Money fields go through MoneyFormatUtil.formatMoney first, and the currency suffix is
		// added afterwards.
		this.activity.loanAmount
				.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(json,
						"LoanAmount")) + "元");
		this.activity.interest
				.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(json,
						"Interest")) + "元");
		this.activity.totalAmount
				.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(json,
						"TotalAmount")) + "元");
	}

	@Override
	public void onError(Object response) {
		this.activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(this.activity.baseActivity,
				JsonUtil.getString((JSONObject) response, "message"),
				null);
	}
}
