/*
 * Timer task, scheduled by ShowListener, that closes the dialog once the delay has passed.
 */
package com.velsanex.mobile.view;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.TimerTask;

class DismissTask extends TimerTask {

    final ShowListener showListener;

    private final DialogInterface dialog;

    DismissTask(ShowListener showListener, DialogInterface dialog) {
        this.showListener = showListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The showing check turns the task into a no-op when the dialog was already closed by a
        // tap or an outside touch.
        if (dialog != null && ((Dialog) dialog).isShowing()) {
            dialog.dismiss();
        }
    }
}
