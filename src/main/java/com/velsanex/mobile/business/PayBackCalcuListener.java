/*
 * Receives the early repayment calculation reply and fills the calculation screen's text views.
 * The total goes through buildWarningText together with AdvanceRepayDate. The other amounts are
 * formatted by MoneyFormatUtil and given the 元 suffix, and DEDIT_PCT is shown exactly as received.
 * Both callbacks dismiss the loading dialog first, and an error shows the reply's message in a
 * dialog.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.MoneyFormatUtil;

/**
 * 提前还款试算回调监听器
 */
class PayBackCalcuListener implements ResponseCallback {

	final PayBackCalcuActivity activity;
	
	PayBackCalcuListener(PayBackCalcuActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		activity.loadingDialog.dismiss();
		// A null success reply leaves every text view unchanged, and only the dialog is dismissed.
		if(data!=null){
			JSONObject obj = (JSONObject)data;
			
			activity.totalAmountText.setText(activity.buildWarningText(obj.getString("AdvanceRepayDate"), MoneyFormatUtil.formatMoney(obj.getString("RepayTotalAmt"))));
			activity.curAmountText.setText(MoneyFormatUtil.formatMoney(obj.getString("CurRepayAmount"))+"元");
			activity.afterAmountText.setText(MoneyFormatUtil.formatMoney(obj.getString("ReAfterAmtBalance"))+"元");
			activity.advanceText.setText(MoneyFormatUtil.formatMoney(obj.getString("AdvanceRepayReimburse"))+"元");
			activity.otherText.setText(MoneyFormatUtil.formatMoney(obj.getString("OtherPaymentFee"))+"元");
			activity.depositText.setText(MoneyFormatUtil.formatMoney(obj.getString("AdvanceDepositAmt"))+"元");
			activity.deditPctText.setText(obj.getString("DEDIT_PCT"));
		}
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"),null);
	}

}
