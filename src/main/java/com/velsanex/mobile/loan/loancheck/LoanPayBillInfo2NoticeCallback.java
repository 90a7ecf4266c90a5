/*
 * Appends loan warning notices to LoanPayBillInfo2's warningTip: each List entry contributes its
 * NoticeContent, and a failed request shows the response's message in a dialog.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

//请求预警信息的回调
class LoanPayBillInfo2NoticeCallback implements ResponseCallback {
    final LoanPayBillInfo2 activity;

    LoanPayBillInfo2NoticeCallback(LoanPayBillInfo2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject obj = (JSONObject) response;
        JSONArray array = obj.getJSONArray("List");
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsb = array.getJSONObject(i);
            // Text accumulates after earlier notices; every <br/> becomes a newline and each entry
            // ends with one, so entries "A" and "B" give two lines.
            activity.warningTip.append(
                    JsonUtil.getString(jsb, "NoticeContent").replaceAll("<br/>", "\n") + "\n");
        }
    }

    @Override
    public void onError(Object response) {
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
