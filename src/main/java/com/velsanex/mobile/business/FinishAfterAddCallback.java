/*
 * Positive action of the dialog AddMessageCallback shows for a "000000" reply. It reaches the
 * activity through that parent callback and finishes it. Negative does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class FinishAfterAddCallback implements DialogUtils.ConfirmCallback {
    final AddMessageCallback parent;

    FinishAfterAddCallback(AddMessageCallback addMessageCallback) {
        this.parent = addMessageCallback;
    }

    @Override
    public void onPositive() {
        parent.activity.FinishActivity();
    }

    @Override
    public void onNegative() {

    }
}
