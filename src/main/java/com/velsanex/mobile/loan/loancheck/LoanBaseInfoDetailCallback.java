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
	public void onSuccess(Object o) {
		// The dialog is dismissed first. The repayment day gets 日, the period count gets 期, and
		// the money values are formatted and get 元.
		this.activity.loadingDialog.dismiss();
		JSONObject j = (JSONObject) o;
		this.activity.brand.setText(JsonUtil
				.getString(j, "Brand"));
		this.activity.frameNo.setText(JsonUtil
				.getString(j, "FrameNo"));
		this.activity.loanProduct.setText(JsonUtil
				.getString(j, "LoanProduct"));
		this.activity.loanDate.setText(JsonUtil
				.getString(j, "LoansDate"));
		this.activity.contractMaturityDay
				.setText(JsonUtil.getString(j, "ContractMaturityDay"));
		this.activity.insuranceMaturityDay
				.setText(JsonUtil.getString(j, "InsuranceMaturityDay"));
		this.activity.repaymentDate
				.setText(JsonUtil.getString(j, "RepaymentDate") + "日");
		this.activity.totalPeriods
				.setText(JsonUtil.getString(j, "TotalPeriods") + "期");
		this.activity.loanAmount
				.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(j,
						"LoanAmount")) + "元");
		this.activity.interest
				.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(j,
						"Interest")) + "元");
		this.activity.totalAmount
				.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(j,
						"TotalAmount")) + "元");
	}

	@Override
	public void onError(Object o) {
		// The error object is read as JSON, and its message field is shown.
		this.activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(this.activity.activity2,
				JsonUtil.getString((JSONObject) o, "message"),
				null);
	}
}
