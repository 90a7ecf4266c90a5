package com.velsanex.mobile.ui;

import android.content.DialogInterface;

class DismissAndRetryListener implements DialogInterface.OnClickListener {
    DismissAndRetryListener(TaskProgressDialog TaskProgressDialog,String message) {
        owner=TaskProgressDialog;
        this.message = message;
    }

    final TaskProgressDialog owner;
    private final String message;

    @Override
    public void onClick(DialogInterface paramDialogInterface,int paramInt) {
        // Same action as DismissAndShowListener: dismiss, then hand the stored message to the
        // owner's showMessage.
        paramDialogInterface.dismiss();
        owner.showMessage(message);
    }
}
