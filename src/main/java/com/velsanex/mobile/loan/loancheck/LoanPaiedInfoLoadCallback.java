/*
 * Consumes one page of repayment records for LoanPaiedInfoActivity. On success it closes the
 * loading dialog, stores the total count, appends every List entry both as raw JSON to rows and as
 * an EightTextBean to records, sets whether the list may pull to load more, and tells the adapter
 * to redraw. On error it closes the dialog, steps page back by one and shows the response message.
 * LoanPaiedInfoRefreshCallback clears the same lists and paging before its reload.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.EightTextBean;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.DialogUtils;

class LoanPaiedInfoLoadCallback implements ResponseCallback {
    final LoanPaiedInfoActivity activity;

    LoanPaiedInfoLoadCallback(LoanPaiedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The null and isShowing checks let this run whether or not a dialog is open for this
        // request.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        JSONObject object = (JSONObject) response;
        try {
            //记录总数
            activity.totalCount = object.getIntValue("total");
            //还款记录列表
            JSONArray objarray = object.getJSONArray("List");
            // Entries are appended to those of earlier pages, so records grows page by page; the
            // bean texts are filled in the same order LoanPaiedInfoItemClickListener reads them
            // back into its Bundle keys.
            for (int i = 0; i < objarray.size(); i++) {
                //保存所有行
                activity.rows.add(objarray.getJSONObject(i));
                JSONObject obj = objarray.getJSONObject(i);
                //封装近8条数据的bean
                EightTextBean entity = new EightTextBean();
                entity.setFirstText(activity.getStringOrDash(obj, "DeductDay"));//日期
                entity.setSecondText(activity.getStringOrDash(obj, "MonthRepayPeriod"));//期数
                entity.setThirdText(activity.getStringOrDash(obj, "DeductedTotalAmount"));//扣款总额
                entity.setFourthText(activity.getStringOrDash(obj, "DeductedPrincipal"));//本金扣款
                entity.setFifthText(activity.getStringOrDash(obj, "DeductedInterest"));//利息扣款
                entity.setSixthText(activity.getStringOrDash(obj, "DeductedFine"));//违约金扣款
                entity.setSeventhText(activity.getStringOrDash(obj, "DeductedFee"));//管理费扣款
                entity.setEighthText(activity.getStringOrDash(obj, "FundsDescribe"));//到账信息
                activity.records.add(entity);
            }
            if (activity.rows != null && activity.rows.size() != 0) {
                // Example: if pageCount returns 3, loading more stays enabled while page is 3 and
                // is turned off once page is 4.
                if (activity.page <= AppUtils.pageCount(activity.totalCount, activity.pageSize)) {
                    activity.listView.setPullLoadEnable(true);
                } else {
                    activity.listView.setPullLoadEnable(false);
                }
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();

        // 刷新页码，复原为当前页面
        activity.page--;
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);

    }

}
