/*
 * Closes the splash screen and kills the app's own process when the no-network dialog is
 * confirmed; the negative branch does nothing.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class SplashExitCallback implements DialogUtils.ConfirmCallback {

    final SplashActivity activity;

    SplashExitCallback(SplashActivity ac) {
        activity = ac;
    }

    @Override
    public void onPositive() {
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onNegative() {

    }
}
