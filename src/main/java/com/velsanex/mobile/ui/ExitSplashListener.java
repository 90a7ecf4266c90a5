/*
 * Confirm callback for the connection-timeout dialog. On confirmation it finishes the activity and
 * kills the process only when that activity is a SplashActivity; on other screens confirming does
 * nothing here.
 */
package com.velsanex.mobile.ui;

import android.os.Process;

import com.velsanex.mobile.util.DialogUtils;

class ExitSplashListener implements DialogUtils.ConfirmCallback {
    ExitSplashListener(ApiResponseCallback apiResponseCallback) {
        parent=apiResponseCallback;
    }

    final ApiResponseCallback parent;

    @Override
    public void onPositive() {
        if ((parent.activity.baseActivity instanceof SplashActivity)) {
            parent.activity.baseActivity.finish();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onNegative() {}
}
