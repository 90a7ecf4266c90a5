package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockKeyDismissListener implements DialogInterface.OnKeyListener {
    BlockKeyDismissListener(TaskProgressDialog TaskProgressDialog) {
        owner=TaskProgressDialog;
    }

    final TaskProgressDialog owner;

    @Override
    public boolean onKey(DialogInterface paramDialogInterface,int keyCode,KeyEvent paramKeyEvent) {
        // Always reports the key as handled, so no key press reaches the dialog's default
        // handling.
        return true;
    }
}
