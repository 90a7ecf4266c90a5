/*
 * When the popup closes, sets the activity window's alpha back to 1 and dimAmount to 0.7, then
 * reapplies the attributes. Editing the LayoutParams object alone does not change the window.
 */
package com.velsanex.mobile.business;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final OnlineMsgNewActivity activity;

    PopupDismissListener(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.7f;
        activity.getWindow().setAttributes(lp);
    }
}
