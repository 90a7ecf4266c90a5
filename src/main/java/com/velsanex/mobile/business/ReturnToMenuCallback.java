/*
 * Positive action for the dialog the handler shows on code "888888", which runs after the login
 * flag and session are already cleared. It empties the upload directory, then starts
 * MainMenuActivity with no extras. Negative does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.ui.MainMenuActivity;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class ReturnToMenuCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgNewHandler handler;

    ReturnToMenuCallback(OnlineMsgNewHandler onlineMsgNewHandler) {
        this.handler = onlineMsgNewHandler;
    }

    @Override
    public void onPositive() {
        ImageUtil.clearUploadDir(handler.activity);
        handler.activity.StartActivity(MainMenuActivity.class, null);
    }

    @Override
    public void onNegative() {

    }
}
