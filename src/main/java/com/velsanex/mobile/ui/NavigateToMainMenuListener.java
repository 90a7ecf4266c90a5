/*
 * Confirm callback used after a code "888888" response logs the user out; on confirmation it
 * starts MainMenuActivity from the wrapped callback's activity, passing null.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class NavigateToMainMenuListener implements DialogUtils.ConfirmCallback {
    NavigateToMainMenuListener(ApiResponseCallback apiResponseCallback) {
        parent=apiResponseCallback;
    }

    final ApiResponseCallback parent;

    @Override
    public void onPositive() {
        parent.activity.StartActivity(MainMenuActivity.class,null);
    }

    @Override
    public void onNegative() {}
}
