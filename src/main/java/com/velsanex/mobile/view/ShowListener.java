/*
 * When the dialog appears, schedules a DismissTask on its Timer to run after dismissDelay
 * milliseconds. With no Timer, meaning a delay of zero or less, nothing is scheduled.
 */
package com.velsanex.mobile.view;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
    final AutoDismissDialog dialog;

    ShowListener(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.dialog.dismissTimer != null) {
            this.dialog.dismissTimer.schedule(new DismissTask(this, dialog), this.dialog.dismissDelay);
        }
    }
}
