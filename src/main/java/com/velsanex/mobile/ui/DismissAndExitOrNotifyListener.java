/*
 * Button listener that always closes the clicked dialog. It then kills the process when the action
 * is "1". For any other action, null included, it notifies the owner's finished listener if one is
 * set.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.os.Process;

class DismissAndExitOrNotifyListener implements DialogInterface.OnClickListener {
    DismissAndExitOrNotifyListener(TaskProgressDialog taskProgressDialog,String action) {
        owner=taskProgressDialog;
        this.action=action;
    }

    final TaskProgressDialog owner;
    private final String action;

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
        if ("1".equals(action)) {
            Process.killProcess(Process.myPid());
        }
        else if (owner.finishedListener!=null) {
            owner.finishedListener.onFinished();
        }
    }
}
