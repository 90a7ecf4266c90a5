/*
 * Consumes every key event on its dialog by returning true, so neither Back nor any other key can
 * dismiss it.
 */
package com.velsanex.mobile.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockBackKeyDismissListener implements DialogInterface.OnKeyListener {
    BlockBackKeyDismissListener(TaskProgressDialog taskProgressDialog) {owner=taskProgressDialog;}
    final TaskProgressDialog owner;

    @Override
    public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
        return true;
    }
}
