/*
 * Confirm callback that, on confirmation, finishes the activity held by the version-check callback
 * and then kills the app's process; declining does nothing.
 */
package com.velsanex.mobile.ui;

import android.os.Process;

import com.velsanex.mobile.util.DialogUtils;

class ExitAppDialogConfirm implements DialogUtils.ConfirmCallback {
    ExitAppDialogConfirm(VersionCheckCallback versionCheckCallback) {
        owner=versionCheckCallback;
    }

    final VersionCheckCallback owner;

    @Override
    public void onPositive() {
        owner.activity.baseActivity.finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onNegative() {}
}
