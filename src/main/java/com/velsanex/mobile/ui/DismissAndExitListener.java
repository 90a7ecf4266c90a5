/*
 * Button listener that closes the clicked dialog and then kills the app's own process, ending the
 * whole app rather than a single screen.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.os.Process;

class DismissAndExitListener implements DialogInterface.OnClickListener {
    DismissAndExitListener(TaskProgressDialog taskProgressDialog) {owner=taskProgressDialog;}
    final TaskProgressDialog owner;

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }
}
