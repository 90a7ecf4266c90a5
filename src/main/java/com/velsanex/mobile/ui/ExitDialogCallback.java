/*
 * Handles the main menu's exit dialog: confirming finishes the activity and then kills the app's
 * own process, while declining does nothing here.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class ExitDialogCallback implements DialogUtils.ConfirmCallback {

    final MainMenuActivity activity;

    ExitDialogCallback(MainMenuActivity act) {
        activity = act;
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
