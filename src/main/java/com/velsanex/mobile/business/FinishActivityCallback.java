/*
 * Positive action for the dialog the handler shows after a successful submit. It clears the upload
 * directory first, then finishes OnlineMsgNewActivity, so leftover upload files are removed before
 * the screen closes. Negative does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class FinishActivityCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgNewHandler handler;

    FinishActivityCallback(OnlineMsgNewHandler onlineMsgNewHandler) {
        this.handler = onlineMsgNewHandler;
    }

    @Override
    public void onPositive() {
        ImageUtil.clearUploadDir(handler.activity);
        handler.activity.FinishActivity();
    }

    @Override
    public void onNegative() {

    }
}
