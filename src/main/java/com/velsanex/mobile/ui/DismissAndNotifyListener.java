/*
 * Button listener that closes the clicked dialog and then reports completion through the owner's
 * finished listener; if no listener is set, the click only dismisses.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;

class DismissAndNotifyListener implements DialogInterface.OnClickListener {
    DismissAndNotifyListener(TaskProgressDialog taskProgressDialog) {
        owner=taskProgressDialog;
    }

    final TaskProgressDialog owner;

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
        if (owner.finishedListener!=null) {
            owner.finishedListener.onFinished();
        }
    }
}
