/*
 * Closes the popup. If imageFolders exists, it empties the list before calling scanImages, so
 * entries from an earlier scan are gone when the new scan starts.
 */
package com.velsanex.mobile.business;

import android.view.View;

class OnlineMsgNewClearDirsClickListener implements View.OnClickListener {
    final OnlineMsgNewActivity activity;

    OnlineMsgNewClearDirsClickListener(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }

    @Override
    public void onClick(View arg0) {
        activity.popupWindow.dismiss();
        if (activity.imageFolders != null) {
            activity.imageFolders.clear();
            activity.scanImages();
        }
    }
}
