/*
 * Runs when the loading dialog's timeout message arrives. If the dialog is still showing, it calls
 * the timeout listener first and then dismisses the dialog unless the listener already closed it.
 */
package com.velsanex.mobile.ui;

import android.os.Handler;
import android.os.Message;

class DialogDismissHandler extends Handler {
    DialogDismissHandler(LoadingDialog loadingDialog) {dialog=loadingDialog;}
    final LoadingDialog dialog;

    @Override
    public void handleMessage(Message msg) {
        if (dialog.isShowing()) {
            if (dialog.listener!=null) {
                dialog.listener.onTimeout(dialog);
                if (dialog.isShowing()) dialog.dismiss();
            }
            else if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
