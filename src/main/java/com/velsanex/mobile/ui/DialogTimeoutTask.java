/*
 * Timer task that posts an empty message to the loading dialog's handler, moving the timeout from
 * the timer thread onto the handler's thread.
 */
package com.velsanex.mobile.ui;

import android.os.Message;

import java.util.TimerTask;

class DialogTimeoutTask extends TimerTask {
    DialogTimeoutTask(LoadingDialog loadingDialog) {dialog=loadingDialog;}

    final LoadingDialog dialog;

    @Override
    public void run() {
        Message message=dialog.handler.obtainMessage();
        dialog.handler.sendMessage(message);
    }
}
