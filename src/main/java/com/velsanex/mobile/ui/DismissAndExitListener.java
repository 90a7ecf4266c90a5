package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.os.Process;

class DismissAndExitListener implements DialogInterface.OnClickListener {
    DismissAndExitListener(TaskProgressDialog TaskProgressDialog) {owner=TaskProgressDialog;}
    final TaskProgressDialog owner;

    @Override
    public void onClick(DialogInterface paramDialogInterface,int paramInt) {
        // A click always dismisses this dialog first and then ends the process.
        paramDialogInterface.dismiss();
        Process.killProcess(Process.myPid());
    }
}
