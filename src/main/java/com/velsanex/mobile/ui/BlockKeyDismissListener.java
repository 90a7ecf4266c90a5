/*
 * Returns true for every key press on the dialog, marking it handled so the dialog ignores keys
 * and cannot be closed by them.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockKeyDismissListener implements DialogInterface.OnKeyListener {
    BlockKeyDismissListener(TaskProgressDialog taskProgressDialog) {
        owner=taskProgressDialog;
    }

    final TaskProgressDialog owner;

    @Override
    public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
        return true;
    }
}
