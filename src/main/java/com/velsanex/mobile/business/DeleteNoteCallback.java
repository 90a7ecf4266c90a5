/*
 * Handles a server reply for OnlineMsgShowActivity. On success it closes the loading dialog and,
 * when the code is "000000", opens OnlineMsgHistoryActivity with the apply number and finishes the
 * current screen. On error it shows the reply's message field in a dialog.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class DeleteNoteCallback implements ResponseCallback {
    final OnlineMsgShowActivity activity;

    DeleteNoteCallback(OnlineMsgShowActivity onlineMsgShowActivity) {
        this.activity = onlineMsgShowActivity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (result != null) {
            // This cast needs the result to be a JSONObject.
            JSONObject jobj = (JSONObject) result;
            // Appending "" turns a missing code into the text "null", so it fails the match
            // instead of throwing.
            String rtcode = jobj.getString("code") + "";
            if (rtcode.equals("000000")) {
                Bundle bundle = new Bundle();
                // Reads the intent extra "applyno" in lower case but passes it on under "applyNo".
                bundle.putString("applyNo", activity.getIntent().getExtras().getString("applyno"));
                activity.StartActivity(OnlineMsgHistoryActivity.class, bundle);
                activity.FinishActivity();
            }
        }
    }

    @Override
    public void onError(Object result) {
        // Unlike onSuccess, this dismisses the dialog without checking isShowing.
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        // JsonUtil.getString gives "" for a null result or a missing message, so the dialog then
        // shows empty text.
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }
}
