/*
 * Handles a request made for LoanPaiedInfoActivity: on success it empties both row lists, resets
 * paging and calls loadRepaymentPage; on error it closes the loading dialog and shows the response
 * message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class LoanPaiedInfoRefreshCallback implements ResponseCallback {

    final LoanPaiedInfoActivity activity;

    LoanPaiedInfoRefreshCallback(LoanPaiedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The response body is not read; clearing before the reload means later rows start from
        // empty lists.
        activity.rows.clear();
        activity.records.clear();

        activity.page = 1;
        activity.totalCount = 0;
        activity.loadRepaymentPage();
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
