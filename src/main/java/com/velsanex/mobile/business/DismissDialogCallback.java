/*
 * Confirm callback for the dialog the handler shows on code "999999". The positive button clears
 * the upload directory for the handler's activity and leaves the activity open. The negative
 * button does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class DismissDialogCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgNewHandler handler;

    DismissDialogCallback(OnlineMsgNewHandler onlineMsgNewHandler) {
        this.handler = onlineMsgNewHandler;
    }

    @Override
    public void onPositive() {
        ImageUtil.clearUploadDir(handler.activity);
    }

    @Override
    public void onNegative() {

    }
}
