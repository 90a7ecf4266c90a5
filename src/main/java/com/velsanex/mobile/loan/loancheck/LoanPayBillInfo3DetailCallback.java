/*
 * Shows amounts due at maturity and the overdue period count on LoanPayBillInfo3: on success the
 * loading dialog is closed, six Maturity amounts are formatted by MoneyFormatUtil with 元, and
 * OverduePeriod is shown with 期; on error the dialog is closed and the response message is shown.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.MoneyFormatUtil;

class LoanPayBillInfo3DetailCallback implements ResponseCallback {
    final LoanPayBillInfo3 activity;

    LoanPayBillInfo3DetailCallback(LoanPayBillInfo3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Dismissing before the views are set means the dialog is gone even if a later setText
        // call throws.
        activity.loadingDialog.dismiss();
        JSONObject jsb = (JSONObject) response;
        activity.noAmount.setText(MoneyFormatUtil.formatMoney(JsonUtil.getString(jsb, "MaturityNoReAmount")) + "元");//未还本金
        activity.noInterest.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "MaturityNoReInterest")) + "元");//未还利息
        activity.noFee.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "MaturityNoReFee")) + "元");//未还费用
        activity.noFine.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "MaturityNoReFine")) + "元");//未还罚息
        activity.noCost.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "MaturityNoReCostFee")) + "元");//未还费用
        activity.noTotal.setText(MoneyFormatUtil
                .formatMoney(JsonUtil.getString(jsb, "MaturityNoReTotal")) + "元");//未还总额
        // OverduePeriod counts periods, so it skips money formatting and is shown as received with
        // the 期 suffix; a value of 2 becomes 2期.
        activity.overPeriod.setText(JsonUtil.getString(jsb, "OverduePeriod") + "期");//逾期期数
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
