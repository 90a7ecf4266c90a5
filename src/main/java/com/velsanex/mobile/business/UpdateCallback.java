/*
 * Handles the reply to a note update on OnlineMsgUpdateActivity, and both paths dismiss the
 * loading dialog. A reply whose "code" equals "000000" gets a dialog with UpdateFinishCallback,
 * which closes the activity. Any other code gets a failure dialog with no callback.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class UpdateCallback implements ResponseCallback {
    final OnlineMsgUpdateActivity activity;

    UpdateCallback(OnlineMsgUpdateActivity onlineMsgUpdateActivity) {
        this.activity = onlineMsgUpdateActivity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadingDialog.dismiss();
        // Only null is checked here; any non-null result is cast to JSONObject.
        if (result != null) {
            JSONObject jobj = (JSONObject) result;
            if (jobj.getString("code") != null && "000000".equals(jobj.getString("code"))) {
                DialogUtils.showMessageDialog(activity.baseActivity, "修改成功", new UpdateFinishCallback(this));
            } else {
                DialogUtils.showMessageDialog(activity.baseActivity, "修改失败,请稍后重试", null);
            }
        }
    }

    @Override
    public void onError(Object result) {
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        // onError shows the "message" field of the error object as given.
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }
}
