/*
 * Button listener that closes the clicked dialog and has the owning progress dialog show the
 * message that was fixed when this listener was built.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;

class DismissAndRetryListener implements DialogInterface.OnClickListener {
    DismissAndRetryListener(TaskProgressDialog taskProgressDialog,String message) {
        owner=taskProgressDialog;
        this.message = message;
    }

    final TaskProgressDialog owner;
    private final String message;

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
        owner.showMessage(message);
    }
}
