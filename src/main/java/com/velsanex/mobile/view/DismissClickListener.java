/*
 * Tapping the dialog's content dismisses it if it is still showing, which in turn triggers
 * DismissListener.
 */
package com.velsanex.mobile.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AutoDismissDialog dialog;

    DismissClickListener(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
