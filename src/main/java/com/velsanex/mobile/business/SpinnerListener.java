/*
 * Forwards a click on the custom spinner view to activity.typeSpinner through performClick, so the
 * type spinner handles it as its own click.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.view.CSIISpinner;

class SpinnerListener implements CSIISpinner.OnSpinnerClickListener {
    final OnlineMsgNewActivity activity;

    SpinnerListener(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void onClick() {
        activity.typeSpinner.performClick();
    }
}
