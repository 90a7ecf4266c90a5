/*
 * Runs on the Timer's background thread and only posts an empty message to the dialog's handler,
 * which does the UI work.
 */
package com.cn.melvitix.core.widget;

import android.os.Message;

import java.util.TimerTask;

class DismissTask extends TimerTask {

    final TimedProgressDialog dialog;

    DismissTask(TimedProgressDialog dialog){
        this.dialog = dialog;
    }

    public void run() {
        Message m = dialog.handler.obtainMessage();
        dialog.handler.sendMessage(m);
    }
}
