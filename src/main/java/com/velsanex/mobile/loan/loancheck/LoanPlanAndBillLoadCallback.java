/*
 * Consumes one page of the repayment plan for LoanPlanAndBillActivity. On success it closes the
 * loading dialog, shows the loan amount and total period count from the top of the response,
 * stores the record total, appends each List entry to items as JSON and to entities as an
 * ElevenTextBean, decides whether more pages may be pulled, and refreshes the adapter. On error it
 * closes the dialog, lowers page by one and shows the response message.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.ElevenTextBean;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.MoneyFormatUtil;

class LoanPlanAndBillLoadCallback implements ResponseCallback {
    final LoanPlanAndBillActivity activity;

    LoanPlanAndBillLoadCallback(LoanPlanAndBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Checked before dismissing because the dialog may be absent or already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        JSONObject object = (JSONObject) response;
        //借款金额
        activity.loanNumText.setText(MoneyFormatUtil.formatMoney(activity.getStringOrDash(object, "LoanAmount"))
                + "元");
        //借款期限
        activity.loanRateText.setText(activity.getStringOrDash(object, "TotalRepayPeriod") + "期");
        // Loan amount and period count are set before the try, so they show even if reading the
        // list throws a JSONException.
        try {
            //记录总数
            activity.totalCount = object.getIntValue("total");
            //还款列表列表
            JSONArray objarray = object.getJSONArray("List");
            // Entries append to those of earlier pages; a page of 10 entries after 20 already held
            // leaves 30 in both items and entities.
            for (int i = 0; i < objarray.size(); i++) {
                //保存所有行
                activity.items.add(objarray.getJSONObject(i));
                JSONObject obj = objarray.getJSONObject(i);
                //封装近11条数据的bean
                ElevenTextBean entity = new ElevenTextBean();
                entity.setSecondText(activity.getStringOrDash(obj, "RepayPeriod"));//期数
                entity.setThirdText(activity.getStringOrDash(obj, "MaturityDay"));//计划还款日
                entity.setFourthText(activity.getStringOrDash(obj, "PaymentMonthAmount"));//还款总额
                entity.setFifthText(activity.getStringOrDash(obj, "PaymentMonthInterest"));//本月利息
                entity.setSixthText(activity.getStringOrDash(obj, "PaymentMonthRepay"));//本月应还
                entity.setSeventhText(activity.getStringOrDash(obj, "PayedMonthRepay"));// 本月已还
                entity.setEighthText(activity.getStringOrDash(obj, "LeftAmount"));// 本月剩余
                entity.setNinthText(activity.getStringOrDash(obj, "RealDebitDay"));//实际扣款日
                entity.setTenthText(activity.getStringOrDash(obj, "ChangeStatus"));//还款状态
                entity.setEleventhText(activity.getStringOrDash(obj, "OverdueDays"));//逾期天数
                activity.entities.add(entity);
            }
            // With no items, the pull-load setting is left as it was.
            if (activity.items != null && activity.items.size() != 0) {
                //统计总页数
                int count = AppUtils.pageCount(activity.totalCount, activity.pageSize);
                // With pageCount returning 4, page 4 keeps pull loading enabled and page 5
                // disables it.
                if (activity.page <= count) {
                    activity.listView.setPullLoadEnable(true);
                } else {
                    activity.listView.setPullLoadEnable(false);
                }
            }
            // The adapter is notified after both lists are filled, so it sees every entry of this
            // page at once.
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        //刷新页码，复原为当前页面
        activity.page--;
        DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
                null);
    }
}
