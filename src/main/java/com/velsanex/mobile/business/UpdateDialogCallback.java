/*
 * Confirm callback that calls submitUpdate on OnlineMsgUpdateActivity when the positive button is
 * pressed. The negative button sends nothing and leaves the screen as it is.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class UpdateDialogCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgUpdateActivity activity;

    UpdateDialogCallback(OnlineMsgUpdateActivity onlineMsgUpdateActivity) {
        this.activity = onlineMsgUpdateActivity;
    }

    @Override
    public void onPositive() {
        activity.submitUpdate();
    }

    @Override
    public void onNegative() {

    }
}
