package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    BlockBackKeyListener(TaskProgressDialog TaskProgressDialog) {
        owner=TaskProgressDialog;
    }

    final TaskProgressDialog owner;

    @Override
    public boolean onKey(DialogInterface paramDialogInterface,int keyCode,KeyEvent paramKeyEvent) {
        // Returning true consumes every key, back included, so keys never dismiss this dialog.
        return true;
    }
}
