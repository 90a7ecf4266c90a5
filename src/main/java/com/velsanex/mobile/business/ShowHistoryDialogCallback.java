/*
 * On confirm, calls deleteNote with the activity's noteSeq. It then opens OnlineMsgHistoryActivity
 * with the activity's applyNo in the bundle under "applyNo". Negative does nothing.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;

import com.velsanex.mobile.util.DialogUtils;

class ShowHistoryDialogCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgShowActivity activity;

    ShowHistoryDialogCallback(OnlineMsgShowActivity onlineMsgShowActivity) {
        this.activity = onlineMsgShowActivity;
    }

    @Override
    public void onPositive() {
        activity.deleteNote(activity.noteSeq);
        Bundle bundle = new Bundle();
        bundle.putString("applyNo", activity.applyNo);
        activity.StartActivity(OnlineMsgHistoryActivity.class, bundle);
    }

    @Override
    public void onNegative() {

    }
}
