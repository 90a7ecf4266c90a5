/*
 * Receives the timer's message on the thread that built the dialog; if no listener is set, the
 * timeout leaves the dialog open.
 */
package com.cn.melvitix.core.widget;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler{

    final TimedProgressDialog dialog;

    DismissHandler(TimedProgressDialog dialog){
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        if (null != dialog.listener) {
            dialog.listener.onTimeout(dialog);
            dialog.dismiss();
        }
    }
}
