package com.velsanex.mobile.ui;

import android.content.DialogInterface;

class DismissAndShowListener implements DialogInterface.OnClickListener {
    private final String message;

    DismissAndShowListener(TaskProgressDialog TaskProgressDialog,String message) {
        owner=TaskProgressDialog;
        this.message = message;
    }

    final TaskProgressDialog owner;

    @Override
    public void onClick(DialogInterface paramDialogInterface,int paramInt) {
        // Dismisses this dialog first, then passes the stored message to the owner's showMessage.
        paramDialogInterface.dismiss();
        owner.showMessage(message);
    }
}
