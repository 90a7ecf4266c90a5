package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyDialogListener implements DialogInterface.OnKeyListener {
    final TaskProgressDialog owner;
    BlockBackKeyDialogListener(TaskProgressDialog TaskProgressDialog) {
        owner=TaskProgressDialog;
    }

    @Override
    public boolean onKey(DialogInterface paramDialogInterface,int keyCode,KeyEvent paramKeyEvent) {
        // Consumes every key event, back included, so key presses never close the dialog.
        return true;
    }
}
