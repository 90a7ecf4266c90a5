package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyDismissListener implements DialogInterface.OnKeyListener {
    BlockBackKeyDismissListener(TaskProgressDialog TaskProgressDialog) {owner=TaskProgressDialog;}
    final TaskProgressDialog owner;

    @Override
    public boolean onKey(DialogInterface paramDialogInterface,int keyCode,KeyEvent paramKeyEvent) {
        // Every key is swallowed here, so back cannot cancel the dialog.
        return true;
    }
}
