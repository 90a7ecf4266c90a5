/*
 * Applies progress messages on the handler's thread: what 1 copies the owner's progress value into
 * its bar, what 2 calls complete, and all other codes are ignored.
 */
package com.velsanex.mobile.ui;

import android.os.Handler;
import android.os.Message;

class ProgressMessageHandler extends Handler {
    ProgressMessageHandler(TaskProgressDialog taskProgressDialog) {
        owner=taskProgressDialog;
    }

    final TaskProgressDialog owner;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:return;
            case 1:
                owner.progressBar.setProgress(owner.progress);
                return;
            case 2:
                owner.complete();
        }
    }
}
