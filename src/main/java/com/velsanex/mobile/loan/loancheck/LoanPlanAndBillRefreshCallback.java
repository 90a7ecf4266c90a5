/*
 * Handles a request made for LoanPlanAndBillActivity: success discards all loaded plan rows,
 * returns paging to page 1 with a zero total and calls loadRepaymentPlan; failure closes the
 * loading dialog and shows the response message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class LoanPlanAndBillRefreshCallback implements ResponseCallback {
    final LoanPlanAndBillActivity activity;

    LoanPlanAndBillRefreshCallback(LoanPlanAndBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Lists and paging are reset before reloading, so the first page replaces the old rows.
        activity.items.clear();
        activity.entities.clear();
        activity.page = 1;
        activity.totalCount = 0;
        // The response itself is never read; only whether the request succeeded or failed matters
        // here.
        activity.loadRepaymentPlan();
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
