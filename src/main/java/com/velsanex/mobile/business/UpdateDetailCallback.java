/*
 * Loads an existing note into OnlineMsgUpdateActivity's edit fields. Subject and content go into
 * the two edit texts, and the raw NoteType string goes to setupSpinner. Errors dismiss the loading
 * dialog and show the server's "message".
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class UpdateDetailCallback implements ResponseCallback {
    final OnlineMsgUpdateActivity activity;

    UpdateDetailCallback(OnlineMsgUpdateActivity onlineMsgUpdateActivity) {
        this.activity = onlineMsgUpdateActivity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadingDialog.dismiss();
        if (result != null && !"".equals(result)) {
            JSONObject jsonObj = (JSONObject) result;

            // Appending "" makes a missing field appear as the text "null".
            activity.titleEdit.setText(jsonObj.getString("NoteSubject") + "");
            activity.contentEdit.setText(jsonObj.getString("NoteContent") + "");
            activity.setupSpinner(jsonObj.getString("NoteType"));
        }
    }

    @Override
    public void onError(Object result) {
        activity.loadingDialog.dismiss();
        JSONObject jsonMessage = (JSONObject) result;
        DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonMessage, "message"), null);
    }
}
