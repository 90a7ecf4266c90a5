/*
 * On a positive answer, finishes the version-check callback's activity and then ends the app by
 * killing its own process; a negative answer is ignored.
 */
package com.velsanex.mobile.ui;

import android.os.Process;

import com.velsanex.mobile.util.DialogUtils;

class ExitAppDialogListener implements DialogUtils.ConfirmCallback {
    ExitAppDialogListener(VersionCheckCallback versionCheckCallback) {owner=versionCheckCallback;}
    final VersionCheckCallback owner;

    @Override
    public void onPositive() {
        owner.activity.baseActivity.finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onNegative() {}
}
