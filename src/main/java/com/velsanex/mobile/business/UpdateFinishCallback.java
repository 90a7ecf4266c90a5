/*
 * Positive action of the dialog UpdateCallback shows after a "000000" reply. It reaches the
 * activity through that parent callback and finishes it. Negative does nothing.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;

class UpdateFinishCallback implements DialogUtils.ConfirmCallback {
    final UpdateCallback parent;

    UpdateFinishCallback(UpdateCallback updateCallback) {
        this.parent = updateCallback;
    }

    @Override
    public void onPositive() {
        parent.activity.FinishActivity();
    }

    @Override
    public void onNegative() {

    }
}
