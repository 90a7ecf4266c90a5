/*
 * Handles the FAQ detail request sent when a group is expanded: both outcomes dismiss the loading
 * dialog, and an error also shows the response's message field. The success body is never read,
 * because the answers were already filled in by the list callback.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.velsanex.mobile.util.DialogUtils;

class FaqDetailCallback implements ResponseCallback {
    FaqDetailCallback(FaqGroupClickListener faqGroupClickListener) {
        parent=faqGroupClickListener;
    }

    final FaqGroupClickListener parent;

    @Override
    public void onError(Object response) {
        parent.parent.activity.loadingDialog.dismiss();

        // The error object must be a JSONObject; any other type throws ClassCastException before
        // the dialog is shown.
        JSONObject json=(JSONObject)response;
        String message=json.getString("message");
        DialogUtils.showMessageDialog(parent.parent.activity.baseActivity,message,null);
    }

    @Override
    public void onSuccess(Object response) {
        parent.parent.activity.loadingDialog.dismiss();
    }
}
