/*
 * Shows a loan-detail screen's notices from the server reply. On success it closes the activity's
 * loading dialog and appends each entry of the reply's "List" array to warningTip. On error it
 * pops up the server's "message" text.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class LoanPlanAndBillDetailNoticeCallback implements ResponseCallback {

    final LoanPlanAndBillDetailActivity activity;

    LoanPlanAndBillDetailNoticeCallback(LoanPlanAndBillDetailActivity act) {
        activity = act;
    }

    @Override
    public void onError(Object resultObj) {
        // 提示服务端返回的错误信息
        DialogUtils
                .showMessageDialog(activity.baseActivity,
                        JsonUtil.getString(((JSONObject) resultObj), "message"),
                        null);
    }

    @Override
    public void onSuccess(Object resultObj) {
        // The spinner closes before parsing, so it also goes away when the list is empty.
        activity.loadingDialog.dismiss();
        JSONArray infos = ((JSONObject) resultObj).getJSONArray("List");
        for (int i = 0; i < infos.size(); i++) {
            JSONObject notice = infos.getJSONObject(i);
            // Each NoticeContent has its <br/> tags turned into line breaks plus one trailing
            // newline, so "a<br/>b" is appended as "a\nb\n" and notices stack in order.
            activity.warningTip.append(JsonUtil.getString(notice, "NoticeContent").replaceAll("<br/>", "\n") + "\n");
        }
    }

}
