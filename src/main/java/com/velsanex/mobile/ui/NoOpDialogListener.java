/*
 * Timeout listener that does nothing, so on timeout DialogDismissHandler simply dismisses the
 * loading dialog.
 */
package com.velsanex.mobile.ui;

import android.app.Dialog;

class NoOpDialogListener implements LoadingDialog.TimeoutListener {
    NoOpDialogListener(BaseActivity baseActivity) {
        activity=baseActivity;
    }

    final BaseActivity activity;

    @Override
    public void onTimeout(Dialog dialog) {}
}
