/*
 * Key listener that returns true for every key event, so the dialog it is set on consumes Back and
 * all other keys.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyDialogListener implements DialogInterface.OnKeyListener {
    final TaskProgressDialog owner;
    BlockBackKeyDialogListener(TaskProgressDialog taskProgressDialog) {
        owner=taskProgressDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
        return true;
    }
}
