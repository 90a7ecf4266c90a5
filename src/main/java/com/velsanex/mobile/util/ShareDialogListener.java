/*
 * Waits for one Umeng social post and reports how it ended to an optional ShareUtil.ShareCallback.
 * For Sina and Tencent Weibo it creates a loading dialog when posting starts. When posting
 * completes it dismisses that dialog if it is showing, reports code 200 as success and any other
 * code as failure, and then removes itself from the share service's listeners.
 */
package com.velsanex.mobile.util;

import android.app.Activity;
import android.app.Dialog;

import com.velsanex.mobile.ui.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareDialogListener implements SocializeListeners.SnsPostListener {

    private final SHARE_MEDIA media;
    private final Activity activity;
    private final UMSocialService shareService;
    private final ShareUtil.ShareCallback callback;
    /**
     * Stays null for every platform other than Sina and Tencent Weibo, which is why onComplete
     * checks for null before dismissing.
     */
    private Dialog progressDialog;

    ShareDialogListener(SHARE_MEDIA media, Activity activity, ShareUtil.ShareCallback callback, UMSocialService shareService) {
        this.media = media;
        this.activity = activity;
        this.callback = callback;
        this.shareService = shareService;
    }

    @Override
    public void onStart() {
        if (SHARE_MEDIA.SINA.equals(media) || SHARE_MEDIA.TENCENT.equals(media)) {
            progressDialog = LoadingDialog.create(activity, "分享中...");
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // The isShowing check keeps dismiss from running on a dialog that is no longer on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (eCode == 200) {
            if (callback != null) {
                callback.onSuccess(platform, eCode);
            }
        } else {
            if (callback != null) {
                callback.onFailure(platform, eCode);
            }
        }
        // Runs after both success and failure, and also when no callback was given.
        shareService.unregisterListener(this);
    }
}
