/*
 * Closes the clicked dialog, then passes the stored message, set once in the constructor, to the
 * owning progress dialog's showMessage.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;

class DismissAndShowListener implements DialogInterface.OnClickListener {
    private final String message;

    DismissAndShowListener(TaskProgressDialog taskProgressDialog,String message) {
        owner=taskProgressDialog;
        this.message = message;
    }

    final TaskProgressDialog owner;

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
        owner.showMessage(message);
    }
}
