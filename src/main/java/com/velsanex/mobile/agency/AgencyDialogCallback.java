/*
 * Confirm-dialog callback bound to AgencyDetialActivity whose positive and negative handlers are
 * both empty, so choosing either button runs no code here.
 */
package com.velsanex.mobile.agency;

import com.velsanex.mobile.util.DialogUtils;

/**
 * 回调
 */
class AgencyDialogCallback implements DialogUtils.ConfirmCallback {
    final AgencyDetialActivity activity;

    AgencyDialogCallback(AgencyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
