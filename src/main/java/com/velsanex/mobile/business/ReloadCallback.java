/*
 * On success, ignores the reply body and calls loadContractNos on OnlineMsgPreActivity, leaving
 * the loading dialog undismissed here. On error, it dismisses the dialog and shows the "message"
 * field of the error object.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class ReloadCallback implements ResponseCallback {
    final OnlineMsgPreActivity activity;

    ReloadCallback(OnlineMsgPreActivity onlineMsgPreActivity) {
        this.activity = onlineMsgPreActivity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadContractNos();
    }

    @Override
    public void onError(Object result) {
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }
}
