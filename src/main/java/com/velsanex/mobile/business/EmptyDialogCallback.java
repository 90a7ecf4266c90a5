/*
 * Confirm callback whose positive and negative actions both do nothing, so a dialog given it has
 * no follow-up action on either button.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class EmptyDialogCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgNewActivity activity;

    EmptyDialogCallback(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
