/*
 * Confirm callback that empties the login screen's phone field when the user confirms; declining
 * leaves the field unchanged.
 */
package com.velsanex.mobile.ui;

import com.velsanex.mobile.util.DialogUtils;

class ClearPhoneTextListener implements DialogUtils.ConfirmCallback {
    ClearPhoneTextListener(LoginActivity loginActivity) {
        activity=loginActivity;
    }

    final LoginActivity activity;

    @Override
    public void onPositive() { activity.phoneEditText.setText(""); }

    @Override
    public void onNegative() {}
}
