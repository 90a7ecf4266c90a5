/*
 * Shows the paid-so-far figures of a loan on LoanPayBillInfo1: on success each amount field of the
 * response is formatted through MoneyFormatUtil and shown with the 元 suffix, while the period
 * count is shown as is with 期; on error the loading dialog is closed and the response message
 * appears in a dialog.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.MoneyFormatUtil;

//请求已还信息的回调
class LoanPayBillInfo1DetailCallback implements ResponseCallback {

    final LoanPayBillInfo1 activity;

    LoanPayBillInfo1DetailCallback(LoanPayBillInfo1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The dialog is dismissed first, so it is closed even if filling one of the views fails
        // afterwards.
        activity.loadingDialog.dismiss();
        JSONObject jsb = (JSONObject) response;
        activity.paidAmount.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "ReAmount")) + "元");//已还本金
        activity.paidInterest.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "ReInterest")) + "元");//已还利息
        activity.paidFee.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "ReFee")) + "元");//已还费用
        activity.paidFine.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "ReFine")) + "元");//已还违约金
        activity.paidCost.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "ReCostFee")) + "元");//已还费用
        // RePeriods skips MoneyFormatUtil because it is a count of periods, so a value of 5 shows
        // as 5期.
        activity.paidRate.setText(JsonUtil.getString(jsb, "RePeriods") + "期");//已还期数
        activity.paidAdvanceAmount.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "ReAdvanceRepayAmt")) + "元");//已还垫付金额
        activity.paidTotalAmount.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "ReTotalAmount")) + "元");//已还总额
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
