/*
 * Runs on every dismissal of an AutoDismissDialog, whether by tap, outside touch or timer. It
 * cancels the pending Timer so no dismissal fires later, then calls the caller's callback if one
 * was given.
 */
package com.velsanex.mobile.view;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final AutoDismissDialog dialog;

    DismissListener(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.dismissTimer != null) {
            this.dialog.dismissTimer.cancel();
        }
        if (this.dialog.dismissCallback != null) {
            this.dialog.dismissCallback.onDismiss();
        }
    }
}
