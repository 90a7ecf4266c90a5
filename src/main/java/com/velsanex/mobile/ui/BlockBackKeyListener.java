/*
 * Dialog key listener that reports each key as handled, which stops Back and other keys from
 * reaching the dialog's default handling.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    BlockBackKeyListener(TaskProgressDialog taskProgressDialog) {
        owner=taskProgressDialog;
    }

    final TaskProgressDialog owner;

    @Override
    public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
        return true;
    }
}
