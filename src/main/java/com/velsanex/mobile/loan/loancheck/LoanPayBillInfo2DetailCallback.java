/*
 * Shows the outstanding balances of a loan on LoanPayBillInfo2: after closing the loading dialog,
 * a successful response fills seven views, six money values formatted by MoneyFormatUtil with 元
 * and the unpaid period count with 期; an error closes the dialog and shows the response message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.MoneyFormatUtil;

//请求还款信息的回调
class LoanPayBillInfo2DetailCallback implements ResponseCallback {
    final LoanPayBillInfo2 activity;

    LoanPayBillInfo2DetailCallback(LoanPayBillInfo2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Dismissing before the views are set means the dialog is gone even if a later setText
        // call throws.
        activity.loadingDialog.dismiss();
        JSONObject jsb = (JSONObject) response;
        activity.balance.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "CorpusBalance")) + "元");//剩余本金
        activity.interestBalance.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "InterestBalance")) + "元");//剩余利息
        activity.noRepaymentFee.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "NoReFee")) + "元");//未还费用
        activity.noRepaymentFine.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "NoReFine")) + "元");//未还罚息
        activity.noRepaymentCost.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "NoReCostFee")) + "元");//未还费用
        activity.noRepaymentTotal.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "NoReTotal")) + "元");//未还总额
        // NoRePeriod is shown raw rather than money-formatted because it counts periods; a value
        // of 12 reads 12期.
        activity.noRepaymentPeriod.setText(JsonUtil.getString(jsb, "NoRePeriod") + "期");//未还期数
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
