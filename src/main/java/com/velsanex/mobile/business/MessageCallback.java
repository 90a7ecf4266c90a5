/*
 * Passes the upload result back to OnlineMsgNewActivity through its handler. Success posts message
 * 0, and failure posts message 1 with the error string as obj, which the handler parses as JSON.
 */
package com.velsanex.mobile.business;

import android.os.Message;

import com.velsanex.mobile.util.HttpUploadUtil;

class MessageCallback implements HttpUploadUtil.UploadCallback {
    final OnlineMsgNewActivity activity;

    MessageCallback(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void onSuccess() {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(String errMsg) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = errMsg;
        activity.handler.sendMessage(msg);
    }
}
